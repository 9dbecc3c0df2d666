/*
 * Bathroom screen whose single button opens a share dialog. Inside it, a checkbox switches a
 * detail line between a camera-found message and a safe message. The share action turns the typed
 * place and that state into a plain-text send chooser, or asks for a place when none is typed, and
 * the cancel action dismisses the dialog.
 */
package briletix.bodyscanner.detecthiddenmetal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Bathroom extends AppCompatActivity {
    ImageView bk_btn;
    Button shareTestBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bathroom);
        shareTestBtn = findViewById(R.id.shareTestBtn);
        shareTestBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                // A new Dialog is inflated on each press, so the typed place and checkbox state
                // never carry over from an earlier opening.
                final Dialog dialog = new Dialog(Bathroom.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custome_dialog);
                final EditText editText = dialog.findViewById(R.id.ed);
                final CheckBox checkBox = dialog.findViewById(R.id.chk_box);
                final TextView textView = dialog.findViewById(R.id.txt_detail);
                TextView notBtn = dialog.findViewById(R.id.not);
                TextView shareBtn = dialog.findViewById(R.id.share);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked shows the camera message and unchecked the safe one; the else-if
                        // always holds once the first test fails.
                        if (checkBox.isChecked()) {
                            textView.setText("Found camera at this location");
                        } else if (!checkBox.isChecked()) {
                            textView.setText("This place is safe");

                        }
                    }
                });

                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String place = editText.getText().toString();
                        // The place is compared with the empty string only, so a place of just
                        // spaces counts as typed.
                        if (!place.equals("") && checkBox.isChecked()) {
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Shares the detail line, a space and the place: checked with place
                            // Kitchen gives Found camera at this location Kitchen.
                            intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString() + " " + place);
                            startActivity(Intent.createChooser(intent, "Share using"));
                        } else if (!place.equals("") && !checkBox.isChecked()) {
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Unchecked with a place shares the place, the safe sentence, a
                            // newline and a store link ending in the package name from
                            // getPackageName().
                            intent.putExtra(Intent.EXTRA_TEXT, place + " seems to be safe from hidden camera.\n" + " I found out with https://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(intent, "Share using"));

                        }
                        else
                            {
                            // Only an empty place gets here, since the two branches above cover
                            // every non-empty place, so this test always passes.
                            if (place.equals("")) {
                                Toast.makeText(Bathroom.this, "Enter Location To Share", Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });



                notBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Neither share branch closes the dialog; this cancel action does.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
