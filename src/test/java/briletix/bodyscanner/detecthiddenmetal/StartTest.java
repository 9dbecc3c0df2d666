/*
 * Checks the app's entry point and provides the helpers that the other test files reuse. launch
 * resolves the MAIN/LAUNCHER activity from the manifest instead of naming MainActivity, so
 * manifest wiring is tested too. click performs a button click, checks which class the shadow
 * recorded as started, and builds that screen from the recorded Intent. title reads the support
 * action bar's title.
 */
package briletix.bodyscanner.detecthiddenmetal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's launcher opens each of the five top screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the screen that the manifest names as MAIN/LAUNCHER, as the home screen does. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If the manifest declares no launcher this gives null, and the next line throws
        // NullPointerException.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> screen =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launch Intent is passed on, so getIntent in the screen returns ACTION_MAIN, as it
        // would from the home screen.
        return Robolectric.buildActivity(screen, main).setup().get();
    }

    /** Clicks a button on a screen and opens the screen that it starts. */
    static <T extends Activity> T click(Activity from, int buttonId, Class<T> expected) {
        from.findViewById(buttonId).performClick();
        // getNextStartedActivity consumes the recorded Intent, so each click reads its own. A
        // click that starts nothing gives null and fails at getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void eachLauncherButtonOpensItsScreen() throws Exception {
        Activity start = launch();
        // All five clicks come from the same start screen, so its buttons must stay usable after
        // each one.
        assertEquals("Detect by Meter", title(click(start, R.id.meter_btn, CameraDetecter.class)));
        assertEquals("Detect by Graph", title(click(start, R.id.graph_btn, GraphCameraDetector.class)));
        assertEquals("Detect by Digital meter",
                title(click(start, R.id.digital_btn, DigitalMeterDetector.class)));
        assertEquals("Tips and Tricks", title(click(start, R.id.tips_btn, Location.class)));
        assertEquals("Privacy Policy", title(click(start, R.id.privacy_btn, PrivacyPolicy.class)));
    }

    static String title(AppCompatActivity screen) {
        // getSupportActionBar is null for a theme without an action bar, which would throw here.
        return screen.getSupportActionBar().getTitle().toString();
    }
}
