/*
 * Tests the Tips and Tricks screen, its four place screens with their share dialog, and the
 * privacy policy screen, reaching each through StartTest's launch and click. share opens a place's
 * dialog and types a place name. It ticks the box to share a found-camera message, then unticks it
 * to share a safe message that ends with the store link. Each message is checked in the SEND
 * Intent wrapped by the chooser that the place starts. Tips and policy must also finish on the up
 * arrow.
 */
package briletix.bodyscanner.detecthiddenmetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tips and Tricks with its four place screens and their share dialog, and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class TipsShareAndPolicyTest {
    /**
     * Added only to the safe message; the found-camera message carries no link.
     */
    private static final String STORE_LINK =
            "\n I found out with https://play.google.com/store/apps/details?id=briletix.bodyscanner.detecthiddenmetal";

    @Test
    public void tipsOpensEachPlaceAndShowsNoInterstitial() throws Exception {
        Location tips = StartTest.click(StartTest.launch(), R.id.tips_btn, Location.class);
        assertEquals("Tips and Tricks", StartTest.title(tips));
        StartTest.click(tips, R.id.bd_btn, Bedroom.class);
        StartTest.click(tips, R.id.bt_btn, Bathroom.class);
        StartTest.click(tips, R.id.changing_btn, Changing_Room.class);
        StartTest.click(tips, R.id.outside_btn, Outside.class);
        // Each of the four clicks consumed its own Intent, so this checks that no further
        // activity, such as an interstitial, was started.
        assertNull(shadowOf(tips).getNextStartedActivity());
        shadowOf(tips).clickMenuItem(android.R.id.home);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void eachPlaceSharesTickedAndUntickedResults() throws Exception {
        Location tips = StartTest.click(StartTest.launch(), R.id.tips_btn, Location.class);
        share(StartTest.click(tips, R.id.bd_btn, Bedroom.class), "Bed", " seems");
        share(StartTest.click(tips, R.id.bt_btn, Bathroom.class), "Bath", " seems");
        // Changing_Room words its safe message differently: two spaces and a capital S.
        share(StartTest.click(tips, R.id.changing_btn, Changing_Room.class), "Cubicle", "  Seems");
        share(StartTest.click(tips, R.id.outside_btn, Outside.class), "Lobby", " seems");
    }

    /**
     * safeWording is the text between the place name and the fixed ending, because the four
     * screens word it differently.
     */
    private static void share(Activity place, String where, String safeWording) {
        Dialog dialog = openShareDialog(place);
        CheckBox box = dialog.findViewById(R.id.chk_box);
        TextView detail = dialog.findViewById(R.id.txt_detail);
        ((EditText) dialog.findViewById(R.id.ed)).setText(where);

        // The box starts unticked, so the first click ticks it and sets the found-camera wording,
        // and the second click restores the safe wording.
        box.performClick();
        assertEquals("Found camera at this location", detail.getText().toString());
        dialog.findViewById(R.id.share).performClick();
        assertShared(place, "Found camera at this location " + where);

        box.performClick();
        assertEquals("This place is safe", detail.getText().toString());
        dialog.findViewById(R.id.share).performClick();
        assertShared(place, where + safeWording + " to be safe from hidden camera." + STORE_LINK);
        // Sharing leaves the dialog open, so both messages come from the same dialog.
        assertTrue(dialog.isShowing());
    }

    private static Dialog openShareDialog(Activity place) {
        place.findViewById(R.id.shareTestBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertShared(Activity place, String text) {
        Intent chooser = shadowOf(place).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The SEND Intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyPlaceAsksForOneAndNotClosesTheDialog() throws Exception {
        Location tips = StartTest.click(StartTest.launch(), R.id.tips_btn, Location.class);
        Bathroom place = StartTest.click(tips, R.id.bt_btn, Bathroom.class);
        Dialog dialog = openShareDialog(place);
        // With the place field left empty, share only shows a toast and starts nothing.
        dialog.findViewById(R.id.share).performClick();
        assertEquals("Enter Location To Share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(place).getNextStartedActivity());

        // The not button dismisses the dialog.
        dialog.findViewById(R.id.not).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyLinkOpensThePolicyPage() throws Exception {
        PrivacyPolicy policy = StartTest.click(StartTest.launch(), R.id.privacy_btn, PrivacyPolicy.class);
        assertEquals("Privacy Policy", StartTest.title(policy));
        // The link text opens the policy page by ACTION_VIEW and does not load it in the app.
        policy.findViewById(R.id.openBrowserText).performClick();
        Intent view = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy-policy.example/metal-detector-body-scanner.html",
                view.getDataString());
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
