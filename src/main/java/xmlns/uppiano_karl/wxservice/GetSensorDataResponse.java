/*
 * Response wrapper holding the sensor readings returned for a requested time.
 */
package xmlns.uppiano_karl.wxservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSensorDataResponse", propOrder = {
    "sensorData"
})
public class GetSensorDataResponse {

    protected List<WebSensorData> sensorData;

    public List<WebSensorData> getSensorData() {
        // Built on demand so callers and the unmarshaller share one list; adding to the returned
        // list changes this response.
        if (sensorData == null) {
            sensorData = new ArrayList<WebSensorData>();
        }
        return this.sensorData;
    }

}
