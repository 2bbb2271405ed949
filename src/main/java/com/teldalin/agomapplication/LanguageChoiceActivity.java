/*
 * Lets the user choose English or Marathi. The choice is stored as the int "marathi" (0 or 1) in
 * the "Locale" preferences, applied to the resources configuration, and then CategoryActivity is
 * opened. A 30-second Timer restarts on each resume and picks English if nothing is chosen; it is
 * cancelled on pause and destroy and before the language, help and link actions start another
 * screen. onStart sets up the AppRate prompt, and the screen also offers online shopping, offline
 * purchase through PaymentDetailsActivity, help and connectivity-gated links. Back must be pressed
 * twice within two seconds to exit.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LanguageChoiceActivity extends AppCompatActivity implements View.OnClickListener {

    ImageButton buttonMarathi,buttonEnglish;
    SharedPreferences sharedPreferences;
    /**
     * Set to true by the first back press and cleared two seconds later.
     */
    boolean isPressed = false;
    /**
     * Stays null until the first onResume; the menu, link and language handlers call cancel() on
     * it and so assume onResume has already run.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_choice);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        buttonMarathi = findViewById(R.id.buttonMarathi);
        buttonEnglish = findViewById(R.id.buttonEnglish);

        sharedPreferences= getSharedPreferences("Locale",MODE_PRIVATE);

        buttonMarathi.setOnClickListener(this);
        buttonEnglish.setOnClickListener(this);

        setAgomeHyperLink();
    }

    @Override
    protected void onStart() {
        // monitor() records this launch, and the check below shows the rating dialog only once the
        // install-days (2), launch-count (2) and remind-interval (1) thresholds are met.
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(2)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    // Left empty, so only the library itself reacts to the dialog buttons.
                    @Override
                    public void onClickButton(int which) {

                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        super.onStart();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_language_activity, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }

        if (id == R.id.action_Help) {
            // Cancelled before leaving so the English fallback cannot fire while help is open.
            timer.cancel();
            callHelp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void callHelp() {
        Intent intent = new Intent(this,HelpActivity.class);
        startActivity(intent);
    }
    private void callFacebook() {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        boolean isInternetConnected =  connectionDetector.isConnectingToInternet();
        if(isInternetConnected)
        {
            // The timer is cancelled only when the link actually opens; when offline it keeps
            // running.
            timer.cancel();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(Intent.createChooser(intent, "Choose browser..."));

        }
    }

    private void setAgomeHyperLink()
    {
        TextView hyperLink = findViewById(R.id.textViewHyperLink);
        LocalDetector detector = new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");
        Typeface f = detector.getTypeFace();
        hyperLink.setTypeface(f);
        // Html.fromHtml renders the markup held in the hyperLink string resource.
        hyperLink.setText(Html.fromHtml(getString(R.string.hyperLink)));
        hyperLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                boolean isInternetConnected =  connectionDetector.isConnectingToInternet();
                if(isInternetConnected)
                {
                    timer.cancel();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example/index.php"));
                    startActivity(Intent.createChooser(intent, "Choose browser..."));

                }

            }
        });
    }


    /**
     * Called both from a click and from the Timer's background thread. It stores flag 0, sets the
     * JVM default and the resources locale to en-UK, then opens CategoryActivity.
     */
    private void buttonEnglishCall()
    {
        timer.cancel();
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("marathi",0);
        editor.commit();
        Locale ENGLISH = new Locale("en", "UK");
        Locale.setDefault(ENGLISH);
        Configuration config = new Configuration();
        config.locale = ENGLISH;
        // A fresh Configuration carrying only the locale is applied.
        getBaseContext().getResources().updateConfiguration(config, null);
        Intent i = new Intent(this,CategoryActivity.class);
        startActivity(i);
    }
    /**
     * Mirrors the English path with flag 1, which CustomerDetailsActivity reads on resume to
     * reapply mr-IN.
     */
    private void buttonMarathiClick()
    {
        timer.cancel();
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("marathi",1);
        editor.commit();
        Locale MARATHI = new Locale("mr", "IN");
        Locale.setDefault(MARATHI);
        Configuration config = new Configuration();
        config.locale = MARATHI;
        getBaseContext().getResources().updateConfiguration(config, null);
        Intent i = new Intent(this, CategoryActivity.class);
        startActivity(i);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Button bt_offline = findViewById(R.id.bt_buyOffline);
        Button bt_online = findViewById(R.id.bt_online);

        LocalDetector detector = new LocalDetector(getApplicationContext(),"fonts/Time Roman Bold.ttf");
        bt_offline.setTypeface(detector.getTypeFace());
        bt_online.setTypeface(detector.getTypeFace());

        // The previous timer is cancelled so a resume after a pause cannot leave two countdowns. A
        // cancelled Timer cannot be rescheduled, so a new one is made.
        if(timer!=null)
        {
            timer.cancel();
        }


        // Falls back to English if no language is picked within 30 seconds
        timer = new Timer();
        // 30000 ms gives the user 30 seconds before English is chosen automatically.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                buttonEnglishCall();
            }
        }, 30000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        finish();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Only the two language buttons use this listener.
        switch (v.getId()) {
            case R.id.buttonEnglish:
                buttonEnglishCall();
                break;
            case R.id.buttonMarathi:
                buttonMarathiClick();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Stopping the countdown here means returning to the screen starts a full fresh 30
        // seconds.
        timer.cancel();
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        // A second press within the two-second window exits; System.exit(0) ends the whole
        // process.
        if(isPressed)
        {
            super.onBackPressed();
            timer.cancel();
            System.exit(0);
            finish();
        }
        else
        {
            isPressed = true;
            Toast.makeText(getApplicationContext(),"Press Again To Exit",Toast.LENGTH_SHORT).show();
        }


        // Every press, including the exiting one, schedules a reset. Example: a press at 0 s shows
        // the toast, a press at 1.5 s exits, but a press at 2.5 s shows the toast again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPressed=false;

            }
        },2000);
    }

    /**
     * Does nothing when offline. Below API 15 (ICE_CREAM_SANDWICH_MR1) the shop URL opens with a
     * plain view intent; otherwise it opens in a Custom Tab tinted with the app's primary colors.
     */
    public void shopOnline(View view) {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        boolean isInternetConnected =  connectionDetector.isConnectingToInternet();

        if(isInternetConnected) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop)));
                startActivity(i);
            } else {
                Uri uri = Uri.parse(getString(R.string.online_shop));

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.launchUrl(this, uri);

            }
        }
    }

    /**
     * Sends an empty "product" and no name or address extras, unlike the hand-off from
     * CustomerDetailsActivity.
     */
    public void shopOffline(View view) {
        Intent intent = new Intent(this,PaymentDetailsActivity.class);
        intent.putExtra("product", "");
        startActivity(intent);
    }

}
