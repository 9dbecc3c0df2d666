/*
 * Shows the privacy policy screen with a titled toolbar and an up arrow, plus a text view that
 * opens the full policy in a browser.
 */
package briletix.bodyscanner.detecthiddenmetal;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class PrivacyPolicy extends AppCompatActivity {
    TextView openBrowserText;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The up arrow goes through the normal back handling; true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Toolbar toolbar = findViewById(R.id.mCustomToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#395B50"));
        getSupportActionBar().setTitle("Privacy Policy");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        openBrowserText = findViewById(R.id.openBrowserText);
        // Sends an ACTION_VIEW intent for the policy web address and lets the system choose an app
        // that can open it.
        openBrowserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/metal-detector-body-scanner.html"));
                startActivity(browserIntent);
            }
        });
    }
}
