/*
 * Request wrapper carrying one time value; as a primitive long it defaults to 0 when unset and is
 * never absent.
 */
package xmlns.uppiano_karl.wxservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSensorData", propOrder = {
    "time"
})
public class GetSensorData {

    protected long time;

    public long getTime() {
        return time;
    }

    public void setTime(long value) {
        this.time = value;
    }

}
