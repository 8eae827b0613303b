/*
 * Feeds readings into each sensor data type and checks the display values that SensorData and its
 * subclasses derive: conversion by factor and offset, the mean and peak of the latest ten
 * readings, extremes since start and since reset, the circular wind mean, and the rain total since
 * reset.
 */
package wxservice.sensor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

/**
 * The rules the Monitor tab rests on.
 */
public class SensorDataTest {

    /**
     * @param key Conversion entry name.
     * @param value Conversion entry.
     * @return Configuration with the one entry.
     */
    private static Properties config(String key, String value) {

        Properties config = new Properties();
        config.setProperty(key, value);
        return config;
    }

    @Test
    public void convertsAndKeepsMeanPeakAndExtremes() {

        // Fahrenheit is reading * 1.8 + 32; the entry has no third field, so the constant falls
        // back to 1.
        ISensorData fahrenheit = new Thermometer("thermometer.english.data", "outdoor",
                config("thermometer.english.data", "1.8,32"));
        assertFalse(fahrenheit.dataAvailable());
        // This 100 becomes 212 and sets the maximum; the ten readings that follow push it out of
        // the latest ten, so it drops out of the mean and peak but stays the maximum.
        fahrenheit.putData(100.0);
        for (int celsius = 0; celsius <= 90; celsius += 10) {

            fahrenheit.putData(celsius);
        }
        assertTrue(fahrenheit.dataAvailable());
        assertEquals(194.0, fahrenheit.currentValue().doubleValue(), 1e-9);
        // The latest ten are 0 to 90 Celsius, mean 45, and 45 * 1.8 + 32 = 113; the current and
        // peak are 90 * 1.8 + 32 = 194.
        assertEquals(113.0, fahrenheit.averageValue().doubleValue(), 1e-9);
        assertEquals(194.0, fahrenheit.peakValue().doubleValue(), 1e-9);
        assertEquals(212.0, fahrenheit.maximumValue(false).doubleValue(), 1e-9);
        assertEquals(32.0, fahrenheit.minimumValue(false).doubleValue(), 1e-9);
        assertEquals(1.0, fahrenheit.getConstant().doubleValue(), 0.0);

        // With no entry the default 1,0,1 leaves readings unchanged.
        ISensorData unconfigured = new Hygrometer("hygrometer.english.data", "outdoor", new Properties());
        unconfigured.putData(56.0);
        assertEquals(56.0, unconfigured.currentValue().doubleValue(), 0.0);

        ISensorData miles = new Anemometer("anemometer.miles.data", "wind",
                config("anemometer.miles.data", "2.23694,0,1.870"));
        assertEquals(1.870, miles.getConstant().doubleValue(), 0.0);
    }

    @Test
    public void resetStartsTheExtremesOverFromNow() {

        ISensorData thermometer = new Thermometer("thermometer.metric.data", "outdoor", new Properties());
        thermometer.putData(10.0);
        thermometer.putData(30.0);
        thermometer.putData(20.0);
        assertFalse(thermometer.isReset());
        assertEquals(0L, thermometer.getResetTime());

        thermometer.reset(true);
        assertTrue(thermometer.isReset());
        assertTrue(thermometer.getResetTime() > 0L);
        // Reset sets both extremes since reset to the current 20, while the extremes since start
        // keep 30 and 10.
        assertEquals(20.0, thermometer.maximumValue(false).doubleValue(), 0.0);
        assertEquals(20.0, thermometer.minimumValue(false).doubleValue(), 0.0);
        assertEquals(30.0, thermometer.maximumValue(true).doubleValue(), 0.0);
        assertEquals(10.0, thermometer.minimumValue(true).doubleValue(), 0.0);

        thermometer.putData(25.0);
        assertFalse(thermometer.isReset());
        assertEquals(25.0, thermometer.maximumValue(false).doubleValue(), 0.0);
        assertEquals(20.0, thermometer.minimumValue(false).doubleValue(), 0.0);
    }

    @Test
    public void windDirectionsAverageAcrossNorth() {

        // The key has no entry, so readings stay in degrees. A plain mean of 350 and 10 would be
        // 180; the vector mean points north, and rounding can land it just under 360, hence the
        // distance to either end.
        ISensorData windVane = new WindVane("null", "wind", new Properties());
        windVane.putData(350.0);
        windVane.putData(10.0);
        double direction = windVane.averageValue().doubleValue();
        assertEquals(0.0, Math.min(direction, 360.0 - direction), 1e-9);
    }

    @Test
    public void rainTotalCountsFromTheLastReset() {

        ISensorData total = new PrecipitationTotal("precipitation.total.english.data", "rain",
                config("precipitation.total.english.data", "0.03937,0"));
        total.putData(100.0);
        // 100 * 0.03937 = 3.937; after the reset the start is 100, so 125 gives 25 * 0.03937 =
        // 0.98425.
        assertEquals(3.937, total.currentValue().doubleValue(), 1e-9);
        total.reset(true);
        assertEquals(0.0, total.currentValue().doubleValue(), 1e-9);
        total.putData(125.0);
        assertEquals(0.98425, total.currentValue().doubleValue(), 1e-9);
    }
}
