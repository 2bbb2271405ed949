/*
 * Shows six category image buttons that open product screens, plus buttons for an online shop and
 * an offline payment screen. onResume may switch the app to the mr-IN locale when the "Locale"
 * preferences hold marathi=1, then picks the Marathi or default image set to match the current
 * locale, and creates the MediaPlayer if there is none. The first options-menu item starts and
 * pauses that player and swaps its play/pause icon; onPause, onCompletion and onBackPressed set
 * the icon back to play, and back also releases the player. onCreate must run before onResume,
 * because it fills the image button fields and current, which onResume reads.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, AdapterView.OnItemClickListener{
/**
 * Created in onResume only when null, and set to null in onBackPressed after release, so a null
 * value means the next onResume builds a new player.
 */
MediaPlayer mediaPlayer;
    ImageButton imageButton,imageButton2,imageButton3,imageButton4,imageButton5,imageButton6;
    RelativeLayout relativeLayout;
    /**
     * Assigned only in onOptionsItemSelected, so it stays null until the user taps a menu item;
     * onCompletion checks it before changing the icon.
     */
    MenuItem menuItemMy;
    /**
     * Locale used to choose the image set; read in onCreate and read again in onResume after the
     * stored preference switches the app to mr-IN.
     */
    Locale current;
    int[] categoryName;
    Intent intent;
    LocalDetector localDetector;
    AdapterForCategory adapter;
    int listViewHeight;
    /**
     * Kept from onCreateOptionsMenu so other callbacks can change the icon of item 0, the sound
     * toggle.
     */
    private Menu menu;
    private  int lang=0; //eng







    /**
     * Stores the menu before inflating it so that item 0 can be reached later from
     * onOptionsItemSelected, onPause and onBackPressed.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_category, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Remembered so that onCompletion can restore the play icon when playback ends on its own,
        // without a tap.
        menuItemMy=menu.getItem(0);


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_Sound) {
            // A player that is stopped or paused starts and shows the pause icon; a playing one
            // pauses and shows the play icon.
            if(!mediaPlayer.isPlaying()){
                mediaPlayer.start();
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_pause_circle_outline_white_48dp));
            }
            else {
                mediaPlayer.pause();
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_play_circle_outline_white_48dp));
            }
            return true;
        }

        else  if(id==R.id.facebook){
            callFacebook();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the facebookLink string in a chooser of apps that can view it, only when
     * ConnectionDetector reports a connected network; otherwise that check shows its own error
     * toast and nothing opens.
     */
    private void callFacebook() {
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            Uri uri = Uri.parse(getString(R.string.facebookLink)); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(Intent.createChooser(intent, "Choose browser..."));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);

        // Snapshot of the configuration locale, which onResume compares against mr-IN.
        current = getResources().getConfiguration().locale;

        Intent i =getIntent();
        // A missing "marathi" extra leaves lang at 0.
        lang=i.getIntExtra("marathi",0);
        // Replaces the default action bar content with the layout_my_actionbar view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);
        imageButton=findViewById(R.id.imageButton);
        imageButton2=findViewById(R.id.imageButton2);
        imageButton3=findViewById(R.id.imageButton3);
        imageButton4=findViewById(R.id.imageButton4);
        imageButton5=findViewById(R.id.imageButton5);
        imageButton6=findViewById(R.id.imageButton6);

        localDetector=new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");

        relativeLayout=findViewById(R.id.RelativeLayout);
    }

    @Override
    protected void onPause() {
        // Pauses the sound when the screen leaves the foreground and resets the toggle icon; any
        // exception is shown as a long toast instead of being thrown.
        try {
            if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_play_circle_outline_white_48dp));

            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
        }

        super.onPause();

    }

    @Override
    protected void onResume() {
        // The buy buttons get the bold font here, on every resume.
        final Locale marathi=new Locale("mr","IN");
        Button button=findViewById(R.id.bt_buyOffline);
        Button button1=findViewById(R.id.bt_online);

        LocalDetector localDetector = new LocalDetector(getApplicationContext(),"fonts/Time Roman Bold.ttf");
        button.setTypeface(localDetector.getTypeFace());
        button1.setTypeface(localDetector.getTypeFace());
        SharedPreferences sharedPreferences=getSharedPreferences("Locale",MODE_PRIVATE);
        // Only the stored value 1 forces mr-IN, and the update is skipped when the locale already
        // equals it; current is read again so the image choice below sees the new locale.
        if(sharedPreferences.getInt("marathi",0)==1){
            if(!current.equals(marathi)){
                Locale marathiLocale = new Locale("mr","IN");
                Locale.setDefault(marathiLocale);
                Configuration config = new Configuration();
                config.locale = marathiLocale;
                getBaseContext().getResources().updateConfiguration(config, null);
                current = getResources().getConfiguration().locale;

            }
        }

        // Locale.equals compares language, country and variant, so only exactly mr-IN picks the
        // Marathi images; for example, plain "mr" with no country gets the default set.
        if(current.equals(marathi)){
            imageButton.setImageResource(R.drawable.search_marathi);
            imageButton2.setImageResource(R.drawable.senior_marathi);
            imageButton3.setImageResource(R.drawable.beauty_marathi);
            imageButton4.setImageResource(R.drawable.young_marathi);
            imageButton5.setImageResource(R.drawable.women_marathi);
            imageButton6.setImageResource(R.drawable.other_marathi);
        }
        else {


            imageButton.setImageResource(R.drawable.search);
            imageButton2.setImageResource(R.drawable.senior);
            imageButton3.setImageResource(R.drawable.beauty);
            imageButton4.setImageResource(R.drawable.young);
            imageButton5.setImageResource(R.drawable.women);
            imageButton6.setImageResource(R.drawable.other);
        }
        // After onBackPressed has nulled the field, the next resume makes a new player and
        // registers this activity for its completion callback.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.w);
            mediaPlayer.setOnCompletionListener(this);
        }

        super.onResume();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }



    /**
     * Resets the toggle to the play icon when the sound ends; nothing changes if no menu item has
     * been tapped yet.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(menuItemMy!=null){
            menuItemMy.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_play_circle_outline_white_48dp));

        }
    }


    /**
     * Wraps each id of categoryName in a CategoryImage, keeping the order; an empty array gives an
     * empty list.
     */
    private ArrayList<CategoryImage> getCategoryImages() {
        ArrayList<CategoryImage> list = new ArrayList<>();
        for (int i = 0; i < categoryName.length; i++) {

            list.add(new CategoryImage(categoryName[i]));
        }
        return list;
    }

    /**
     * The player is released and the field cleared, whether it is playing or not.
     */
    @Override
    public void onBackPressed() {
        // The icon shows pause only while playing, so it is reset only in that case.
        if(mediaPlayer.isPlaying()){
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_play_circle_outline_white_48dp));
        }
        mediaPlayer.release();
        mediaPlayer=null;
        super.onBackPressed();
    }

    /**
     * Each of these click handlers opens its screen with no extras and keeps the intent in the
     * shared intent field.
     */
    public void searchByComplaints(View view) {
        intent=new Intent(this,ProblemListActivity.class);
        startActivity(intent);
    }

    public void otherProduct(View view) {
        intent = new Intent(this,OtherProductActivity.class);
        startActivity(intent);
    }

    public void womensHealth(View view) {
        intent = new Intent(this,WomensHealthProductListActivity.class);
        startActivity(intent);
    }

    public void youngMotherAndKids(View view) {
        intent = new Intent(this,YoungMothersAndKidsProductListActivity.class);
        startActivity(intent);
    }

    public void beautyCare(View view) {
        intent = new Intent(this,BeautyCareProductListActivity.class);
        startActivity(intent);
    }

    public void seniorCitizens(View view) {
        intent = new Intent(this,SeniorCitizensProductListActivity.class);
        startActivity(intent);
    }


    /**
     * Does nothing beyond the toast from ConnectionDetector when offline. Below API 15 the
     * online_shop URL goes to a plain view intent; from API 15 on it opens in a Custom Tab with
     * colorPrimary for the toolbar and colorPrimaryDark for the secondary toolbar.
     */
    public void shopOnline(View view) {
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            // have internet
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop)));
                startActivity(intent);
            }

            else {

                Uri website = Uri.parse(getString(R.string.online_shop));
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, website);
            }
        }


    }

    /**
     * Always passes the "product" extra, here as an empty string.
     */
    public void shopOffline(View view) {
        Intent intent = new Intent(this,PaymentDetailsActivity.class);
        intent.putExtra("product", "");
        startActivity(intent);
    }


}
