/*
 * Response wrapper holding file contents as a list of strings, one item per repeated fileData
 * element.
 */
package xmlns.uppiano_karl.wxservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFileDataResponse", propOrder = {
    "fileData"
})
public class GetFileDataResponse {

    protected List<String> fileData;

    public List<String> getFileData() {
        // Created on first access, so an empty response yields an empty list rather than null.
        if (fileData == null) {
            fileData = new ArrayList<String>();
        }
        return this.fileData;
    }

}
