/*
 * Builds a Swing dashboard of wind, temperature, dew point, humidity, air pressure and rainfall
 * readings from the weather service. The constructor reads the monitor's configuration, creates
 * one sensor data object per reading, and keys each in sensorData by sensor task name plus a
 * suffix. It then wires reset buttons and slider proxies and registers a Listener with the service
 * last. Each DataEvent is routed through that map into its sensor object, its time is stored under
 * a lock, and the shared Updater is queued on the event dispatch thread to copy statistics into
 * tables, sliders and the wind image.
 */
package zalbefen;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import wxservice.DataEvent;
import wxservice.IServiceListener;
import wxservice.ServiceException;
import wxservice.sensor.data.Anemometer;
import wxservice.sensor.data.Barometer;
import wxservice.sensor.data.Hygrometer;
import wxservice.sensor.data.ISensorData;
import wxservice.sensor.data.PrecipitationRate;
import wxservice.sensor.data.PrecipitationTotal;
import wxservice.sensor.data.Thermometer;
import wxservice.sensor.data.WindVane;

/**
 * Utility panel for monitoring WxService.
 */
public class MonitorPanel extends javax.swing.JPanel {

    /** resource bundle */
    private static final ResourceBundle RESOURCES = 
        ResourceBundle.getBundle("zalbefen/MonitorPanel");
    /**
     * Exponent that turns an average wind speed into a Beaufort index in Updater, inverting the
     * relation speed = constant × B^(3/2).
     */
    private static final double TWO_THIRDS = 2.0/3.0;
    /** reference to Wx service monitor */
    private Monitor monitor = null;
    private static final Logger LOGGER = 
        Logger.getLogger(MonitorPanel.class.getName());

    /** map data events to contained sensor data object */
    private Map<String,ISensorData> sensorData = new HashMap<>();
    /** reference to thermometer data object */
    private ISensorData thermometer = null;
    /** reference to anemometer data object */
    private ISensorData anemometer = null;
    /** reference to weather vane data object */
    private ISensorData windVane = null;
    /** reference to hygrometer data object */
    private ISensorData hygrometer = null;
    /** reference to dewpoint data object */
    private ISensorData dewpoint = null;
    /** reference to barometer data object */
    private ISensorData barometer = null;
    /** reference to precipitation rate data object */
    private ISensorData precipitationRate = null;
    /** reference to precipitation total data object */
    private ISensorData precipitationTotal = null;
    /** reference to wind image panel */
    private WindImage windImage = null;
    /** runnable that updates panel on the EDT */
    private Updater updater = new Updater();

    /**
     * Time of the most recent DataEvent. It is written from the thread that calls
     * Listener.dataChanged and read on the event dispatch thread, so it is only touched through
     * the synchronized accessors.
     */
    private long eventTime = 0L;
    /**
     * Copy of the anemometer's constant, read once in the constructor and used as the divisor in
     * the Beaufort calculation.
     */
    private double beaufortConstant = 0.0;

    /**
     * Number formats for each reading, built in the constructor from bundle patterns keyed by the
     * configured units prefix. Wind speed alone uses the separate wind units prefix.
     */
    private DecimalFormat decimalAirPressure = null;
    private DecimalFormat decimalHumidity = null;
    private DecimalFormat decimalRainfall = null;
    private DecimalFormat decimalTemperature = null;
    private DecimalFormat decimalWindDirection = null;
    private DecimalFormat decimalWindSpeed = null;

    /**
     * One proxy per slider, each holding that slider's range and scale. The air pressure proxy is
     * an AirPressureSliderProxy that also keeps a pressure history for its tool tip.
     */
    private SliderProxy temperatureSliderProxy = null;
    private SliderProxy dewpointSliderProxy = null;
    private SliderProxy humiditySliderProxy = null;
    private SliderProxy airPressureSliderProxy = null;
    private SliderProxy rainfallSliderProxy = null;

