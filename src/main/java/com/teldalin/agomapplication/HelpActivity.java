/*
 * Shows a fixed help screen under the shared custom action bar and styles its text with two asset
 * fonts. onCreate looks up nineteen text views inside the help RelativeLayout, and onResume, which
 * always follows onCreate, gives each view either the normal or the bold Times face. The options
 * menu holds a facebook item that opens its link only when a connection is detected.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HelpActivity extends AppCompatActivity {
    /**
     * The numbering skips some ids (2, 5, 9, 13, ...); views with those ids are not looked up or
     * styled here.
     */
    TextView t1, t3, t4, t6, t7, t8, t10, t11, t12, t14, t15, t16, t18, t19, t20, t22, t23, t24, t26;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        // Lookups go through rl, so these ids must exist inside help_RelativeLayout.
        RelativeLayout rl = findViewById(R.id.help_RelativeLayout);
        t1 = rl.findViewById(R.id.textView_Help1);
        t3 = rl.findViewById(R.id.textView_Help3);
        t4 = rl.findViewById(R.id.textView_Help4);
        t6 = rl.findViewById(R.id.textView_Help6);
        t7 = rl.findViewById(R.id.textView_Help7);
        t8 = rl.findViewById(R.id.textView_Help8);
        t10 = rl.findViewById(R.id.textView_Help10);
        t11 = rl.findViewById(R.id.textView_Help11);
        t12 = rl.findViewById(R.id.textView_Help12);
        t14 = rl.findViewById(R.id.textView_Help14);
        t15 = rl.findViewById(R.id.textView_Help15);
        t16 = rl.findViewById(R.id.textView_Help16);
        t18 = rl.findViewById(R.id.textView_Help18);
        t19 = rl.findViewById(R.id.textView_Help19);
        t20 = rl.findViewById(R.id.textView_Help20);
        t22 = rl.findViewById(R.id.textView_Help22);
        t23 = rl.findViewById(R.id.textView_Help23);
        t24 = rl.findViewById(R.id.textView_Help24);
        t26 = rl.findViewById(R.id.textView_Help26);
    }

    @Override
    protected void onResume() {

        // Both faces are loaded from assets on every resume rather than cached. createFromAsset
        // throws if an asset path is missing.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Times_New_Roman_Normal.ttf");
        Typeface fontBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Time Roman Bold.ttf");

        // Normal weight goes to t6 and then every fourth id up to t26 (6, 10, 14, 18, 22, 26). All
        // the other views get the bold face.
        t1.setTypeface(fontBold);
        t6.setTypeface(font);
        t10.setTypeface(font);

        t3.setTypeface(fontBold);
        t4.setTypeface(fontBold);
        t7.setTypeface(fontBold);
        t8.setTypeface(fontBold);
        t11.setTypeface(fontBold);
        t12.setTypeface(fontBold);
        t14.setTypeface(font);
        t15.setTypeface(fontBold);
        t16.setTypeface(fontBold);
        t18.setTypeface(font);
        t19.setTypeface(fontBold);
        t20.setTypeface(fontBold);
        t22.setTypeface(font);
        t23.setTypeface(fontBold);
        t24.setTypeface(fontBold);
        t26.setTypeface(font);
        // super.onResume is called only after every view has been styled.
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * When offline nothing happens and no message is shown.
     */
    private void callFacebook() {
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        boolean isInternetConnected = connectionDetector.isConnectingToInternet();

        if(isInternetConnected) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(Intent.createChooser(intent, "Choose browser..."));
        }
    }
}
