/*
 * Turns magnetometer readings into a metal-activity display. Each reading's three axis values give
 * a field magnitude in microtesla, truncated to a whole number. That number selects a status band,
 * moves a pointer gauge and picks a normal beep for 51 to 139 or a high beep above 140. The
 * listener is registered in onResume and removed in onPause, and both MediaPlayers are released in
 * onDestroy.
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

import com.github.anastr.speedviewlib.base.Gauge;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

public class CameraDetecter extends AppCompatActivity implements SensorEventListener {
    /**
     * One raw sound id, read as beep[0]; high_beep works the same way.
     */
    int[] beep={R.raw.beep};
    /**
     * Created in onCreate and recreated on a reading if null; each stop is followed by prepare so
     * start can play it again.
     */
    MediaPlayer mediaPlayer;
    int[] high_beep={R.raw.high_beep};
    MediaPlayer mediaPlayer2;
    private TextView value;
    private TextView status;
    private SensorManager sensorManager;
    Gauge gauge;
    Button meterAlphaBtn,meterBetaBtn,meterGammaBtn;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow to the back action; true marks it handled.
        onBackPressed();
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_detecter);

        Toolbar toolbar = findViewById(R.id.mCustomToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#395B50"));
        getSupportActionBar().setTitle("Detect by Meter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this,getResources().getString(R.string.banner_Ad) );
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        value = findViewById(R.id.m_value);
        status = findViewById(R.id.status);
        gauge=findViewById(R.id.pointerSpeedometer);

        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        mediaPlayer=MediaPlayer.create(this,beep[0]);
        meterAlphaBtn =findViewById(R.id.meterAlphaBtn);
        meterBetaBtn =findViewById(R.id.meterBetaBtn);
        meterGammaBtn =findViewById(R.id.meterGammaBtn);
        //magnetometer sensor
        // This only informs the user. onResume registers for the sensor either way.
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

                // The cast cuts the magnitude to a whole number: x=30, y=40, z=0 gives 50, and
                // x=100, y=100, z=20 gives about 142.8, stored as 142.
                long strength = (long) Math.sqrt(mag_x * mag_x + mag_y * mag_y + mag_z * mag_z);

                //Branching based on whether or not the strength of the field has been exceeded.
                if (strength > 50 && strength < 140) {
                    //if mediaPlayer is null fetch the beep sound from raw
                    if (mediaPlayer == null) {

                        mediaPlayer = MediaPlayer.create(this, beep[0]);
                    }
                    // Plays only for 51 to 139; exactly 50 or 140 starts neither sound.
                    mediaPlayer.start();
                }
                if(strength <= 50 || strength >= 140) {
                    if(mediaPlayer!=null){
                        // A stopped MediaPlayer needs prepare before start can play it again; an
                        // IOException from prepare falls to the outer catch and its error toast.
                        mediaPlayer.stop();
                        mediaPlayer.prepare();
                    }
                }

                if (strength > 140) {
                    // Readings above 140 already stopped and prepared the beep in the block above,
                    // so it is stopped and prepared again before the high beep starts.
                    mediaPlayer.stop();//stop
                    mediaPlayer.prepare();

                    if (mediaPlayer2 == null) {

                        mediaPlayer2 = MediaPlayer.create(this, high_beep[0]);
                    }
                    mediaPlayer2.start();
                }
                // Bands are below 50, 50 to 80, 81 to 120, 121 to 140 and above 140; 50 from the
                // trace above lands in the low activity band, 142 in the intense one.
                if(strength < 50){
                    // This band leaves the value colour as it was, so it stays red after any
                    // earlier reading of 50 or more.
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

                // Casts truncate toward zero, so -12.7 shows as -12.
                int x = (int) mag_x;
                int y = (int) mag_y;
                int z = (int) mag_z;


                // The escape is the micro sign, so 142 shows as 142 μT.
                value.setText("" + strength + " \u03bcT");
                meterAlphaBtn.setText("" +"  "+x+" X  ");
                meterBetaBtn.setText("" +"  "+y+" Y  ");
                meterGammaBtn.setText("" +"  "+z+" Z  ");

                // Scales strength to a fifth for the gauge, dropping fractions: 140 gives 28, 75
                // gives 15.
                long gaugeSpeed=(long)((double) strength/1000*200);
                try{
                    // Caught on its own, so the texts already set for this reading stay on screen
                    // when the gauge fails.
                    gauge.speedTo(gaugeSpeed);
                }
                catch (Exception e){

                    Toasty.error(this, "Your phone does not have the required hardware.", Toast.LENGTH_LONG, true).show();

                }




            }
        } catch (Exception e){

            // Any exception from the event, the players or the views lands here, and the callback
            // returns after the toast.
            Toasty.error(this, "Your phone does not have the required hardware.", Toast.LENGTH_LONG, true).show();

        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps readings arriving only while the
        // activity is resumed.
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
        // Either player can be null: mediaPlayer if create returned null, mediaPlayer2 if no
        // reading went above 140.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        if(mediaPlayer2!=null){
            mediaPlayer2.release();
        }
    }
}
