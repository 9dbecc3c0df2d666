/*
 * Reads the magnetometer while the screen is in the foreground and turns each reading into a field
 * strength in microtesla, a status label, per-axis readouts and a gauge position. onResume
 * registers the activity as the sensor listener and onPause removes it, so onSensorChanged runs
 * only between those two calls and relies on the view fields that onCreate assigns. Two lazily
 * created MediaPlayers give a normal beep for moderate readings and a high beep for strong ones,
 * and onDestroy releases both.
 */
package briletix.bodyscanner.detecthiddenmetal;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.github.anastr.speedviewlib.base.Gauge;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

public class GraphCameraDetector extends AppCompatActivity implements SensorEventListener {
    Button graphAlphaBtn, graphBetaBtn, graphGammaBtn;
    private SensorManager sensorManager;
    private TextView value;
    private TextView status;
    MediaPlayer mediaPlayer ;
    MediaPlayer mediaPlayer2 ;
    Gauge gauge ;
    /**
     * Single-element arrays holding raw sound resource ids; only index 0 is read, when a player is
     * first created.
     */
    int[] beep = {R.raw.beep};
    int[] high_beep = {R.raw.high_beep};


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, goes through the same back handling; returning
     * true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_camera_detector);

        Toolbar toolbar = findViewById(R.id.mCustomToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#395B50"));
        getSupportActionBar().setTitle("Detect by Graph");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        graphAlphaBtn = findViewById(R.id.graphAlphaBtn);
        graphBetaBtn = findViewById(R.id.graphBetaBtn);
        graphGammaBtn = findViewById(R.id.graphGammaBtn);

        //==============================Banner_Ad==============================
        MobileAds.initialize(this,getResources().getString(R.string.banner_Ad));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        value = findViewById(R.id.m_value);
        status = findViewById(R.id.status);
        gauge = findViewById(R.id.pointerSpeedometer);


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);


        // Only reports whether a magnetometer exists; the screen still loads without one, and
        // onResume registers for the same sensor type either way.
        Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if(mSensor != null)
        {
            Toasty.success(this,"Your phone sensor is working",Toast.LENGTH_LONG,true).show();
        } else {
            Toasty.error(GraphCameraDetector.this,"Your phone does not have the required sensor.",Toast.LENGTH_LONG,true).show();
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long gaugeSpeed;
        try {
                if (event.sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD) return;

                float fx = event.values[0];
                float fy = event.values[1];
                float fz = event.values[2];
                // Magnitude of the three-axis vector, truncated toward zero by the long cast; for
                // example x=30, y=40, z=0 gives 50 μT.
                long field = (long) Math.sqrt(fx * fx + fy * fy + fz * fz);


                // The beep bands are exclusive at both ends: 50 gives no beep, 51 through 139 the
                // normal beep, 141 and up the high beep, and exactly 140 reaches only the stop
                // below.
                if (field > 50 && field < 140) {
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, beep[0]);
                    }
                    mediaPlayer.start();
                }

                if (field > 140) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    if (mediaPlayer2 == null) {
                        mediaPlayer2 = MediaPlayer.create(this, high_beep[0]);
                    }
                    mediaPlayer2.start();
                }

                // A stopped MediaPlayer must be prepared again before start() can play it, so
                // stopping and then preparing lets the next in-band reading restart the normal
                // beep; an IOException from prepare falls to the catch below.
                if (field <= 50 || field >= 140){
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.prepare();
                    }
                }

                // The status ranges are inclusive at their upper ends: 50 reads as low activity
                // and 140 as high, and only values under 50 leave the value text color unchanged.
                if (field < 50) {
                    status.setText("LOW QUANTITY METAL DETECTED");
                } else if (field >= 50 && field <= 80) {
                    status.setText("LOW METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                } else if (field > 80 && field <= 120) {
                    status.setText("MEDIUM METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                } else if (field > 120 && field <= 140) {
                    status.setText("HIGH METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                } else if (field > 140) {
                    status.setText("INTENSE METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                }
                value.setText(String.valueOf(field + " μT"));
                graphAlphaBtn.setText(String.valueOf("  " + (int)fx + " X  "));
                graphBetaBtn.setText(String.valueOf("  " + (int)fy + " Y  "));
                graphGammaBtn.setText(String.valueOf("  " + (int)fz + " Z  "));

                // Maps the field onto the gauge linearly so that 500 μT lands at 200; for example
                // 100 μT gives 100 / 500 * 200 = 40.
                gaugeSpeed = (long) ((field / 500d) * 200);

           }
        catch (Exception ex){
            Toasty.error(GraphCameraDetector.this,"Your phone does not have the required hardware.",Toast.LENGTH_LONG,true).show();
            // This return is required because gaugeSpeed is assigned only inside the try block.
            // Without it, the gauge call below would not compile.
            return;
        }

        try {
            gauge.speedTo(gaugeSpeed);
        }
        catch (Exception ex)
        {
            Toasty.error(GraphCameraDetector.this,"Your phone does not have the required hardware.",Toast.LENGTH_LONG,true).show();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Registers at normal delay each time the screen comes to the foreground; onPause unregisters,
     * so no readings arrive while it is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Releases whichever players were created; either may still be null if no reading ever reached
     * its band.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
    }

}
