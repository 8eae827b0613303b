/*
 * Draws a compass-style wind display: speed and direction readings become line segments on an
 * offscreen image, which the Swing paint pass copies to the screen. Each setValue overload builds
 * a WindVector of pixel offsets from the panel centre. It may add that vector to a bounded history
 * list, then calls renderImage. renderImage clears the image, draws the history and the latest
 * vector, and draws the reticule of rings, ticks and labels on top. The image is created only in
 * paintComponent, so readings that arrive before the first paint are stored but not drawn.
 * Directions run clockwise from straight up, and speeds map logarithmically to radius.
 */
package zalbefen;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * Panel for displaying an image of the wind vector.
 */
public class WindImage extends JPanel {

    //
    // Constants.
    //
    private final static Color LT_BLUE = new Color(0,0,128, 12);
    /**
     * Both blues are translucent, so overlapping history lines build up darker where past readings
     * cluster.
     */
    private final static Color DK_BLUE = new Color(0,0,128, 96);
    /**
     * Pixels per decade of (speed + 1). Because log10(201) is about 2.303, the scale is about
     * 78.15, so a speed of 200 lands exactly on radius 180.
     */
    private final static double SPEED_SCALE = 180.0 / Math.log10(1.0+200.0);
    /**
     * Ring radii for speeds 1, 2, 3, 5, 10, 20, 30, 50, 100 and 200, using the same log10(speed +
     * 1) mapping as WindVector. For example, speed 1 gives 78.15 × log10(2) ≈ 23.5, which rounds
     * to 24 px, and speed 10 gives ≈ 81.4, which rounds to 81 px.
     */
    private final static int[] WIND_SCALE = {
        (int)Math.round(SPEED_SCALE*Math.log10(2.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(3.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(4.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(6.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(11.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(21.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(31.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(51.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(101.0)),
        (int)Math.round(SPEED_SCALE*Math.log10(201.0))
    };
    /**
     * Must stay index-aligned with WIND_SCALE, since renderReticule reads both arrays with the
     * same index.
     */
    private final static String[] WIND_LABELS = { "1", "2", "3", "5", "10", "20", "30", "50", "100", "200"};

    /**
     * Radii of the direction tick band. 175 to 185 straddles the outermost 180 px ring, and the
     * current-direction marker uses the same pair.
     */
    private final static int INNER_DIR = 175;
    private final static int OUTER_DIR = 185;
    private final static int INNER_10 = 175;
    private final static int OUTER_10 = 185;
    /**
     * The five-degree ticks are shorter, 178 to 182, so they sit inside the ten-degree tick band.
     */
    private final static int INNER_5  = 178;
    private final static int OUTER_5  = 182;
    /**
     * The first 36 entries tick every 10 degrees, with heavier 2 px strokes at 0, 90, 180 and 270.
     * The last 36 entries tick the 5-degree midpoints, with heavier strokes at 45, 135, 225 and
     * 315.
     */
    private final static WindTick[] WIND_TICKS = {
        new WindTick(INNER_DIR, OUTER_DIR, 2, 0.0),
        new WindTick(INNER_10,  OUTER_10,  1, 10.0),
        new WindTick(INNER_10,  OUTER_10,  1, 20.0),
        new WindTick(INNER_10,  OUTER_10,  1, 30.0),
        new WindTick(INNER_10,  OUTER_10,  1, 40.0),
        new WindTick(INNER_10,  OUTER_10,  1, 50.0),
        new WindTick(INNER_10,  OUTER_10,  1, 60.0),
        new WindTick(INNER_10,  OUTER_10,  1, 70.0),
        new WindTick(INNER_10,  OUTER_10,  1, 80.0),
        new WindTick(INNER_DIR, OUTER_DIR, 2, 90.0),
        new WindTick(INNER_10,  OUTER_10,  1, 100.0),
        new WindTick(INNER_10,  OUTER_10,  1, 110.0),
        new WindTick(INNER_10,  OUTER_10,  1, 120.0),
        new WindTick(INNER_10,  OUTER_10,  1, 130.0),
        new WindTick(INNER_10,  OUTER_10,  1, 140.0),
        new WindTick(INNER_10,  OUTER_10,  1, 150.0),
        new WindTick(INNER_10,  OUTER_10,  1, 160.0),
        new WindTick(INNER_10,  OUTER_10,  1, 170.0),
        new WindTick(INNER_DIR, OUTER_DIR, 2, 180.0),
        new WindTick(INNER_10,  OUTER_10,  1, 190.0),
        new WindTick(INNER_10,  OUTER_10,  1, 200.0),
        new WindTick(INNER_10,  OUTER_10,  1, 210.0),
        new WindTick(INNER_10,  OUTER_10,  1, 220.0),
        new WindTick(INNER_10,  OUTER_10,  1, 230.0),
        new WindTick(INNER_10,  OUTER_10,  1, 240.0),
        new WindTick(INNER_10,  OUTER_10,  1, 250.0),
        new WindTick(INNER_10,  OUTER_10,  1, 260.0),
        new WindTick(INNER_DIR, OUTER_DIR, 2, 270.0),
        new WindTick(INNER_10,  OUTER_10,  1, 280.0),
        new WindTick(INNER_10,  OUTER_10,  1, 290.0),
        new WindTick(INNER_10,  OUTER_10,  1, 300.0),
        new WindTick(INNER_10,  OUTER_10,  1, 310.0),
        new WindTick(INNER_10,  OUTER_10,  1, 320.0),
        new WindTick(INNER_10,  OUTER_10,  1, 330.0),
        new WindTick(INNER_10,  OUTER_10,  1, 340.0),
        new WindTick(INNER_10,  OUTER_10,  1, 350.0),

        new WindTick(INNER_5, OUTER_5, 1, 5.0),
        new WindTick(INNER_5, OUTER_5, 1, 15.0),
        new WindTick(INNER_5, OUTER_5, 1, 25.0),
        new WindTick(INNER_5, OUTER_5, 1, 35.0),
        new WindTick(INNER_5, OUTER_5, 2, 45.0),
        new WindTick(INNER_5, OUTER_5, 1, 55.0),
        new WindTick(INNER_5, OUTER_5, 1, 65.0),
        new WindTick(INNER_5, OUTER_5, 1, 75.0),
        new WindTick(INNER_5, OUTER_5, 1, 85.0),
        new WindTick(INNER_5, OUTER_5, 1, 95.0),
        new WindTick(INNER_5, OUTER_5, 1, 105.0),
        new WindTick(INNER_5, OUTER_5, 1, 115.0),
        new WindTick(INNER_5, OUTER_5, 1, 125.0),
        new WindTick(INNER_5, OUTER_5, 2, 135.0),
        new WindTick(INNER_5, OUTER_5, 1, 145.0),
        new WindTick(INNER_5, OUTER_5, 1, 155.0),
        new WindTick(INNER_5, OUTER_5, 1, 165.0),
        new WindTick(INNER_5, OUTER_5, 1, 175.0),
        new WindTick(INNER_5, OUTER_5, 1, 185.0),
        new WindTick(INNER_5, OUTER_5, 1, 195.0),
        new WindTick(INNER_5, OUTER_5, 1, 205.0),
        new WindTick(INNER_5, OUTER_5, 1, 215.0),
        new WindTick(INNER_5, OUTER_5, 2, 225.0),
        new WindTick(INNER_5, OUTER_5, 1, 235.0),
        new WindTick(INNER_5, OUTER_5, 1, 245.0),
        new WindTick(INNER_5, OUTER_5, 1, 255.0),
        new WindTick(INNER_5, OUTER_5, 1, 265.0),
        new WindTick(INNER_5, OUTER_5, 1, 275.0),
        new WindTick(INNER_5, OUTER_5, 1, 285.0),
        new WindTick(INNER_5, OUTER_5, 1, 295.0),
        new WindTick(INNER_5, OUTER_5, 1, 305.0),
        new WindTick(INNER_5, OUTER_5, 2, 315.0),
        new WindTick(INNER_5, OUTER_5, 1, 325.0),
        new WindTick(INNER_5, OUTER_5, 1, 335.0),
        new WindTick(INNER_5, OUTER_5, 1, 345.0),
        new WindTick(INNER_5, OUTER_5, 1, 355.0)
    };

    //
    // Private members.
    //
    private WindVector windVector = new WindVector(0.0,0.0,0.0,0.0);
    /**
     * Synchronized because setValue may add entries while renderWindVector copies the list.
     */
    private final List<WindVector> windVectors = Collections.synchronizedList(new ArrayList<WindVector>());
    /**
     * Retention cap for the history. At the default of 0, each vector that is added is removed
     * again at once, so no history is drawn.
     */
    private long maxWindVectors = 0;
    /**
     * Only every vectorInterval-th setValue call is kept in the history. It is used as a modulus,
     * so zero would throw ArithmeticException.
     */
    private long vectorInterval = 1;
    private int vectorCount = 0;
    private Image image = null;
        
    /**
     * Last speeds and direction, kept so that each partial setValue overload can rebuild a
     * complete vector from them.
     */
    private double average = 0.0;
    private double current = 0.0;
    private double peak = 0.0;
    private double avgDir = 0.0;

    /**
     * Effect the paint operation of the container.
     */
    @Override
    protected void paintComponent(Graphics g){
        //
        // Create the image if this is the first time being called, or after a resize.
        //
        if(image == null || image.getWidth(this) != getWidth() || image.getHeight(this) != getHeight()) {
            // The image is recreated whenever the panel size changes. After a resize it holds only
            // the reticule until the next setValue redraws the vectors.
            image = createImage(getWidth(), getHeight());
            Graphics2D gr = prepareGraphics2D();
            renderReticule(gr);
            gr.dispose();
        }
        
        //
        // Once we've created an image, just display it and get out of here.
        //
        if(image != null)
            g.drawImage(image, 0, 0, this);
    }

    /**
     * Configure the vector history display.
     */
    protected void configVectorHistory(long interval, long retain) {
        // For example, interval 3 and retain 2 keep calls 3 and 6. At call 9 the size reaches 3,
        // so the oldest entry (call 3) is dropped.
        maxWindVectors = retain;
        vectorInterval = interval;
    }

    /**
     * Set the wind data.
     * @param average The average wind speed.
     * @param current The current wind speed.
     * @param peak The peak wind speed.
     */
    protected void setValue(double average, double current, double peak) {
        // Direction is left as it was, so a speed-only update still points along the last known
        // direction.
        this.average = average;
        this.current = current;
        this.peak = peak;
        setValue(this.average, this.current, this.peak, this.avgDir);
    }

    /**
     * Set the wind data.
     * @param direction The average wind direction.
     */
    protected void setValue(double direction) {
        // Every call of either overload counts toward vectorCount, so mixing direction and speed
        // updates changes which samples reach the history.
        this.avgDir = direction;
        setValue(this.average, this.current, this.peak, this.avgDir);
    }

    /**
     * Set the wind data.
     * @param average The average wind speed.
     * @param current The current wind speed.
     * @param peak The peak wind speed.
     * @param direction The average wind direction.
     */
    protected void setValue(double average, double current, double peak, double direction) {
        // The fields above are not updated here, so the colour choice in renderWindVector follows
        // the last three-argument call, not this average.
        windVector = new WindVector(average,current,peak,direction);
        vectorCount ++;
        // With the default interval of 1, every call is stored.
        if(vectorCount % vectorInterval == 0) {
            windVectors.add(windVector);

            //
            // The list could be quite large, so maintain a limited size.
            //
            if(windVectors.size() > maxWindVectors)
                windVectors.remove(0);
        }
        renderImage();
    }

    /**
     * Render the image.
     * This updates the image used for the wind vector display.
     */
    private void renderImage() {
        // Without an image nothing is drawn. The values are already kept, and the next data update
        // after the first paint shows them.
        if(image != null) {
            Graphics2D gr = prepareGraphics2D();
            // Vectors are drawn first so that the rings, ticks and labels stay visible on top of
            // them.
            renderWindVector(gr);
            renderReticule(gr);
            gr.dispose();
            // Only schedules a repaint; paintComponent then copies the finished image.
            repaint();
        }
    }

    /**
     * Prepare the graphics object and the image for updating.
     */
    private Graphics2D prepareGraphics2D() {
        Graphics2D gr = (Graphics2D)image.getGraphics();
        gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gr.setFont(new Font("SansSerif", Font.PLAIN, 10));
        gr.setColor(SystemColor.window);
        // Filling the whole area erases the previous frame, so each render starts from a blank
        // background.
        gr.fillRect(0,0, getWidth(), getHeight());
        return gr;
    }

    /**
     * Render the wind vector portion of the image.
     * This is the portion that contains lines corresponding to the
     * wind direction and speed.
     */
    private void renderWindVector(Graphics2D gr) {
        // Takes a snapshot so that drawing does not hold the list lock or see concurrent changes.
        WindVector[] vectors = windVectors.toArray(new WindVector[windVectors.size()]);
        WindVector vector = windVector;
        int xOrigin = getWidth()/2;
        int yOrigin = getHeight()/2;

        gr.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for(WindVector wv: vectors) {
            gr.setColor(LT_BLUE);
            // Each history entry is drawn in two segments: light from the centre to the average
            // speed, then dark from the average out to the peak.
            gr.drawLine(xOrigin, yOrigin, xOrigin+wv.xAverage, yOrigin+wv.yAverage);
            gr.setColor(DK_BLUE);
            gr.drawLine(xOrigin+wv.xAverage, yOrigin+wv.yAverage, xOrigin+wv.xPeak, yOrigin+wv.yPeak);
        }

        gr.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        // The colour depends on the stored average field: red when it is positive, blue when it is
        // zero or below.
        gr.setColor(average>0.0?Color.RED:Color.BLUE);
        // A short radial mark on the tick band (175 to 185 px) shows the direction even when the
        // speed is zero.
        gr.drawLine(xOrigin+vector.xDir1, yOrigin+vector.yDir1, xOrigin+vector.xDir2, yOrigin+vector.yDir2);
        // The current-speed line from the centre is the only speed drawn for the live vector.
        gr.drawLine(xOrigin, yOrigin, xOrigin+vector.xCurrent, yOrigin+vector.yCurrent);
    }

    /**
     * Render the reticule portion of the image.
     * This is the portion that contains a scale made up of concentric
     * rings of increasing diameter, around which is a circle divided
     * into the 4 cardinal directions.
     */
    private void renderReticule(Graphics2D gr) {
        FontMetrics metrics = gr.getFontMetrics();
        int xOrigin = getWidth()/2;
        int yOrigin = getHeight()/2;
        // Half the descent lifts the speed labels slightly above each ring's lowest point.
        int baseline = metrics.getDescent()/2;

        //
        // Stuff to draw using the gray color.
        //
        gr.setColor(SystemColor.GRAY);
        // Each tick carries its own precomputed stroke width, so the stroke is reset per tick.
        for(WindTick wt: WIND_TICKS) {
            gr.setStroke(wt.stroke);
            gr.drawLine(xOrigin+wt.x1, yOrigin+wt.y1, xOrigin+wt.x2, yOrigin+wt.y2);
        }

        gr.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for(int radius: WIND_SCALE)
            gr.drawOval(xOrigin - radius, yOrigin - radius, 2*radius, 2*radius);

        //
        // Stuff to draw using system control text color.
        //
        gr.setColor(SystemColor.controlText);
        for(int ii = 0;  ii < WIND_SCALE.length;  ii ++) {
            int radius = WIND_SCALE[ii];
            String label = WIND_LABELS[ii];
            // Each label is centred horizontally and placed on its ring directly below the centre,
            // leaving the upper half clear for the direction marks.
            gr.drawString(label, xOrigin - metrics.stringWidth(label) / 2, yOrigin + radius - baseline);
        }

        // The cardinal letters sit at the panel edges, not on a ring, so they follow the panel
        // size.
        gr.drawString("N", xOrigin - metrics.charWidth('N') / 2, metrics.getAscent());
        gr.drawString("S", xOrigin - metrics.charWidth('S') / 2, getHeight() - metrics.getDescent());
        gr.drawString("W", 1, yOrigin + metrics.getAscent() / 2);
        gr.drawString("E", getWidth() - metrics.charWidth('E') - 1, yOrigin + metrics.getAscent() / 2);
    }


    /**
     * <code>WindVector</code> is a utility class for holding the endpoints
     * used to display the wind directions.
     */
    private class WindVector {
        private int xAverage = 0;
        private int yAverage = 0;
        private int xCurrent = 0;
        private int yCurrent = 0;
        private int xPeak = 0;
        private int yPeak = 0;
        private int xDir1 = 0;
        private int yDir1 = 0;
        private int xDir2 = 0;
        private int yDir2 = 0;

        /**
         * Subtracting 90 degrees turns the compass bearing into screen angles, where y grows
         * downward. Direction 0 gives cos 0 and sin −1, so the line points up, and 90 points
         * right.
         */
        private WindVector(double average, double current, double peak, double direction) {
            final double dir = direction - 90.0;
            final double cos = Math.cos(Math.toRadians(dir));
            final double sin = Math.sin(Math.toRadians(dir));

            // Lengths use log10(speed + 1), so a speed of 0 has zero length. For example, average
            // 10 at direction 90 gives x = 78.15 × 1.041 ≈ 81 and y = 0.
            xAverage = (int) Math.round(SPEED_SCALE * Math.log10(average + 1.0) * cos);
            yAverage = (int) Math.round(SPEED_SCALE * Math.log10(average + 1.0) * sin);
            
            xCurrent = (int) Math.round(SPEED_SCALE * Math.log10(current + 1.0) * cos);
            yCurrent = (int) Math.round(SPEED_SCALE * Math.log10(current + 1.0) * sin);

            xPeak = (int) Math.round(SPEED_SCALE * Math.log10(peak + 1.0) * cos);
            yPeak = (int) Math.round(SPEED_SCALE * Math.log10(peak + 1.0) * sin);

            // The direction endpoints ignore speed and always lie on the 175 and 185 px tick band.
            xDir1 = (int) Math.round(INNER_DIR * cos);
            yDir1 = (int) Math.round(INNER_DIR * sin);

            xDir2 = (int) Math.round(OUTER_DIR * cos);
            yDir2 = (int) Math.round(OUTER_DIR * sin);
        }
    }

    /**
     * <code>WindTick</code> is a utility class for holding the endpoints
     * used to draw the several tick marks on the wind direction circle.
     */
    private static class WindTick {
        private int x1 = 0;
        private int x2 = 0;
        private int y1 = 0;
        private int y2 = 0;
        private Stroke stroke = null;

        /**
         * Uses the same bearing-to-screen conversion as WindVector. For example, direction 0 with
         * radii 175 to 185 gives (0, −175) to (0, −185), a vertical tick at the top.
         */
        private WindTick(int inner, int outer, int weight, double direction) {
            final double dir = direction - 90.0;
            final double cos = Math.cos(Math.toRadians(dir));
            final double sin = Math.sin(Math.toRadians(dir));

            x1 = (int) Math.round(inner * cos);
            y1 = (int) Math.round(inner * sin);
            x2 = (int) Math.round(outer * cos);
            y2 = (int) Math.round(outer * sin);
            // The stroke is built once per tick and reused on every reticule render.
            stroke = new BasicStroke(weight, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        }
    }
}
