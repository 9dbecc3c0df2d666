/*
 * Lets the user share a hidden-camera report for a place through the system share sheet. Each tap
 * on the share button builds a new dialog with a text field for the place, a checkbox whose state
 * swaps the detail text, a share action and a dismiss action. Sharing needs a non-empty place, and
 * the message then depends on whether the box is ticked.
 */
package briletix.bodyscanner.detecthiddenmetal;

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

public class Outside extends AppCompatActivity {
    ImageView bk_btn;
    Button shareTestBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outside);

        shareTestBtn = findViewById(R.id.shareTestBtn);
        shareTestBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // A fresh dialog is inflated on each tap, so its fields start from the layout
                // defaults every time; its views are found in the dialog, not in the activity.
                final Dialog dialog = new Dialog(Outside.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custome_dialog);

                final EditText editText = dialog.findViewById(R.id.ed);
                final CheckBox checkBox = dialog.findViewById(R.id.chk_box);
                final TextView textView = dialog.findViewById(R.id.txt_detail);
                final TextView notBtn = dialog.findViewById(R.id.not);
                final TextView shareBtn = dialog.findViewById(R.id.share);

                // Keeps the detail text in step with the box so that the checked share branch can
                // read it back.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isChecked()){
                            textView.setText("Found camera at this location");
                        }
                        else if(!buttonView.isChecked()) {
                            textView.setText("This place is safe");
                        }
                    }
                });

                shareBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        String place = editText.getText().toString();
                        // The empty check is exact, so a place made only of spaces counts as
                        // entered. When checked, the message is the detail text plus the place,
                        // for example "Found camera at this location Mall".
                        if (!place.equals("") && checkBox.isChecked()){
                            Intent myIntent = new Intent(Intent.ACTION_SEND);
                            myIntent.setType("text/plain");
                            String shareText = textView.getText().toString()+ " " + place;
                            myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(myIntent, "Share using"));
                        }else if (!place.equals("") && !checkBox.isChecked() ){
                            Intent myIntent = new Intent(Intent.ACTION_SEND);
                            myIntent.setType("text/plain");
                            String shareText = place + " seems to be safe from hidden camera.\n I found out with https://play.google.com/store/apps/details?id="+getPackageName();
                            myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(myIntent, "Share using"));
                        }else if(place.equals("")){
                            Toast.makeText(Outside.this,"Enter Location To Share",Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                // Dismisses without sharing; the share action itself leaves the dialog open.
                notBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
