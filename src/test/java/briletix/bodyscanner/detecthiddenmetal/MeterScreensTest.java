/*
 * Drives the three meter screens with fake magnetometer events and checks the field strength,
 * status band, per-axis readouts, gauge and beeps. setUp registers a magnetometer with the shadow
 * SensorManager and gives both raw beep resources media info, so that the shadow players can be
 * prepared and started. read pushes one event to every registered listener, and open runs the full
 * lifecycle, so a screen has registered its listener before the first read. Which beep plays is
 * read by reflection from fields named mediaPlayer and mediaPlayer2, so renaming those fields
 * breaks these tests.
 */
package briletix.bodyscanner.detecthiddenmetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.github.anastr.speedviewlib.base.Gauge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The three meter screens, fed magnetometer readings as the phone would feed them. */
@RunWith(RobolectricTestRunner.class)
public class MeterScreensTest {
    /**
     * Kept so that read can address events to this sensor and the no-sensor test can remove it
     * again.
     */
    private Sensor magnetometer;

    /** Host set-up: a phone with a magnetometer and the two beeps playable. */
    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Without this sensor every screen behaves as in withoutMagnetometerEachMeterSaysSo.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        for (int beep : new int[] {R.raw.beep, R.raw.high_beep}) {
            // Each beep is keyed by its android.resource URI, and ShadowMediaPlayer refuses a data
            // source it has no info for. The 200 is the duration in milliseconds and the 0 is the
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + beep),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    /**
     * Values are floats so that the tests can check how readings are cut to whole numbers: -90.7
     * shows as -90, toward zero, not -91.
     */
    private void read(float x, float y, float z) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {x, y, z}).build());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen's player of that name: the low or the high beep. */
    private static MediaPlayer player(Activity screen, String name) {
        try {
            // Without setAccessible this works only while the field is not private. A missing or
            // private field becomes an AssertionError, which fails the test.
            return (MediaPlayer) screen.getClass().getDeclaredField(name).get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean playing(Activity screen, String name) {
        MediaPlayer beep = player(screen, name);
        // A field that is still null counts as not playing.
        return beep != null && beep.isPlaying();
    }

    private static void assertUpArrowFinishes(Activity screen) {
        // The home menu item stands for the action bar's up arrow, and the screen must call finish
        // in response.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void meterShowsFieldStatusAxesGaugeAndBeeps() {
        CameraDetecter screen = open(CameraDetecter.class);
        assertEquals("Your phone sensor is working", ShadowToast.getTextOfLatestToast());

        // sqrt(30² + 40²) = 50 falls in the 50 to 80 band. The gauge stands at 10, one fifth of
        // the strength, and 50 is too low for any beep.
        read(30, 40, 0);
        assertEquals("50 μT", text(screen, R.id.m_value));
        assertEquals("LOW METAL ACTIVITY DETECTED", text(screen, R.id.status));
        assertEquals("  30 X  ", text(screen, R.id.meterAlphaBtn));
        assertEquals("  40 Y  ", text(screen, R.id.meterBetaBtn));
        assertEquals("  0 Z  ", text(screen, R.id.meterGammaBtn));
        assertEquals(10f, ((Gauge) screen.findViewById(R.id.pointerSpeedometer)).getSpeed(), 0);
        assertFalse(playing(screen, "mediaPlayer"));

        // sqrt(90.7² + 120²) is about 150.4 and shows as 150. The gauge reads 30, again one fifth,
        // and the high beep plays because 150 is above 140.
        read(-90.7f, 0, 120);
        assertEquals("150 μT", text(screen, R.id.m_value));
        assertEquals("INTENSE METAL ACTIVITY DETECTED", text(screen, R.id.status));
        assertEquals("  -90 X  ", text(screen, R.id.meterAlphaBtn));
        assertEquals(30f, ((Gauge) screen.findViewById(R.id.pointerSpeedometer)).getSpeed(), 0);
        assertTrue(playing(screen, "mediaPlayer2"));
        assertUpArrowFinishes(screen);
    }

    @Test
    public void graphShowsFieldStatusAxesGaugeAndBeeps() {
        GraphCameraDetector screen = open(GraphCameraDetector.class);
        assertEquals("Your phone sensor is working", ShadowToast.getTextOfLatestToast());

        // sqrt(60² + 80²) = 100 is the medium band. This gauge stands at 40, two fifths of the
        // strength, unlike the meter's one fifth, and the low beep plays.
        read(0, 60, 80);
        assertEquals("100 μT", text(screen, R.id.m_value));
        assertEquals("MEDIUM METAL ACTIVITY DETECTED", text(screen, R.id.status));
        assertEquals("  60 Y  ", text(screen, R.id.graphBetaBtn));
        assertEquals("  80 Z  ", text(screen, R.id.graphGammaBtn));
        assertEquals(40f, ((Gauge) screen.findViewById(R.id.pointerSpeedometer)).getSpeed(), 0);
        assertTrue(playing(screen, "mediaPlayer"));

        // 250 puts this gauge at 100, and the low beep is no longer playing once the high one
        // starts.
        read(250, 0, 0);
        assertEquals("250 μT", text(screen, R.id.m_value));
        assertEquals("INTENSE METAL ACTIVITY DETECTED", text(screen, R.id.status));
        assertEquals("  250 X  ", text(screen, R.id.graphAlphaBtn));
        assertEquals(100f, ((Gauge) screen.findViewById(R.id.pointerSpeedometer)).getSpeed(), 0);
        assertFalse(playing(screen, "mediaPlayer"));
        assertTrue(playing(screen, "mediaPlayer2"));
        assertUpArrowFinishes(screen);
    }

    @Test
    public void digitalMeterShowsFieldStatusAxesDigitsAndBeeps() {
        DigitalMeterDetector screen = open(DigitalMeterDetector.class);
        assertEquals("Your phone sensor is working", ShadowToast.getTextOfLatestToast());

        // 130.9 shows as 130 in every view: the high band, but the low beep, since 130 is not
        // above 140. The digit view shows the strength itself, with no scaling.
        read(0, 0, 130.9f);
        assertEquals("130 μT", text(screen, R.id.m_value));
        assertEquals("HIGH METAL ACTIVITY DETECTED", text(screen, R.id.status));
        assertEquals("  130 Z  ", text(screen, R.id.graphGammaBtn));
        assertEquals("130", text(screen, R.id.pointerSpeedometer));
        assertTrue(playing(screen, "mediaPlayer"));

        // sqrt(12² + 5²) = 13 is below 50, so the status is the lowest band.
        read(12, 5, 0);
        assertEquals("13 μT", text(screen, R.id.m_value));
        assertEquals("LOW QUANTITY METAL DETECTED", text(screen, R.id.status));
        assertEquals("  12 X  ", text(screen, R.id.graphAlphaBtn));
        assertEquals("13", text(screen, R.id.pointerSpeedometer));
        assertUpArrowFinishes(screen);
    }

    /**
     * The three screens that share the band and beep rules tested below.
     */
    private static final List<Class<? extends Activity>> METERS =
            Arrays.asList(CameraDetecter.class, GraphCameraDetector.class, DigitalMeterDetector.class);

    private static <T extends Activity> T open(Class<T> meter) {
        return Robolectric.buildActivity(meter).setup().get();
    }

    @Test
    public void statusBandsChangeAtTheirEdges() {
        // Pairs on both sides of each band edge: 49/50, 80/81, 120/121 and 140/141. The lower end
        // of a band is inclusive, so 50 already reads LOW METAL ACTIVITY, and 140 still reads
        // HIGH. One screen takes all eight readings in turn.
        int[] strengths = {49, 50, 80, 81, 120, 121, 140, 141};
        String[] bands = {"LOW QUANTITY METAL", "LOW METAL ACTIVITY", "LOW METAL ACTIVITY",
                "MEDIUM METAL ACTIVITY", "MEDIUM METAL ACTIVITY", "HIGH METAL ACTIVITY",
                "HIGH METAL ACTIVITY", "INTENSE METAL ACTIVITY"};
        for (Class<? extends Activity> meter : METERS) {
            Activity screen = open(meter);
            for (int i = 0; i < strengths.length; i++) {
                read(strengths[i], 0, 0);
                assertEquals(meter.getSimpleName() + " at " + strengths[i],
                        bands[i] + " DETECTED", text(screen, R.id.status));
            }
        }
    }

    /** Each reading on a fresh screen: which of the two beeps it starts. */
    @Test
    public void lowBeepSoundsOnlyFrom51To139AndHighBeepAbove140() {
        // 50 and 140 start neither beep, 51 and 139 start the low one, and only 141 starts the
        // high one.
        int[] strengths = {50, 51, 139, 140, 141};
        boolean[] low = {false, true, true, false, false};
        boolean[] high = {false, false, false, false, true};
        for (Class<? extends Activity> meter : METERS) {
            for (int i = 0; i < strengths.length; i++) {
                // A fresh screen for each reading, so no beep carries over from the previous one.
                Activity screen = open(meter);
                read(strengths[i], 0, 0);
                String at = meter.getSimpleName() + " at " + strengths[i];
                assertEquals(at, low[i], playing(screen, "mediaPlayer"));
                assertEquals(at, high[i], playing(screen, "mediaPlayer2"));
            }
        }
    }

    /** The low beep, stopped by a reading above 140, sounds again back in its band, as on a phone. */
    @Test
    public void lowBeepSoundsAgainAfterTheHighBeep() {
        for (Class<? extends Activity> meter : METERS) {
            Activity screen = open(meter);
            read(100, 0, 0);
            // Set after the first reading so that the low player exists. With EMULATE the shadow
            // follows MediaPlayer's state rules, so a stopped player that is started again without
            // being prepared does not play.
            shadowOf(player(screen, "mediaPlayer"))
                    .setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // 150 stops the low beep and starts the high one. The next 100 must bring the low beep
            // back, which it can only do if the screen returns the player to a playable state.
            read(150, 0, 0);
            read(100, 0, 0);
            assertTrue(meter.getSimpleName(), playing(screen, "mediaPlayer"));
            assertEquals("MEDIUM METAL ACTIVITY DETECTED", text(screen, R.id.status));
        }
    }

    @Test
    public void withoutMagnetometerEachMeterSaysSo() {
        // Taking the sensor out of the shadow SensorManager copies a phone that has none.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE)).removeSensor(magnetometer);
        for (Class<? extends Activity> meter : METERS) {
            // Reset so that the toast checked belongs to this screen and not to the previous one.
            ShadowToast.reset();
            open(meter);
            assertEquals(meter.getSimpleName(), "Your phone does not have the required sensor.",
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void firstReadingAbove140ShowsOnTheDigitalMeter() {
        DigitalMeterDetector screen = open(DigitalMeterDetector.class);
        // The very first event is already above 140. Digits, status and high beep must all update,
        // and no new toast replaces the start-up one.
        read(200, 0, 0);
        assertEquals("200 μT", text(screen, R.id.m_value));
        assertEquals("INTENSE METAL ACTIVITY DETECTED", text(screen, R.id.status));
        assertEquals("200", text(screen, R.id.pointerSpeedometer));
        assertTrue(playing(screen, "mediaPlayer2"));
        assertEquals("Your phone sensor is working", ShadowToast.getTextOfLatestToast());
    }
}
