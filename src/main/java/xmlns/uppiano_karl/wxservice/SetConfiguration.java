/*
 * Request wrapper carrying the configuration entries to store.
 */
package xmlns.uppiano_karl.wxservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setConfiguration", propOrder = {
    "config"
})
public class SetConfiguration {

    protected List<WebConfigData> config;

    public List<WebConfigData> getConfig() {
        // Lazily creates the list; since no setter exists, callers send entries by adding them to
        // the list this returns.
        if (config == null) {
            config = new ArrayList<WebConfigData>();
        }
        return this.config;
    }

}
