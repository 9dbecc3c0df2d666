/*
 * Changing-room screen whose button opens a fresh share dialog each time. A checkbox there sets a
 * detail line to a camera-found or safe message. The share action sends the typed place with that
 * result through a plain-text chooser or asks for a place when it is empty, and the cancel action
 * dismisses the dialog.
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

public class Changing_Room extends AppCompatActivity {
    ImageView bk_btn;
    Button shareTestBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changing__room);

        shareTestBtn = findViewById(R.id.shareTestBtn);
        shareTestBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                // Each press creates and inflates its own Dialog, so the place field and checkbox
                // start from the layout's defaults every time.
                final Dialog dialog = new Dialog(Changing_Room.this);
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
                        // The detail line is written only here, so it reflects the last toggle of
                        // the box in this dialog.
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
                        // Empty means equal to the empty string; whitespace alone is treated as a
                        // place and shared.
                        if (!place.equals("") && checkBox.isChecked()) {
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Checked gives the detail text plus a space plus the place, e.g.
                            // Found camera at this location Booth 3.
                            intent.putExtra(Intent.EXTRA_TEXT, textView.getText().toString() + " " + place);
                            startActivity(Intent.createChooser(intent, "Share using"));
                        } else if (!place.equals("") && !checkBox.isChecked()) {
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // Unchecked gives the place, two spaces, a capitalised safe sentence,
                            // a newline and a store link ending in getPackageName().
                            intent.putExtra(Intent.EXTRA_TEXT, place + "  Seems to be safe from hidden camera.\n" + " I found out with https://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(intent, "Share using"));

                        } else {
                            // Both branches above need a non-empty place, so only an empty one
                            // reaches here and this test always passes.
                            if (place.equals("")) {
                                Toast.makeText(Changing_Room.this, "Enter Location To Share", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });

                notBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share branches leave the dialog open; this action closes it.
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

    }


}
