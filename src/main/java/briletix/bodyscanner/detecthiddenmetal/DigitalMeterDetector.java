/*
 * Shows magnetometer readings on a digital speed display. Each reading's axis values give a field
 * magnitude in microtesla truncated to a whole number. That number is shown directly on the
 * display, picks a status band and chooses a normal beep for 51 to 139 or a high beep above 140.
 * The sensor listener lives from onResume to onPause, and onDestroy releases both MediaPlayers.
 */
package briletix.bodyscanner.detecthiddenmetal;

import android.annotation.SuppressLint;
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

import com.github.capur16.digitspeedviewlib.DigitSpeedView;
import com.github.capur16.digitspeedviewlib.OnSpeedChangeListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

public class DigitalMeterDetector extends AppCompatActivity implements SensorEventListener {
    /**
     * Single raw sound id read as beep[0]; high_beep is used the same way for the second player.
     */
    int[] beep={R.raw.beep};
    MediaPlayer mediaPlayer;
    int[] high_beep={R.raw.high_beep};
    /**
     * Left null until the first reading above 140 creates it.
     */
    MediaPlayer mediaPlayer2;
    private TextView value;
    private TextView status;
    private SensorManager sensorManager;
    DigitSpeedView speedMeter;
    Button graphAlphaBtn,graphBetaBtn,graphGammaBtn;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_meter_detector);
        Toolbar toolbar = findViewById(R.id.mCustomToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#395B50"));
        getSupportActionBar().setTitle("Detect by Digital meter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        graphAlphaBtn =findViewById(R.id.graphAlphaBtn);
        graphBetaBtn =findViewById(R.id.graphBetaBtn);
        graphGammaBtn =findViewById(R.id.graphGammaBtn);

        MobileAds.initialize(this,getResources().getString(R.string.banner_Ad) );
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        value = findViewById(R.id.m_value);
        status = findViewById(R.id.status);
        speedMeter =findViewById(R.id.pointerSpeedometer);


        //magnetometer sensor
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        mediaPlayer=MediaPlayer.create(this,beep[0]);

        // Only informs the user; onResume registers for the sensor whether or not it exists.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            // Success Sensor is available
            Toasty.success(this, "Your phone sensor is working", Toast.LENGTH_LONG, true).show();


        } else {
            // Failure! No magnetometer!
            Toasty.error(this, "Your phone does not have the required sensor.", Toast.LENGTH_LONG, true).show();

        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onSensorChanged(SensorEvent event) {


        try {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

                float mag_x = event.values[0];
                float mag_y = event.values[1];
                float mag_z = event.values[2];

                // The cast drops the fraction: x=20, y=20, z=10 gives sqrt(900)=30, and x=90,
                // y=120, z=0 gives sqrt(22500)=150.
                long strength = (long) Math.sqrt(mag_x * mag_x + mag_y * mag_y + mag_z * mag_z);

                //Branching based on whether or not the strength of the field has been exceeded.
                if (strength > 50 && strength < 140) {
                    //if mediaPlayer is null fetch the beep sound from raw
                    if (mediaPlayer == null) {

                        mediaPlayer = MediaPlayer.create(this, beep[0]);
                    }
                    // Starts the beep only for 51 to 139; 50 and 140 start no sound at all.
                    mediaPlayer.start();
                }

                if (strength > 140) {
                    // For readings above 140 the beep is stopped here without prepare; the block
                    // below, which also matches them, prepares it again.
                    mediaPlayer.stop();//stop

                    if (mediaPlayer2 == null) {

                        mediaPlayer2 = MediaPlayer.create(this, high_beep[0]);
                    }
                    mediaPlayer2.start();
                }
                if(strength <= 50 || strength >= 140) {
                    if(mediaPlayer!=null){
                        // Prepare returns a stopped player to a state where start works again; for
                        // 150 this runs after the high beep has started.
                        mediaPlayer.stop();
                        mediaPlayer.prepare();
                    }
                }

                // Status bands are under 50, 50 to 80, 81 to 120, 121 to 140 and over 140; 30 from
                // the trace gives the low quantity text, 150 the intense one.
                if(strength < 50){
                    // The value colour is not touched here, so red from an earlier reading of 50
                    // or more remains.
                    status.setText("LOW QUANTITY METAL DETECTED");
                }
                else if (strength >= 50 && strength <= 80){
                    status.setText("LOW METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                }
                else if (strength > 80 && strength <= 120){
                    status.setText("MEDIUM METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                }
                else if (strength > 120 && strength <= 140){
                    status.setText("HIGH METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                }

                else if (strength > 140){
                    status.setText("INTENSE METAL ACTIVITY DETECTED");
                    value.setTextColor(Color.RED);
                }
                // Truncation is toward zero: an axis value of 7.9 shows as 7 and -7.9 as -7.
                int x = (int) mag_x;
                int y = (int) mag_y;
                int z = (int) mag_z;


                value.setText("" + strength + " \u03bcT");
                // Each graph button gets its component padded with spaces and an axis letter, e.g.
                // 90 on x gives "  90 X  ".
                graphAlphaBtn.setText("" +"  "+x+" X  ");
                graphBetaBtn.setText("" +"  "+y+" Y  ");
                graphGammaBtn.setText("" +"  "+z+" Z  ");

                // Math.round takes strength as a float and returns the same whole value as an
                // int, e.g. 75 stays 75.
                speedMeter.updateSpeed(Math.round(strength));
                // A new listener with an empty body replaces the previous one on every reading, so
                // speed changes trigger nothing.
                speedMeter.setOnSpeedChangeListener(new OnSpeedChangeListener() {
                    @Override
                    public void onSpeedChange(DigitSpeedView view, boolean isIncreasing) {
                    }
                });






            }
        } catch (Exception e){

            // Exceptions from the event, prepare, the players or the views all end here, and the
            // reading's remaining updates are skipped.
            Toasty.error(this, "Your phone does not have the required hardware.", Toast.LENGTH_LONG, true).show();

        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterListener in onPause, so readings arrive only while the activity is
        // resumed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mediaPlayer is null if create failed and mediaPlayer2 if no reading ever exceeded 140;
        // the checks cover both.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        if(mediaPlayer2!=null){
            mediaPlayer2.release();
        }
    }
}
