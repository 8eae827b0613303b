/*
 * Response wrapper listing the returned file names, each name a repeated fileName element.
 */
package xmlns.uppiano_karl.wxservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFileNamesResponse", propOrder = {
    "fileName"
})
public class GetFileNamesResponse {

    protected List<String> fileName;

    public List<String> getFileName() {
        // Created on first access; the getter never returns null and hands out the live list.
        if (fileName == null) {
            fileName = new ArrayList<String>();
        }
        return this.fileName;
    }

}
