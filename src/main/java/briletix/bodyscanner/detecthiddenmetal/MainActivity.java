/*
 * Binds each button of the activity_main layout to an explicit Intent for one screen class,
 * through the open helper. The layout has to be set before any open call, because findViewById
 * looks only in the content view, and a missing id would give null and make setOnClickListener
 * throw.
 */
package briletix.bodyscanner.detecthiddenmetal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen. Each of its five buttons opens one of the app's top screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.meter_btn, CameraDetecter.class);
        open(R.id.graph_btn, GraphCameraDetector.class);
        open(R.id.digital_btn, DigitalMeterDetector.class);
        open(R.id.tips_btn, Location.class);
        open(R.id.privacy_btn, PrivacyPolicy.class);
    }

    /**
     * The target class is final so that the anonymous listener can capture it. The Intent is built
     * at click time, so each click starts the screen again.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, screen);
                startActivity(i);
            }
        });
    }
}