    /**
     * Creates a new <code>MonitorPanel</code> instance.<p>
     *
     * @param monitor a reference to the Wx service monitor
     */
    public MonitorPanel(final Monitor monitor) {

        // Any runtime error here, including a NumberFormatException from a malformed interval or
        // slider setting, is caught below and ends the program after the monitor shows it.
        try {
            Properties config = monitor.getConfiguration();
            // The units prefix selects bundle keys for number formats, slider settings, unit
            // labels and sensor data names. The bundle's own default applies when the
            // configuration has no entry.
            String units = config.getProperty("zalbefen.units", 
                RESOURCES.getString("units.default"));
            // Wind speed has its own units prefix, so wind speed can be shown in different units
            // from the other readings.
            final String unitsWind = 
                config.getProperty("zalbefen.units.wind",
                RESOURCES.getString("units.wind.default"));

            // The wait cursor stays until the first Updater run resets it, which happens only
            // after the first event or reset button press.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            this.monitor = monitor;
            // The order matters: initComponents creates every table, slider and button that
            // customizeComponents and localizeComponents then change, and that the code below
            // configures.
            initComponents();
            customizeComponents();
            localizeComponents();
            // The wind image is added to the border panel built in initComponents, whose one-row
            // grid layout lets it fill the bevelled area.
            windImage = new WindImage();
            windImage.setBackground(SystemColor.control);
            windImageBorderPanel.add(windImage);

            // Each pattern key is the units prefix plus a fixed suffix, so every units value used
            // in the configuration needs all of these keys in the bundle or getString throws.
            decimalAirPressure = new DecimalFormat(RESOURCES.getString(
                units + ".format.decimal.air.pressure"));
            decimalHumidity = new DecimalFormat(RESOURCES.getString(
                units +".format.decimal.humidity"));
            decimalRainfall = new DecimalFormat(RESOURCES.getString(
                units + ".format.decimal.rainfall"));
            decimalTemperature = new DecimalFormat(RESOURCES.getString(
                units + ".format.decimal.temperature"));
            decimalWindDirection = new DecimalFormat(RESOURCES.getString(
                units + ".format.decimal.wind.direction"));
            decimalWindSpeed = new DecimalFormat(RESOURCES.getString(
                unitsWind + ".format.decimal.wind.speed"));
            //
            // temperature
            //
            String sensor = 
                config.getProperty("zalbefen.temperature.task", "null").trim();
            // A missing task property yields the sensor name "null". Its map key then becomes
            // "null.temperature", which matches only events with that exact name.
            thermometer = new Thermometer("thermometer." + units + ".data", 
                sensor, config);
            // Slider settings come from the configuration when present and otherwise from the
            // bundle under the same key; the string format is parsed by SliderProxy.
            String sliderKey = units + ".slider.temperature";
            String sliderConfig = config.getProperty(sliderKey, 
                RESOURCES.getString(sliderKey)).trim();
            temperatureSliderProxy = 
                new SliderProxy(temperatureSlider, sliderConfig, 
                decimalTemperature);
            // The key must equal the name carried by the service's DataEvent, since
            // Listener.dataChanged looks up sensor objects by event name alone.
            sensorData.put(sensor + ".temperature", thermometer);
            // The initial tool tip shows the sensor's stored reset time if it has one; afterwards
            // the DataResetListenerSince attached next rewrites it on each press.
            temperatureReset.setToolTipText(
                formatResetToolTip(
                thermometer, "button.tool.tip.reset.max.min"));
            temperatureReset.addActionListener(new DataResetListenerSince(
                thermometer, "button.tool.tip.reset.max.min.since"));
            temperatureUnitsLabel.setText(RESOURCES.getString(units + 
                ".label.text.temperature.units"));

            // Dew point uses a second Thermometer object and reuses the temperature slider key and
            // temperature format, so both panels share the same scale. Its own suffix keeps its
            // map key distinct even when both readings come from the same task.
            sensor = 
                config.getProperty("zalbefen.dewpoint.task", "null").trim();
            dewpoint = new Thermometer("thermometer." + units + ".data", 
                sensor, config);
            sliderKey = units + ".slider.temperature";
            sliderConfig = config.getProperty(sliderKey, 
                RESOURCES.getString(sliderKey)).trim();
            dewpointSliderProxy = 
                new SliderProxy(dewpointSlider, sliderConfig, 
                decimalTemperature);
            sensorData.put(sensor + ".dewpoint", dewpoint);
            dewpointReset.setToolTipText(
                formatResetToolTip(dewpoint, "button.tool.tip.reset.max.min"));
            dewpointReset.addActionListener(new DataResetListenerSince(
                dewpoint, "button.tool.tip.reset.max.min.since"));
            dewpointUnitsLabel.setText(RESOURCES.getString(units + 
                ".label.text.temperature.units"));

            //
            // humidity
            //
            sensor = config.getProperty("zalbefen.humidity.task", 
                "null").trim();
            // Humidity follows the same pattern as temperature: a sensor object, a slider proxy, a
            // map entry under the ".humidity" suffix and a resettable max/min.
            hygrometer = new Hygrometer("hygrometer." + units + ".data", 
                sensor, config);
            sliderKey = units + ".slider.humidity";
            sliderConfig = config.getProperty(sliderKey, 
                RESOURCES.getString(sliderKey)).trim();
            humiditySliderProxy = 
                new SliderProxy(humiditySlider, sliderConfig, 
                decimalHumidity);
            sensorData.put(sensor + ".humidity", hygrometer);
            humidityReset.setToolTipText(
                formatResetToolTip(hygrometer, "button.tool.tip.reset.max.min"));
            humidityReset.addActionListener(new DataResetListenerSince(
                hygrometer, "button.tool.tip.reset.max.min.since"));
            humidityUnitsLabel.setText(RESOURCES.getString(units + 
                ".label.text.humidity.units"));

            //
            // wind direction and speed
            //
            sensor = config.getProperty("zalbefen.wind.direction.task", 
                "null").trim();

            // Unlike the other sensors, the wind vane's data name is taken directly from the
            // configuration instead of being built from the units prefix.
            String data = config.getProperty("zalbefen.wind.direction.data", 
                "null").trim();
            // Sampling intervals are in milliseconds and default to 1000 for direction and 3000
            // for speed. They set the combined event rate used for the wind history.
            long wdInterval = Long.parseLong(config.getProperty(sensor + 
                ".sampling.interval", "1000").trim());
            windVane = new WindVane(data, sensor, config);
            // The wind vane has no reset button or slider of its own; its values appear only in
            // the wind table and image.
            sensorData.put(sensor + ".direction", windVane);
            windDirectionUnitsLabel.setText(RESOURCES.getString(units + 
                ".label.text.wind.direction.units"));

            sensor = config.getProperty("zalbefen.wind.speed.task", 
                "null").trim();
            long wsInterval = Long.parseLong(config.getProperty(sensor + 
                ".sampling.interval", "3000").trim());
            // The wind history length and the spacing between stored history vectors default to
            // one hour and two minutes, both in milliseconds.
            long history = Long.parseLong(config.getProperty(
                "zalbefen.wind.history.length", "3600000").trim());
            long historyInterval = Long.parseLong(config.getProperty(
                "zalbefen.wind.history.interval", "120000").trim());
            //
            // combined interval between wind direction and wind speed events
            //
            long eventRate = wdInterval * wsInterval/ (wdInterval + wsInterval);
            // The anemometer's data name uses the wind units prefix, so its values match the wind
            // speed format and label.
            anemometer = new Anemometer("anemometer." + unitsWind + ".data", 
                sensor, config);
            sensorData.put(sensor + ".speed", anemometer);
            windImageReset.setToolTipText(formatResetToolTip(anemometer, 
                "button.tool.tip.reset.max"));
            windImageReset.addActionListener(new DataResetListenerSince(
                anemometer, "button.tool.tip.reset.max.since"));
            windSpeedUnitsLabel.setText(
                RESOURCES.getString(unitsWind + ".label.text.wind.speed.units"));
            // Read once, so the Beaufort calculation in Updater uses the constant in effect at
            // construction.
            beaufortConstant = anemometer.getConstant().doubleValue();
            // The combined event rate is the harmonic combination of the two intervals: with 1000
            // and 3000 it is 3000000/4000 = 750 ms. The history then gets 120000/750 = 160 and
            // 3600000/120000 = 30, both by integer division.
            windImage.configVectorHistory(historyInterval/eventRate, 
                history/historyInterval);

            //
            // air pressure
            //
            sensor = config.getProperty("zalbefen.air.pressure.task", 
                "null").trim();
            // The barometer's sampling interval, default 60000 ms, sets how many samples
            // AirPressureSliderProxy keeps for its hourly trend.
            long interval = Long.parseLong(config.getProperty(sensor + 
                ".sampling.interval", "60000").trim());
            barometer = new Barometer("barometer." + units + ".data", 
                sensor, config);
            sliderKey = units + ".slider.air.pressure";
            sliderConfig = config.getProperty(sliderKey, 
                RESOURCES.getString(sliderKey)).trim();
            // The barometer must already be assigned here, because AirPressureSliderProxy's field
            // initializers read barometer.getConstant().
            airPressureSliderProxy = new AirPressureSliderProxy(
                airPressureSlider, sliderConfig, decimalAirPressure, interval);
            sensorData.put(sensor + ".pressure", barometer);
            airPressureReset.setToolTipText(
                formatResetToolTip(barometer, "button.tool.tip.reset.max.min"));
            airPressureReset.addActionListener(new DataResetListenerSince(
                barometer, "button.tool.tip.reset.max.min.since"));
            airPressureUnitsLabel.setText(RESOURCES.getString(units + 
                ".label.text.air.pressure.units"));

            //
            // rainfall
            //
            sensor = 
                config.getProperty("zalbefen.rainfall.rate.task", "null").trim();
            // The rate sensor drives the rainfall slider and the first two rows of the rainfall
            // table; the total sensor below fills only the third row.
            precipitationRate = new PrecipitationRate("precipitation.rate." + units + 
                ".data", sensor, config);
            sliderKey = units + ".slider.rainfall";
            sliderConfig = config.getProperty(sliderKey, 
                RESOURCES.getString(sliderKey)).trim();
            rainfallSliderProxy = 
                new SliderProxy(rainfallSlider, sliderConfig, decimalRainfall);
            sensorData.put(sensor + ".rate", precipitationRate);
            // The rainfall reset button gets two listeners: this one resets the rate without
            // touching the tool tip, and the one added below resets the total and rewrites the
            // tool tip.
            rainfallReset.addActionListener(new DataResetListener(
                precipitationRate));
            rainfallUnitsLabel.setText(RESOURCES.getString(units + 
                ".label.text.rainfall.units"));

            // The total sensor has no slider proxy of its own and shares the rainfall table and
            // reset button with the rate sensor.
            sensor = 
                config.getProperty("zalbefen.rainfall.total.task", "null").trim();
            precipitationTotal = new PrecipitationTotal("precipitation.total." + units + 
                ".data", sensor, config);
            sensorData.put(sensor + ".total", precipitationTotal);
            // The rainfall tool tip reflects the total's reset time, not the rate's.
            rainfallReset.setToolTipText(
                formatResetToolTip(
                precipitationTotal, "button.tool.tip.reset.max.total"));
            // The service listener is registered next, after every sensor object and map entry
            // exists, so each event is looked up against a complete map.
            rainfallReset.addActionListener(new DataResetListenerSince(
                precipitationTotal, "button.tool.tip.reset.max.total.since"));
            //
            // register listener with the Wx service
            //
            monitor.getWxService().addListener(new MonitorPanel.Listener());

        } catch (RuntimeException | ServiceException | MalformedURLException severe) {
            // Every startup failure is shown through the monitor and then ends the process with
            // status 1; no partly built panel is left running.
            monitor.displayException(severe);
            System.exit(1);
        }
    }

