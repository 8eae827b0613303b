/*
 * JAXB-bound pair of strings, serialized field by field as the webConfigData type with key before
 * value; each setter stores its argument as given.
 */
package xmlns.uppiano_karl.wxservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webConfigData", propOrder = {
    "key",
    "value"
})
public class WebConfigData {

    // Both fields stay null until their setters are called.
    protected String key;
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
