/*
 * JAXB-bound record of one named numeric reading, serialized from its fields as the webSensorData
 * type in the order name, value, time.
 */
package xmlns.uppiano_karl.wxservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webSensorData", propOrder = {
    "name",
    "value",
    "time"
})
public class WebSensorData {

    // The fields start as null, 0.0 and 0 until the setters fill them.
    protected String name;
    protected double value;
    protected long time;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long value) {
        this.time = value;
    }

}