    /**
     * Chooses between two bundle texts: the plain key when the sensor has never been reset,
     * otherwise the ".since" key formatted with the reset time.
     */
    private String formatResetToolTip(final ISensorData sensorData, 
        final String resourceName) {

        // A reset time of zero or less counts as never reset.
        long resetTime = sensorData.getResetTime();
        if (resetTime > 0) {
            return String.format(RESOURCES.getString(resourceName + ".since"),
                resetTime);
        } else {
            return RESOURCES.getString(resourceName);
        }
    }

    /**
     * Synchronized with getEventTime so the EDT always reads the value most recently stored by the
     * listener thread.
     */
    private synchronized void setEventTime(final long eventTime) {
        this.eventTime = eventTime;
    }

    private synchronized long getEventTime() {
        return eventTime;
    }

    /**
     * Reset handler for a sensor whose button tool tip is maintained elsewhere; it resets the
     * statistics and queues a redraw.
     */
    private class DataResetListener implements ActionListener {

        private ISensorData sensorData = null;

        private DataResetListener(final ISensorData sensorData) {
            this.sensorData = sensorData;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // The Updater is queued after the reset so its isReset branch rewrites the max and min
            // cells on the EDT.
            sensorData.reset(true);
            EventQueue.invokeLater(updater);
        } 
    }

    /**
     * Reset handler that also rewrites the pressed button's tool tip with the new reset time.
     */
    private class DataResetListenerSince implements ActionListener {

        private ISensorData sensorData = null;
        private String formatString = null;

        private DataResetListenerSince(final ISensorData sensorData, 
            final String toolTipKey) {
            this.sensorData = sensorData;
            // The format string is looked up once here; a missing key fails at construction,
            // inside the constructor's exception handler.
            formatString = RESOURCES.getString(toolTipKey);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // The cast assumes this listener is attached only to a JButton, as every use in the
            // constructor does.
            JButton source = (JButton)e.getSource();
            sensorData.reset(true);
            // The tool tip is formatted with the reset time read after reset(true), so it reflects
            // that reset.
            source.setToolTipText(String.format(
                formatString, sensorData.getResetTime()));
            EventQueue.invokeLater(updater);
        } 
    }

    /**
     * Receives weather service data events and hands them to the matching sensor object before
     * scheduling a display refresh.
     */
    public class Listener implements IServiceListener {

        /**
         * Notification of a data change event for the specified data name.<p>
         *
         * @param event data change event
         */
        @Override
        public void dataChanged(final DataEvent event) {

            // Event names not present in the map are ignored for data, but their time is still
            // recorded and a refresh is still queued.
            ISensorData sd = sensorData.get(event.getName());
            if (sd != null) {
                sd.putData(event.getValue());
            }
            setEventTime(event.getTime());
            // The same Updater instance is queued for every event; each run reads current sensor
            // state, so queued runs never see stale values.
            EventQueue.invokeLater(updater);
        }
    }

    /**
     * Runs on the event dispatch thread and copies each sensor's statistics into its table, slider
     * and, for wind, the image and tool tip. Sections skip sensors whose data is not yet
     * available.
     */
    private class Updater implements Runnable {

        /**
         * Sixteen compass points plus north again at the end, so a direction near 360 degrees that
         * rounds up to index 16 still names north.
         */
        private final String[] HEADINGS = {
            RESOURCES.getString("direction.north"), 
            RESOURCES.getString("direction.nne"), 
            RESOURCES.getString("direction.ne"), 
            RESOURCES.getString("direction.ene"), 
            RESOURCES.getString("direction.east"),
            RESOURCES.getString("direction.ese"), 
            RESOURCES.getString("direction.se"), 
            RESOURCES.getString("direction.sse"), 
            RESOURCES.getString("direction.south"), 
            RESOURCES.getString("direction.ssw"), 
            RESOURCES.getString("direction.sw"), 
            RESOURCES.getString("direction.wsw"), 
            RESOURCES.getString("direction.west"), 
            RESOURCES.getString("direction.wnw"), 
            RESOURCES.getString("direction.nw"), 
            RESOURCES.getString("direction.nnw"), 
            RESOURCES.getString("direction.north")
            };
        /**
         * Thirteen Beaufort descriptions, indexed 0 to 12.
         */
        private final String[] BEAUFORT = {
            RESOURCES.getString("beaufort.00"),
            RESOURCES.getString("beaufort.01"),
            RESOURCES.getString("beaufort.02"),
            RESOURCES.getString("beaufort.03"),
            RESOURCES.getString("beaufort.04"),
            RESOURCES.getString("beaufort.05"),
            RESOURCES.getString("beaufort.06"),
            RESOURCES.getString("beaufort.07"),
            RESOURCES.getString("beaufort.08"),
            RESOURCES.getString("beaufort.09"),
            RESOURCES.getString("beaufort.10"),
            RESOURCES.getString("beaufort.11"),
            RESOURCES.getString("beaufort.12")
            };
        /**
         * Highest valid Beaufort index, 12, used to clamp speeds beyond the scale.
         */
        private final int BEAUFORT_MAX = BEAUFORT.length - 1;



