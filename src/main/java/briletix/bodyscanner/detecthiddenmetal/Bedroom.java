/*
 * Bedroom screen with one button that opens a share dialog. The dialog's checkbox flips a detail
 * line between a camera-found and a safe message. Sharing combines the typed place with that state
 * into a plain-text send chooser, or shows a toast when the place is empty, and the cancel action
 * closes the dialog.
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

public class Bedroom extends AppCompatActivity {
    ImageView bk_btn;
    Button shareTestBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bedroom);
        shareTestBtn=findViewById(R.id.shareTestBtn);
        shareTestBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                // Built anew on each press from the custome_dialog layout, so no text or checkbox
                // state survives between openings.
                final Dialog dialog = new Dialog(Bedroom.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custome_dialog);
                final EditText editText=dialog.findViewById(R.id.ed);
                final CheckBox checkBox=dialog.findViewById(R.id.chk_box);

                final TextView textView=dialog.findViewById(R.id.txt_detail);
                TextView notBtn=dialog.findViewById(R.id.not);
                TextView shareBtn=dialog.findViewById(R.id.share);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Reads the box again rather than the isChecked argument; both agree, and
                        // the else-if holds whenever the first test fails.
                        if(checkBox.isChecked()){
                            textView.setText("Found camera at this location");

                        }
                        else if(!checkBox.isChecked())
                        {
                            textView.setText("This place is safe");

                        }
                    }
                });
                shareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String place=editText.getText().toString();
                        // An empty place fails both share tests; a place of spaces passes, as only
                        // equality with the empty string is checked.
                        if (!place.equals("") && checkBox.isChecked()){
                            Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // With the box checked the message is the detail line, a space, then
                            // the place, e.g. Found camera at this location Hall.
                            intent.putExtra(Intent.EXTRA_TEXT,textView.getText().toString()+" "+place);
                            startActivity(Intent.createChooser(intent,"Share using"));
                        }
                        else if (!place.equals("") && !checkBox.isChecked()){
                            Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // With the box unchecked the place leads the safe sentence, followed
                            // by a newline and a store link built from getPackageName().
                            intent.putExtra(Intent.EXTRA_TEXT,place+" seems to be safe from hidden camera."+"\n"+" I found out with https://play.google.com/store/apps/details?id="+getPackageName());
                            startActivity(Intent.createChooser(intent,"Share using"));

                        } else{
                            // Reached only with an empty place, because both branches above need a
                            // non-empty one, so the toast always appears.
                            if (place.equals("")){
                                Toast.makeText(Bedroom.this, "Enter Location To Share", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                });

                notBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing leaves the dialog open; this is the dialog's own way to close
                        // it.
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

    }

}
