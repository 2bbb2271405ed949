/*
 * Shows one problem's name, prescription and product details, chosen by the integer "key" extra
 * that indexes three parallel string-array resources. From here the user can add the product to a
 * cart, buy it, or shop online or offline. setData must run in onCreate before anything reads
 * problemName or productDetail, because the click handlers, onResume and the navigation methods
 * all index those arrays with key. Cart contents, read through isSameName and getMedicineCount,
 * drive both the add-to-cart label refreshed in onResume and the badge on the cart menu icon
 * refreshed by invalidating the options menu.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class ProblemDetailActivity extends AppCompatActivity {
    DatabaseAdapter da;
    TextView textView_dosage,textView_medicine,textViewProblemName,textViewPrescription,textViewProductDetail,textView_deliveryText;
    Button bt_addToCart, bt_buyNow, button, bt_buyOffline, bt_buyOnline;

    /**
     * problemName and productDetail are filled by setData and indexed by key.
     */
    String[] problemName;
    String[] productDetail;
    int key;

    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        da = new DatabaseAdapter(this);

        textViewProblemName = findViewById(R.id.textViewProblemName);
        textViewPrescription = findViewById(R.id.textViewPrescription);
        textViewProductDetail = findViewById(R.id.textViewProductDetail);
        bt_addToCart = findViewById(R.id.bt_addToCart);
        bt_buyNow = findViewById(R.id.bt_buyNow);
        textView_deliveryText = findViewById(R.id.textView_deliveryText);
        textView_dosage = findViewById(R.id.textView_dosage);
        textView_medicine = findViewById(R.id.textView_medicine);
        button = findViewById(R.id.button);
        bt_buyOffline = findViewById(R.id.bt_buyOffline);
        bt_buyOnline = findViewById(R.id.bt_online);

        // Loads key and the arrays before the listeners below are attached, since every listener
        // indexes the arrays.
        setData();

        bt_addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A problem already in the cart turns the button into a shortcut to MyCart.
                // Otherwise a row is inserted with the problem name, its product detail and the
                // string "1".
                if(da.isSameName(problemName[key])){
                    startActivity(new Intent(ProblemDetailActivity.this,MyCart.class));
                }else {
                    da.insertData(problemName[key], productDetail[key], "1");
                }
                // onResume is called directly to re-run the label check, so the button reads GO TO
                // CART right after an insert. invalidateOptionsMenu rebuilds the menu so the badge
                // shows the new count.
                onResume();
                invalidateOptionsMenu();
            }
        });

        bt_buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOrderActivity();
            }
        });

    }

    @Override
    protected void onResume(){
        Locale current = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi = new Locale("mr", "IN");

        SharedPreferences sharedPreferences = getSharedPreferences("Locale",MODE_PRIVATE);
        int isMarathi = sharedPreferences.getInt("marathi",0);

        // This is the same language switch as the other screens. A stored flag of 1 in the Locale
        // preferences moves to mr-IN, unless that locale is already active.
        if (isMarathi == 1 && !current.equals(marathi)) {
            Locale locale = new Locale("mr", "IN");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, null);
        }

        LocalDetector bodyFontName = new LocalDetector(getApplicationContext(), "fonts/Times_New_Roman_Normal.ttf");
        LocalDetector buttonFontName = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");

        Typeface bodyFont = bodyFontName.getTypeFace();
        Typeface titleFont = buttonFontName.getTypeFace();


        // The heading and body fonts are applied only when isMarathi returns false, which leaves
        // these text views in their default face otherwise. The four buttons below get the bold
        // face in every case.
        if(!bodyFontName.isMarathi()) {
            textView_dosage.setTypeface(titleFont);
            textView_medicine.setTypeface(titleFont);
            button.setTypeface(titleFont);
            textView_deliveryText.setTypeface(bodyFont);
            textViewProblemName.setTypeface(titleFont);
            textViewPrescription.setTypeface(bodyFont);
            textViewProductDetail.setTypeface(bodyFont);

        }

        bt_addToCart.setTypeface(titleFont);
        bt_buyNow.setTypeface(titleFont);
        bt_buyOffline.setTypeface(titleFont);
        bt_buyOnline.setTypeface(titleFont);

        // The label is checked on every resume, so an item removed in MyCart shows ADD TO CART
        // again when the user returns.
        if(da.isSameName(problemName[key])){
            bt_addToCart.setText("GO TO CART");
        }else{
            bt_addToCart.setText("ADD TO CART");
        }

        bt_buyNow.setText("BUY NOW");

        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_problem_detail, menu);
        // The cart icon must be a LayerDrawable containing an ic_badge layer for the cast and
        // badge update to work. The count is turned into a string for the badge.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        setBadgeCount(this, icon, ""+da.getMedicineCount());
        return true;
    }

    @Override
    protected void onRestart() {
        // Rebuilding the menu on restart makes onCreateOptionsMenu read the count again, so cart
        // changes made on other screens reach the badge.
        invalidateOptionsMenu();
        super.onRestart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.facebook){
            callFacebook();
            return true;
        }else if(id == R.id.action_cart){
            startActivity(new Intent(this, MyCart.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra named problemName carries productDetail[key], not the entry from problemName.
     */
    private void callOrderActivity() {
        Intent intent = new Intent(this, BuyOptionActivity.class);
        intent.putExtra("problemName", productDetail[key]);
        startActivity(intent);
    }

    private void callFacebook() {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if(connectionDetector.isConnectingToInternet()){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }

    }

    private void setData() {
        // key is -1 when the extra is missing. Callers must send an index that is valid for all
        // three arrays, which must line up entry for entry.
        key = getIntent().getIntExtra("key",-1);

        problemName = getResources().getStringArray(R.array.problemNameArray);
        String[] problemPrescription = getResources().getStringArray(R.array.problemPrescriptionArray);
        productDetail = getResources().getStringArray(R.array.problemDetailArray);

        textViewProblemName.setText(problemName[key]);
        textViewPrescription.setText(problemPrescription[key]);
        textViewProductDetail.setText(productDetail[key]);
    }

    /**
     * Opens CityListActivity with no extras.
     */
    public void onClickFindShopesNearYou(View v) {
        Intent showShopes = new Intent(getApplicationContext(), CityListActivity.class);
        startActivity(showShopes);
    }


    /**
     * Looks up the ic_badge layer and reuses it when it is already a BadgeDrawable, so repeated
     * menu rebuilds update one badge instead of stacking new ones; otherwise a new BadgeDrawable
     * is created. mutate() gives this icon its own drawable state, so replacing the layer does not
     * alter other drawables loaded from the same resource.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Uses the same connectivity check and Custom Tabs fallback as payOnline in
     * PaymentDetailsActivity, but opens the online_shop URL.
     */
    public void shopOnline(View v) {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if(connectionDetector.isConnectingToInternet()) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop)));
                startActivity(i);
            }else{
                Uri uri = Uri.parse(getString(R.string.online_shop));
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                CustomTabsIntent intent = intentBuilder.build();
                intent.launchUrl(this, uri);
            }
        }

    }

    /**
     * Passes the product detail text as the product extra, which PaymentDetailsActivity forwards
     * to its confirmation screen.
     */
    public void shopOffline(View v) {
        Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra("product", productDetail[key]);
        startActivity(intent);
    }
}