        /**
         * Updates the metrics table panel.<p>
         */
        @Override
        public void run() {

            //
            // thermometer
            //
            if (thermometer != null) {
                // After a reset only the max and min cells are rewritten; the average cell and
                // slider keep their last values until data is available again.
                if (thermometer.isReset()) {
                    temperatureMetrics.getModel().setValueAt(
                        decimalTemperature.format(thermometer.maximumValue(false)), 0, 1);
                    temperatureMetrics.getModel().setValueAt(
                        decimalTemperature.format(thermometer.minimumValue(false)), 2, 1);
                }
                // The first available reading enables the reset button, which initComponents
                // leaves disabled.
                if (thermometer.dataAvailable()) {
                    temperatureReset.setEnabled(true);
                    // The slider shows the average, scaled by the proxy's multiplier.
                    temperatureSliderProxy.setValue(thermometer.averageValue());
                    // Table rows are max, average and min in column 1; column 0 holds the labels
                    // from localizeComponents.
                    temperatureMetrics.getModel().setValueAt(
                        decimalTemperature.format(thermometer.maximumValue(false)), 0, 1);
                    temperatureMetrics.getModel().setValueAt(
                        decimalTemperature.format(thermometer.averageValue()), 1, 1);
                    temperatureMetrics.getModel().setValueAt(
                        decimalTemperature.format(thermometer.minimumValue(false)), 2, 1);
                }
            }
            //
            // hygrometer
            //
            if (hygrometer != null) {
                // Humidity follows the temperature pattern with the humidity format.
                if (hygrometer.isReset()) {
                    humidityMetrics.getModel().setValueAt(
                        decimalHumidity.format(hygrometer.maximumValue(false)), 0, 1);
                    humidityMetrics.getModel().setValueAt(
                        decimalHumidity.format(hygrometer.minimumValue(false)), 2, 1);
                }
                if (hygrometer.dataAvailable()) {
                    humidityReset.setEnabled(true);
                    humiditySliderProxy.setValue(hygrometer.averageValue());
                    humidityMetrics.getModel().setValueAt(
                        decimalHumidity.format(hygrometer.maximumValue(false)), 0, 1);
                    humidityMetrics.getModel().setValueAt(
                        decimalHumidity.format(hygrometer.averageValue()), 1, 1);
                    humidityMetrics.getModel().setValueAt(
                        decimalHumidity.format(hygrometer.minimumValue(false)), 2, 1);
                }
            }
            //
            // dewpoint
            //
            if (dewpoint != null) {
                // Dew point follows the temperature pattern and uses the temperature format.
                if (dewpoint.isReset()) {
                    dewpointMetrics.getModel().setValueAt(
                        decimalTemperature.format(dewpoint.maximumValue(false)), 0, 1);
                    dewpointMetrics.getModel().setValueAt(
                        decimalTemperature.format(dewpoint.minimumValue(false)), 2, 1);
                }
                if (dewpoint.dataAvailable()) {
                    dewpointReset.setEnabled(true);
                    dewpointSliderProxy.setValue(dewpoint.averageValue());
                    dewpointMetrics.getModel().setValueAt(
                        decimalTemperature.format(dewpoint.maximumValue(false)), 0, 1);
                    dewpointMetrics.getModel().setValueAt(
                        decimalTemperature.format(dewpoint.averageValue()), 1, 1);
                    dewpointMetrics.getModel().setValueAt(
                        decimalTemperature.format(dewpoint.minimumValue(false)), 2, 1);
                }
            }

            //
            // barometer
            //
            if (barometer != null) {
                // Pressure follows the same pattern, but its slider proxy also updates the
                // forecast and trend tool tip on each value.
                if (barometer.isReset()) {
                    airPressureMetrics.getModel().setValueAt(
                        decimalAirPressure.format(barometer.maximumValue(false)), 0, 1);
                    airPressureMetrics.getModel().setValueAt(
                        decimalAirPressure.format(barometer.minimumValue(false)), 2, 1);
                }
                if (barometer.dataAvailable()) {
                    airPressureReset.setEnabled(true);
                    airPressureSliderProxy.setValue(barometer.averageValue());
                    airPressureMetrics.getModel().setValueAt(
                        decimalAirPressure.format(barometer.maximumValue(false)), 0, 1);
                    airPressureMetrics.getModel().setValueAt(
                        decimalAirPressure.format(barometer.averageValue()), 1, 1);
                    airPressureMetrics.getModel().setValueAt(
                        decimalAirPressure.format(barometer.minimumValue(false)), 2, 1);
                }
            }

            //
            // rainfall
            //
            if (precipitationRate != null) {  
                // After a reset only the maximum rate cell is rewritten.
                if (precipitationRate.isReset()) {                   
                    rainfallMetrics.getModel().setValueAt(
                        decimalRainfall.format(precipitationRate.maximumValue(false)), 0, 1);
                }
                if (precipitationRate.dataAvailable()) {
                    rainfallReset.setEnabled(true);
                    // Unlike the other sliders, the rainfall slider shows the current rate, not an
                    // average.
                    rainfallSliderProxy.setValue(precipitationRate.currentValue());
                    // Rainfall rows are maximum rate, current rate and total, in column 1.
                    rainfallMetrics.getModel().setValueAt(
                        decimalRainfall.format(precipitationRate.maximumValue(false)), 0, 1);
                    rainfallMetrics.getModel().setValueAt(
                        decimalRainfall.format(precipitationRate.currentValue()), 1, 1);
                }
            }
            // The total fills row 2 of the rainfall table, both after a reset and whenever data is
            // available.
            if (precipitationTotal != null) {  
                if (precipitationTotal.isReset()) {                   
                    rainfallMetrics.getModel().setValueAt(
                        decimalRainfall.format(precipitationTotal.currentValue()), 2, 1);
                }
                if (precipitationTotal.dataAvailable()) {
                    rainfallMetrics.getModel().setValueAt(
                        decimalRainfall.format(precipitationTotal.currentValue()), 2, 1);
                }
            }

            //
            // anemometer
            //
            if (anemometer != null) {
                // After a reset only the wind maximum cell is rewritten.
                if (anemometer.isReset()) {
                    windImageMetrics.getModel().setValueAt(
                        decimalWindSpeed.format(anemometer.maximumValue(false)), 0, 1);
                }
                if (anemometer.dataAvailable()) {
                    // Current, average, peak and maximum speeds are read once so the table, tool
                    // tip and image use the same values.
                    final double currentValue = anemometer.currentValue().doubleValue();
                    final double averageValue = anemometer.averageValue().doubleValue();
                    final double peakValue = anemometer.peakValue().doubleValue();
                    final double maximumValue = anemometer.maximumValue(false).doubleValue();
                    // The average is floored, divided by the constant and raised to 2/3, then
                    // rounded. With a constant of 2 and an average of 16.7: floor gives 16, 16/2 =
                    // 8, 8^(2/3) = 4, so the index is 4.
                    final int beaufortIndex = (int)Math.round(
                        Math.pow(Math.floor(averageValue)/beaufortConstant, TWO_THIRDS));

                    windImageReset.setEnabled(true);
                    windImage.setToolTipText(decimalWindSpeed.format(currentValue));
                    // Column 1 holds maximum, average and peak speed in rows 0 to 2; column 3
                    // holds direction, Beaufort text and heading.
                    windImageMetrics.getModel().setValueAt(
                        decimalWindSpeed.format(maximumValue), 0, 1);
                    windImageMetrics.getModel().setValueAt(
                        decimalWindSpeed.format(averageValue), 1, 1);
                    windImageMetrics.getModel().setValueAt(
                        decimalWindSpeed.format(peakValue), 2, 1);
                    // The index is clamped to 12 so speeds beyond the table still map to the last
                    // description.
                    windImageMetrics.getModel().setValueAt(
                        BEAUFORT[Math.min(beaufortIndex, BEAUFORT_MAX)], 1, 3);
                
                    // The image gets all three speeds; direction comes separately from the wind
                    // vane section.
                    windImage.setValue(averageValue, currentValue, peakValue);
                }
            }
            // The wind vane also enables the shared wind reset button, though that button resets
            // only the anemometer.
            if (windVane != null) {
                if (windVane.dataAvailable()) {
                    // The averaged direction is in degrees; it fills the direction cell and picks
                    // the heading text.
                    double direction = windVane.averageValue().doubleValue();
                    windImageReset.setEnabled(true);
                    windImageMetrics.getModel().setValueAt(
                        decimalWindDirection.format(direction), 0, 3);
                    windImageMetrics.getModel().setValueAt(
                        HEADINGS[(int)Math.round(direction/22.5)], 2, 3);

                    windImage.setValue(direction);
                }
            }

            // Every run reports the latest event time to the monitor, even when no sensor had new
            // data.
            monitor.updateStatus(getEventTime());
            // The first run replaces the wait cursor set in the constructor.
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Applies a comma-separated slider setting and maps real readings onto the slider's integer
     * scale.
     */
    private class SliderProxy {

        protected JSlider slider = null;
        /**
         * Factor that scales a reading to slider units. With 10, a reading of 29.92 becomes 299.
         */
        protected double multiplier = 1.0;
        protected DecimalFormat decimalFormat = null;

        protected SliderProxy(final JSlider slider, final String config, 
            final DecimalFormat decimalFormat) {

            // Tick labels keyed by slider position; they replace any label table the slider had.
            Dictionary<Integer, JLabel> labels = new Hashtable<>();
            // The format is minimum, maximum, minor tick, major tick, multiplier, then optional
            // pairs of position and label text. For example "0,100,2,10,1.0,0,Low,100,High" labels
            // positions 0 and 100.
            String[] params = config.split(",");
            this.slider = slider;
            this.decimalFormat = decimalFormat;

            // The first five fields are required; fewer fields, non-numeric values or a position
            // without a following label throw, which the constructor's handler turns into an exit.
            slider.setMinimum(Integer.parseInt(params[0].trim()));
            slider.setMaximum(Integer.parseInt(params[1].trim()));
            slider.setMinorTickSpacing(Integer.parseInt(params[2].trim()));
            slider.setMajorTickSpacing(Integer.parseInt(params[3].trim()));
            multiplier = Double.parseDouble(params[4].trim());
            for (int ii=5; ii<params.length ; ii+=2) {
                labels.put(new Integer(params[ii].trim()), new JLabel(params[ii + 1].trim()));
            }
            slider.setLabelTable(labels);
            // The slider starts at its minimum until setValue receives the first reading.
            slider.setValue(slider.getMinimum());
        }

        /**
         * Enables the slider, shows the formatted reading as its tool tip, and moves it to the
         * reading times the multiplier, rounded half to even.
         */
        protected void setValue(final Number value) {

            slider.setEnabled(true);
            slider.setToolTipText(decimalFormat.format(value));
            slider.setValue((int)Math.rint(multiplier * value.doubleValue()));
        }
    }

    /**
     * Air pressure slider whose tool tip adds a forecast text and the pressure change over roughly
     * the last hour to the formatted value.
     */
    private class AirPressureSliderProxy extends SliderProxy {

        /** minimum air pressure in millibars */
        private static final double MILLIBARS_MIN = 948D;
        /** maximum air pressure in millibars */
        private static final double MILLIBARS_MAX = 1067D;

        /** local language forecast strings */
        private final String[] FORECAST = {
            RESOURCES.getString("forecast.28.0"),
            RESOURCES.getString("forecast.28.2"),
            RESOURCES.getString("forecast.28.4"),
            RESOURCES.getString("forecast.28.6"),
            RESOURCES.getString("forecast.28.8"),
            RESOURCES.getString("forecast.29.0"),
            RESOURCES.getString("forecast.29.2"),
            RESOURCES.getString("forecast.29.4"),
            RESOURCES.getString("forecast.29.6"),
            RESOURCES.getString("forecast.29.8"),
            RESOURCES.getString("forecast.30.0"),
            RESOURCES.getString("forecast.30.2"),
            RESOURCES.getString("forecast.30.4"),
            RESOURCES.getString("forecast.30.6"),
            RESOURCES.getString("forecast.30.8"),
            RESOURCES.getString("forecast.31.0")
            };

        /** maximum index into the forecast array */
        private final int FORECAST_MAX = FORECAST.length - 1;

        /** scale factor that converts millibars to forecast index */
        private final double MILLIBARS_SCALE = (MILLIBARS_MAX - MILLIBARS_MIN) /
            FORECAST.length;

        /** local language trend rate strings */
        private final String[] TREND_RATE = {
            RESOURCES.getString("trend.falling"),
            RESOURCES.getString("trend.steady"),
            RESOURCES.getString("trend.rising")
            };
        /** trend rate units string */
        private final String TREND_UNITS = RESOURCES.getString("trend.units");

        /** conversion factor from currently configured units to millibars */
        private final double unitsPerMillibar = barometer.getConstant().doubleValue();
        /**
         * Ring buffer of recent pressure readings, one slot more than the samples per hour so the
         * oldest and newest span a full hour once filled.
         */
        private double[] history = null;
        /**
         * Count of readings written so far; taken modulo the buffer length it gives the next slot
         * to write.
         */
        private int historyIndex = 0;
        /**
         * Readings per hour from the sampling interval, by integer division: 3600000/60000 = 60
         * with the default interval.
         */
        private double samplesPerHour = 0;

        /**
         * Creates a new <code>AirPressureSliderProxy</code> instance.<p>
         *
         * @param slider slider proxied
         * @param config slider configuration string
         * @param decimalFormat decimal format for air pressure value 
         * @param interval sampling interval in milliseconds
         */
        private AirPressureSliderProxy(final JSlider slider, final String config, 
            final DecimalFormat decimalFormat, final long interval) {

            // The superclass constructor runs before this class's field initializers, so the
            // forecast and trend arrays do not exist while the slider is configured.
            super(slider, config, decimalFormat);
            samplesPerHour = 3600000/interval;
            // With 60 samples per hour the buffer holds 61 readings.
            history = new double[1 + (int)samplesPerHour];
        }

        /**
         * Sets slider value to the specified value and updates its tool tip.<p>
         *
         * @param value average barometer value for a downsampling interval
         */
        @Override
        protected void setValue(final Number value) {

            // Same slider update as SliderProxy, but the tool tip is built by formatToolTip, which
            // also records the reading in the history.
            slider.setEnabled(true);
            slider.setToolTipText(formatToolTip(value.doubleValue()));
            slider.setValue(
                (int)Math.rint(multiplier * value.doubleValue()));
        }

        /**
         * Formats tool tip text.<p>
         *
         * @param doubleValue average barometer value for a downsampling interval
         *
         * @return formatted tool tip text
         */
        private String formatToolTip(final double doubleValue) {

            // The trend must be computed first, because it both selects the forecast text and
            // records the current reading.
            double trend = calculateTrend(doubleValue);
            StringBuilder text = new StringBuilder(
                FORECAST[toForecastIndex(doubleValue, trend)]);
            // The sign of the trend picks the text: -1 gives index 0, zero gives 1 and +1 gives 2.
            String trendRate = TREND_RATE[(int)Math.signum(trend) + 1];

            // The tool tip reads as forecast text, pressure, trend text, then the trend's absolute
            // value and units.
            text.append(decimalFormat.format(doubleValue)).append(trendRate);
            text.append(decimalFormat.format(Math.abs(trend))).append(TREND_UNITS);
            return text.toString();
        }

        /**
         * Calculates a trend rate for a specified air pressure for the current 
         * downsampling interval.<p>
         *
         * @param doubleValue average barometer value for a downsampling interval
         *
         * @return trend rounded to two decimal places
         */
        private double calculateTrend(final double doubleValue) {

            // Stores the reading, then sums differences between consecutive readings from oldest
            // to newest. The sum telescopes to newest minus oldest, so the result is the change
            // across the stored span.
            double trend = 0;
            // The post-increment writes the current slot and then advances the count.
            history[historyIndex++ % history.length] = doubleValue;
            // Until the buffer has wrapped the oldest reading is at slot 0. After that it is at
            // historyIndex modulo the length, the slot written next. With 61 slots and 62 readings
            // the oldest is slot 1.
            int index = (historyIndex < history.length) ? 0 : historyIndex;
            // One reading gives count 0 and a trend of 0; a full buffer of 61 gives 60
            // differences.
            int count = Math.min(historyIndex, history.length) - 1;

            //
            // sum the differences between consecutive history samples
            //
            for (int ii=0; ii< count; ii++) {
                // The modulo keeps both indexes inside the ring as the walk passes its end.
                trend += history[(ii + index + 1) % history.length] - 
                    history[(ii + index) % history.length];
            }
            // The trend is rounded to two decimal places using half-even rounding, so 0.125
            // becomes 0.12.
            return (new BigDecimal(trend)).setScale(2, 
                RoundingMode.HALF_EVEN).doubleValue();
        }

        /**
         * Converts air pressure to forecast index.<p>
         *
         * @param pressure current air pressure
         * @param trend current air pressure trend
         */
        private int toForecastIndex(final double pressure, final double trend) {

            //
            // project the pressure forward by ten times the trend
            //
            double calculatedMillibars = (pressure + trend * 10)/unitsPerMillibar;

            // Projects the pressure ten trend steps ahead, converts it by the barometer constant,
            // and splits 948 to 1067 millibars into 16 steps of 119/16 = 7.4375. For example 1013
            // with trend 0.5 and constant 1 gives (1018 − 948)/7.4375 = 9.41, index 9. Results are
            // clamped to 0..15.
            return Math.min(
                Math.max((int)Math.rint(
                (calculatedMillibars - MILLIBARS_MIN)/MILLIBARS_SCALE), 0), 
                FORECAST_MAX);
        }
    }

    /**
     * Customizes layouts for metrics tables.<p>
     */
    private void customizeComponents() {

        //
        // set row heights of the metrics tables
        //
        for (int ii=0; ii<3; ii++) {
            // Every metrics table has three rows, all set to a fixed 16-pixel height; the tables
            // must already exist from initComponents.
            windImageMetrics.setRowHeight(ii, 16);
            temperatureMetrics.setRowHeight(ii, 16);
            dewpointMetrics.setRowHeight(ii, 16);
            humidityMetrics.setRowHeight(ii, 16);
            airPressureMetrics.setRowHeight(ii, 16);
            rainfallMetrics.setRowHeight(ii, 16);
        }
    }
    
    /**
     * Localizes labels in metrics tables.<p>
     */
    private void localizeComponents() {

        //
        // set row labels
        //
        windImageMetrics.getModel().setValueAt(
            RESOURCES.getString("table.wind.vector.maximum"), 0, 0);
        // The wind table uses columns 0 and 2 for labels, leaving columns 1 and 3 for the values
        // written by Updater.
        windImageMetrics.getModel().setValueAt(
            RESOURCES.getString("table.wind.vector.average"), 1, 0);
        windImageMetrics.getModel().setValueAt(
            RESOURCES.getString("table.wind.vector.peak"), 2, 0);
        windImageMetrics.getModel().setValueAt(
            RESOURCES.getString("table.wind.vector.direction"), 0, 2);
        windImageMetrics.getModel().setValueAt(
            RESOURCES.getString("table.wind.vector.beaufort"), 1, 2);
        windImageMetrics.getModel().setValueAt(
            RESOURCES.getString("table.wind.vector.from"), 2, 2);
        // The four single-sensor tables share the max, avg and min row labels.
        temperatureMetrics.getModel().setValueAt(
            RESOURCES.getString("table.max"), 0, 0);
        temperatureMetrics.getModel().setValueAt(
            RESOURCES.getString("table.avg"), 1, 0);
        temperatureMetrics.getModel().setValueAt(
            RESOURCES.getString("table.min"), 2, 0);
        dewpointMetrics.getModel().setValueAt(
            RESOURCES.getString("table.max"), 0, 0);
        dewpointMetrics.getModel().setValueAt(
            RESOURCES.getString("table.avg"), 1, 0);
        dewpointMetrics.getModel().setValueAt(
            RESOURCES.getString("table.min"), 2, 0);
        humidityMetrics.getModel().setValueAt(
            RESOURCES.getString("table.max"), 0, 0);
        humidityMetrics.getModel().setValueAt(
            RESOURCES.getString("table.avg"), 1, 0);
        humidityMetrics.getModel().setValueAt(
            RESOURCES.getString("table.min"), 2, 0);
        airPressureMetrics.getModel().setValueAt(
            RESOURCES.getString("table.max"), 0, 0);
        airPressureMetrics.getModel().setValueAt(
            RESOURCES.getString("table.avg"), 1, 0);
        airPressureMetrics.getModel().setValueAt(
            RESOURCES.getString("table.min"), 2, 0);
        // The rainfall table's rows are labelled max, rate and total to match what Updater writes
        // there.
        rainfallMetrics.getModel().setValueAt(
            RESOURCES.getString("table.max"), 0, 0);
        rainfallMetrics.getModel().setValueAt(
            RESOURCES.getString("table.rate"), 1, 0);
        rainfallMetrics.getModel().setValueAt(
            RESOURCES.getString("table.total"), 2, 0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // All child components are created first, because the layout code below adds them to their
        // panels in order.
        windImagePanel = new JPanel();
        windImageBorderPanel = new JPanel();
        windSpeedUnitsLabel = new JLabel();
        windDirectionUnitsLabel = new JLabel();
        windImageMetrics = new JTable();
        windImageReset = new JButton();
        temperaturePanel = new JPanel();
        temperatureSlider = new JSlider();
        temperatureUnitsLabel = new JLabel();
        temperatureMetrics = new JTable();
        temperatureReset = new JButton();
        dewpointPanel = new JPanel();
        dewpointSlider = new JSlider();
        dewpointUnitsLabel = new JLabel();
        dewpointMetrics = new JTable();
        dewpointReset = new JButton();
        humidityPanel = new JPanel();
        humiditySlider = new JSlider();
        humidityUnitsLabel = new JLabel();
        humidityMetrics = new JTable();
        humidityReset = new JButton();
        airPressurePanel = new JPanel();
        airPressureSlider = new JSlider();
        airPressureUnitsLabel = new JLabel();
        airPressureMetrics = new JTable();
        airPressureReset = new JButton();
        rainfallPanel = new JPanel();
        rainfallSlider = new JSlider();
        rainfallUnitsLabel = new JLabel();
        rainfallMetrics = new JTable();
        rainfallReset = new JButton();

        // The panels are laid out left to right, one column per reading, in the order they are
        // added.
        setMinimumSize(new java.awt.Dimension(920, 540));
        setPreferredSize(new java.awt.Dimension(1000, 540));
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // This loads the same bundle as RESOURCES; texts here are defaults that the constructor
        // later replaces according to the configured units.
        ResourceBundle bundle = ResourceBundle.getBundle(
            "zalbefen/MonitorPanel"); // NOI18N
        windImagePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("border.title.wind.vector"))); // NOI18N
        windImagePanel.setMaximumSize(new java.awt.Dimension(500, 600));
        windImagePanel.setMinimumSize(new java.awt.Dimension(420, 550));
        windImagePanel.setPreferredSize(new java.awt.Dimension(450, 495));

        // The border panel uses a one-row grid so the WindImage added by the constructor fills its
        // whole area.
        windImageBorderPanel.setBackground(SystemColor.window);
        windImageBorderPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        windImageBorderPanel.setPreferredSize(new java.awt.Dimension(400, 400));
        windImageBorderPanel.setLayout(new java.awt.GridLayout(1, 0));
        windImagePanel.add(windImageBorderPanel);

        windSpeedUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The "miles" and "english" label keys are placeholders until the constructor sets labels
        // from the configured units.
        windSpeedUnitsLabel.setText(bundle.getString("miles.label.text.wind.speed.units")); // NOI18N
        windSpeedUnitsLabel.setPreferredSize(new java.awt.Dimension(195, 15));
        windSpeedUnitsLabel.setRequestFocusEnabled(false);
        windImagePanel.add(windSpeedUnitsLabel);

        windDirectionUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        windDirectionUnitsLabel.setText(bundle.getString("english.label.text.wind.direction.units")); // NOI18N
        windDirectionUnitsLabel.setPreferredSize(new java.awt.Dimension(195, 15));
        windDirectionUnitsLabel.setRequestFocusEnabled(false);
        windImagePanel.add(windDirectionUnitsLabel);

        windImageMetrics.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        windImageMetrics.setFont(windImageMetrics.getFont().deriveFont(11F));
        // Four columns: labels and values for speed, then labels and values for direction,
        // Beaufort and heading.
        windImageMetrics.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
            },
            new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
            }
            ) {
            // Every cell is read-only for users; setValueAt on the model still works for the
            // program's own updates.
            boolean[] canEdit = new boolean [] {
            false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        windImageMetrics.setAutoscrolls(false);
        // Disabled and unfocusable, the table serves only as a display.
        windImageMetrics.setEnabled(false);
        windImageMetrics.setFocusable(false);
        windImageMetrics.setPreferredSize(new java.awt.Dimension(400, 48));
        windImagePanel.add(windImageMetrics);

        windImageReset.setText(bundle.getString ("button.text.reset")); // NOI18N
        windImageReset.setToolTipText(bundle.getString("button.tool.tip.reset.max")); // NOI18N
        // Reset buttons start disabled and are enabled by Updater once their sensor has data.
        windImageReset.setEnabled(false);
        windImageReset.setPreferredSize(new java.awt.Dimension(400, 23));
        windImagePanel.add(windImageReset);

        add(windImagePanel);

        temperaturePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("border.title.temperature"))); // NOI18N
        temperaturePanel.setMaximumSize(new java.awt.Dimension(150, 600));
        temperaturePanel.setMinimumSize(new java.awt.Dimension(100, 550));
        temperaturePanel.setPreferredSize(new java.awt.Dimension(120, 495));

        // These range and tick settings are defaults that the temperature SliderProxy overwrites
        // from its configuration string.
        temperatureSlider.setMajorTickSpacing(10);
        temperatureSlider.setMaximum(120);
        temperatureSlider.setMinimum(-40);
        temperatureSlider.setMinorTickSpacing(2);
        temperatureSlider.setOrientation(SwingConstants.VERTICAL);
        temperatureSlider.setPaintLabels(true);
        temperatureSlider.setPaintTicks(true);
        temperatureSlider.setValue(-40);
        temperatureSlider.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        temperatureSlider.setEnabled(false);
        temperatureSlider.setFocusable(false);
        temperatureSlider.setPreferredSize(new java.awt.Dimension(75, 400));
        temperatureSlider.setRequestFocusEnabled(false);
        temperaturePanel.add(temperatureSlider);

        temperatureUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        temperatureUnitsLabel.setText(bundle.getString("english.label.text.temperature.units")); // NOI18N
        temperatureUnitsLabel.setPreferredSize(new java.awt.Dimension(75, 15));
        temperaturePanel.add(temperatureUnitsLabel);

        temperatureMetrics.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        temperatureMetrics.setFont(temperatureMetrics.getFont().deriveFont(11F));
        temperatureMetrics.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            {null, null},
            {null, null},
            {null, null}
            },
            new String [] {
            "Title 1", "Title 2"
            }
            ) {
            boolean[] canEdit = new boolean [] {
            false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        temperatureMetrics.setEnabled(false);
        temperatureMetrics.setFocusable(false);
        temperatureMetrics.setPreferredSize(new java.awt.Dimension(75, 48));
        temperaturePanel.add(temperatureMetrics);

        temperatureReset.setText(bundle.getString("button.text.reset")); // NOI18N
        temperatureReset.setToolTipText(bundle.getString("button.tool.tip.reset.max.min")); // NOI18N
        temperatureReset.setEnabled(false);
        temperatureReset.setPreferredSize(new java.awt.Dimension(75, 23));
        temperaturePanel.add(temperatureReset);

        add(temperaturePanel);

        dewpointPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("border.title.dew.point"))); // NOI18N
        dewpointPanel.setMaximumSize(new java.awt.Dimension(150, 600));
        dewpointPanel.setMinimumSize(new java.awt.Dimension(100, 550));
        dewpointPanel.setPreferredSize(new java.awt.Dimension(120, 495));

        dewpointSlider.setMajorTickSpacing(10);
        dewpointSlider.setMaximum(120);
        dewpointSlider.setMinimum(-40);
        dewpointSlider.setMinorTickSpacing(2);
        dewpointSlider.setOrientation(SwingConstants.VERTICAL);
        dewpointSlider.setPaintLabels(true);
        dewpointSlider.setPaintTicks(true);
        dewpointSlider.setValue(-40);
        dewpointSlider.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        dewpointSlider.setEnabled(false);
        dewpointSlider.setFocusable(false);
        dewpointSlider.setPreferredSize(new java.awt.Dimension(75, 400));
        dewpointSlider.setRequestFocusEnabled(false);
        dewpointPanel.add(dewpointSlider);

        dewpointUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        dewpointUnitsLabel.setText(bundle.getString("english.label.text.temperature.units")); // NOI18N
        dewpointUnitsLabel.setPreferredSize(new java.awt.Dimension(75, 15));
        dewpointPanel.add(dewpointUnitsLabel);

        dewpointMetrics.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        dewpointMetrics.setFont(dewpointMetrics.getFont().deriveFont(11F));
        dewpointMetrics.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            {null, null},
            {null, null},
            {null, null}
            },
            new String [] {
            "Title 1", "Title 2"
            }
            ) {
            boolean[] canEdit = new boolean [] {
            false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        dewpointMetrics.setEnabled(false);
        dewpointMetrics.setFocusable(false);
        dewpointMetrics.setPreferredSize(new java.awt.Dimension(75, 48));
        dewpointPanel.add(dewpointMetrics);

        dewpointReset.setText(bundle.getString("button.text.reset")); // NOI18N
        dewpointReset.setToolTipText(bundle.getString("button.tool.tip.reset.max.min")); // NOI18N
        dewpointReset.setEnabled(false);
        dewpointReset.setPreferredSize(new java.awt.Dimension(75, 23));
        dewpointPanel.add(dewpointReset);

        add(dewpointPanel);

        humidityPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("border.title.humidity"))); // NOI18N
        humidityPanel.setMaximumSize(new java.awt.Dimension(150, 600));
        humidityPanel.setMinimumSize(new java.awt.Dimension(100, 550));
        humidityPanel.setPreferredSize(new java.awt.Dimension(120, 495));

        // No range is set here, so the slider keeps Swing's default of 0 to 100 until its proxy
        // applies the configured range.
        humiditySlider.setMajorTickSpacing(10);
        humiditySlider.setMinorTickSpacing(2);
        humiditySlider.setOrientation(SwingConstants.VERTICAL);
        humiditySlider.setPaintLabels(true);
        humiditySlider.setPaintTicks(true);
        humiditySlider.setValue(0);
        humiditySlider.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        humiditySlider.setEnabled(false);
        humiditySlider.setFocusable(false);
        humiditySlider.setPreferredSize(new java.awt.Dimension(75, 400));
        humiditySlider.setRequestFocusEnabled(false);
        humidityPanel.add(humiditySlider);

        humidityUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        humidityUnitsLabel.setText(bundle.getString("english.label.text.humidity.units")); // NOI18N
        humidityUnitsLabel.setPreferredSize(new java.awt.Dimension(75, 15));
        humidityPanel.add(humidityUnitsLabel);

        humidityMetrics.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        humidityMetrics.setFont(humidityMetrics.getFont().deriveFont(11F));
        humidityMetrics.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            {null, null},
            {null, null},
            {null, null}
            },
            new String [] {
            "Title 1", "Title 2"
            }
            ) {
            boolean[] canEdit = new boolean [] {
            false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        humidityMetrics.setEnabled(false);
        humidityMetrics.setFocusable(false);
        humidityMetrics.setPreferredSize(new java.awt.Dimension(75, 48));
        humidityPanel.add(humidityMetrics);

        humidityReset.setText(bundle.getString("button.text.reset")); // NOI18N
        humidityReset.setToolTipText(bundle.getString("button.tool.tip.reset.max.min")); // NOI18N
        humidityReset.setEnabled(false);
        humidityReset.setPreferredSize(new java.awt.Dimension(75, 23));
        humidityPanel.add(humidityReset);

        add(humidityPanel);

        airPressurePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("border.title.air.pressure"))); // NOI18N
        airPressurePanel.setMaximumSize(new java.awt.Dimension(150, 600));
        airPressurePanel.setMinimumSize(new java.awt.Dimension(100, 550));
        airPressurePanel.setPreferredSize(new java.awt.Dimension(120, 495));

        // Defaults of 280 to 320 with a minor tick of 1 apply only until the air pressure proxy
        // reads its configuration.
        airPressureSlider.setMajorTickSpacing(10);
        airPressureSlider.setMaximum(320);
        airPressureSlider.setMinimum(280);
        airPressureSlider.setMinorTickSpacing(1);
        airPressureSlider.setOrientation(SwingConstants.VERTICAL);
        airPressureSlider.setPaintLabels(true);
        airPressureSlider.setPaintTicks(true);
        airPressureSlider.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        airPressureSlider.setEnabled(false);
        airPressureSlider.setFocusable(false);
        airPressureSlider.setPreferredSize(new java.awt.Dimension(75, 400));
        airPressureSlider.setRequestFocusEnabled(false);
        airPressurePanel.add(airPressureSlider);

        airPressureUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        airPressureUnitsLabel.setText(bundle.getString("english.label.text.air.pressure.units")); // NOI18N
        airPressureUnitsLabel.setPreferredSize(new java.awt.Dimension(75, 15));
        airPressurePanel.add(airPressureUnitsLabel);

        airPressureMetrics.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        airPressureMetrics.setFont(airPressureMetrics.getFont().deriveFont(11F));
        airPressureMetrics.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            {null, null},
            {null, null},
            {null, null}
            },
            new String [] {
            "Title 1", "Title 2"
            }
            ) {
            boolean[] canEdit = new boolean [] {
            false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        airPressureMetrics.setEnabled(false);
        airPressureMetrics.setFocusable(false);
        airPressureMetrics.setPreferredSize(new java.awt.Dimension(75, 48));
        airPressurePanel.add(airPressureMetrics);

        airPressureReset.setText(bundle.getString("button.text.reset")); // NOI18N
        airPressureReset.setToolTipText(bundle.getString("button.tool.tip.reset.max.min")); // NOI18N
        airPressureReset.setEnabled(false);
        airPressureReset.setPreferredSize(new java.awt.Dimension(75, 23));
        airPressurePanel.add(airPressureReset);

        add(airPressurePanel);

        rainfallPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("border.title.rainfall"))); // NOI18N
        rainfallPanel.setMaximumSize(new java.awt.Dimension(150, 600));
        rainfallPanel.setMinimumSize(new java.awt.Dimension(100, 550));
        rainfallPanel.setPreferredSize(new java.awt.Dimension(120, 495));

        // The rainfall slider also keeps Swing's default 0 to 100 range until its proxy is
        // configured.
        rainfallSlider.setMajorTickSpacing(10);
        rainfallSlider.setMinorTickSpacing(2);
        rainfallSlider.setOrientation(SwingConstants.VERTICAL);
        rainfallSlider.setPaintLabels(true);
        rainfallSlider.setPaintTicks(true);
        rainfallSlider.setValue(0);
        rainfallSlider.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        rainfallSlider.setEnabled(false);
        rainfallSlider.setFocusable(false);
        rainfallSlider.setPreferredSize(new java.awt.Dimension(75, 400));
        rainfallSlider.setRequestFocusEnabled(false);
        rainfallPanel.add(rainfallSlider);

        rainfallUnitsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rainfallUnitsLabel.setText(bundle.getString("english.label.text.rainfall.units")); // NOI18N
        rainfallUnitsLabel.setPreferredSize(new java.awt.Dimension(75, 15));
        rainfallPanel.add(rainfallUnitsLabel);

        rainfallMetrics.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        rainfallMetrics.setFont(rainfallMetrics.getFont().deriveFont(11F));
        rainfallMetrics.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            {null, null},
            {null, null},
            {null, null}
            },
            new String [] {
            "Title 1", "Title 2"
            }
            ) {
            boolean[] canEdit = new boolean [] {
            false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        rainfallMetrics.setEnabled(false);
        // Only the rainfall table sets this option; it takes effect only when a table sits inside
        // a scroll pane's viewport.
        rainfallMetrics.setFillsViewportHeight(true);
        rainfallMetrics.setFocusable(false);
        rainfallMetrics.setPreferredSize(new java.awt.Dimension(75, 48));
        rainfallPanel.add(rainfallMetrics);

        rainfallReset.setText(bundle.getString("button.text.reset")); // NOI18N
        // The initial rainfall tool tip is replaced in the constructor by one built from the
        // precipitation total's reset time.
        rainfallReset.setToolTipText(bundle.getString("button.tool.tip.reset.max.total")); // NOI18N
        rainfallReset.setEnabled(false);
        rainfallReset.setPreferredSize(new java.awt.Dimension(75, 23));
        rainfallPanel.add(rainfallReset);

        add(rainfallPanel);
    }

    // Variables declaration - do not modify
    private JPanel airPressurePanel;
    /**
     * These components are created in initComponents and configured by the constructor,
     * customizeComponents and localizeComponents.
     */
    private JSlider airPressureSlider;
    private JTable airPressureMetrics;
    private JButton airPressureReset;
    private JLabel airPressureUnitsLabel;
    private JPanel dewpointPanel;
    private JSlider dewpointSlider;
    private JTable dewpointMetrics;
    private JButton dewpointReset;
    private JLabel dewpointUnitsLabel;
    private JPanel humidityPanel;
    private JSlider humiditySlider;
    private JTable humidityMetrics;
    private JButton humidityReset;
    private JLabel humidityUnitsLabel;
    private JPanel rainfallPanel;
    private JTable rainfallMetrics;
    private JButton rainfallReset;
    private JSlider rainfallSlider;
    private JLabel rainfallUnitsLabel;
    private JPanel temperaturePanel;
    private JSlider temperatureSlider;
    private JTable temperatureMetrics;
    private JButton temperatureReset;
    private JLabel temperatureUnitsLabel;
    private JLabel windDirectionUnitsLabel;
    private JPanel windImageBorderPanel;
    private JTable windImageMetrics;
    private JButton windImageReset;
    private JPanel windImagePanel;
    private JLabel windSpeedUnitsLabel;
    // End of variables declaration
}
