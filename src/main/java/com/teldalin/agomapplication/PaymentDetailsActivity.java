/*
 * Shows payment and contact details for an order and offers ways to act on them. A tappable phrase
 * in the bank-details text opens the dialer, the textView_whatsApp label opens a save-contact
 * chooser, the confirm button moves on to PaymentConfirmationActivity, and payOnline opens the
 * payment URL. onCreate binds the views and wires these handlers. onResume then applies the stored
 * language choice and the two typefaces to the views bound in onCreate, so onCreate must have run
 * first. The "product" extra received from the caller is passed on unchanged to the confirmation
 * screen.
 */
package com.teldalin.agomapplication;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * The activity is its own View.OnClickListener, so the confirm button can register this as its
 * listener, while the other views get anonymous listeners.
 */
public class PaymentDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    TextView textView_secondRowText;
    TextView textView_bankDetails,textView_bankDetails1,textView_bankDetails2,textView_bankDetails3,textView_bankDetails4,textView_bankDetails5,textViewBankDetails,textView_firstRowNumber,textView_clikableString, textView_secondRowText_1, textView_whatsApp, textView_secondRowText_2, textView_land_line, tv_or, tv_or1;
    Button buttonPaymentConfirm, buttonPayOnline;

    /**
     * Holds this activity itself; onResume passes it to LocalDetector when loading the fonts.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        // Passing DISPLAY_SHOW_CUSTOM as the only option clears the default title and icon, so
        // only the custom layout_my_actionbar view set below is shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        context = this;

        tv_or = findViewById(R.id.tv_or);
        tv_or1 = findViewById(R.id.tv_or1);
        textView_secondRowText_1 = findViewById(R.id.textView_secondRowNumber_1);
        textView_whatsApp = findViewById(R.id.textView_WhatsApp);
        textView_secondRowText_2 = findViewById(R.id.textView_secondRowNumber_2);
        textView_land_line = findViewById(R.id.textView_land_line);
        textViewBankDetails = findViewById(R.id.textView_clickableString);
        textView_firstRowNumber = findViewById(R.id.textView_firstRowNumber);
        textView_clikableString = findViewById(R.id.textView_secondRowNumber);
        textView_secondRowText = findViewById(R.id.textView_secondRowText);
        textView_bankDetails = findViewById(R.id.textView_bankDetails);
        textView_bankDetails1 = findViewById(R.id.textView_bankDetails1);
        textView_bankDetails2 = findViewById(R.id.textView_bankDetails2);
        textView_bankDetails3 = findViewById(R.id.textView_bankDetails3);
        textView_bankDetails4 = findViewById(R.id.textView_bankDetails4);
        textView_bankDetails5 = findViewById(R.id.textView_bankDetails5);
        buttonPayOnline = findViewById(R.id.buttonPayOnline);

        String clickableString = getString(R.string.clickableString);//the clickable part; the complete sentence is built around it and the span covers its start and end index

        String myString = getString(R.string.firstString,clickableString,getString(R.string.lastString)); //here complete sentence

        // The span bounds are found by searching the built sentence. If the sentence put an
        // 8-character clickable text at offset 5, startIndex would be 5 and endIndex 13, the
        // exclusive end that setSpan expects. firstString must contain its first format argument,
        // or indexOf returns -1.
        int startIndex = myString.indexOf(clickableString);

        int endIndex = startIndex + clickableString.length();

        System.out.println("startIndex "+startIndex);
        System.out.println("endIndex "+endIndex);

        // Without LinkMovementMethod the TextView does not route taps to a ClickableSpan, so the
        // phrase would not react.
        textViewBankDetails.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type makes getText return a Spannable, which the cast on the next
        // line relies on; the span is then attached to the text already on screen.
        textViewBankDetails.setText(myString, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) textViewBankDetails.getText();
        ClickableSpan myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18005550100"));
                // If no app on the device handles the dial intent, startActivity throws
                // ActivityNotFoundException and a short toast is shown instead of the activity
                // ending.
                try
                {
                    startActivity(callIntent);
                }
                catch (ActivityNotFoundException activityException)
                {
                    Toast.makeText(getApplicationContext(), "yourActivity is not founded", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge out of the clickable range.
        mySpannable.setSpan(myClickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView_whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing handler for the launched intent only produces a toast rather than
                // ending the activity.
                try
                {
                    SaveNumber();
                }
                catch (android.content.ActivityNotFoundException e)
                {
                    Toast.makeText(getApplicationContext(), "yourActivity is not found", Toast.LENGTH_SHORT).show();
                }

            }
        });

        buttonPaymentConfirm = findViewById(R.id.buttonPaymentConfirmation);
        buttonPaymentConfirm.setOnClickListener(this);
    }

    /**
     * Opens the system contact-insert screen with a fixed name and phone number prefilled through
     * the ContactsContract Insert extras, and the user still confirms the save. Wrapping the
     * intent in a chooser lets the user pick among contact apps.
     */
    protected void SaveNumber()
    {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION,ContactsContract.Contacts.CONTENT_URI);

        intent.putExtra(ContactsContract.Intents.Insert.NAME, "Example Store");

        intent.putExtra(ContactsContract.Intents.Insert.PHONE, "5550100199");

        startActivity(Intent.createChooser(intent, "Save number..."));
    }

    @Override
    protected void onResume() {
        // The current locale is read from the application resources, while the switch below
        // updates the base context's resources.
        Locale current = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi = new Locale("mr", "IN");

        SharedPreferences sharedPreferences = getSharedPreferences("Locale",MODE_PRIVATE);
        // A stored value of 1 selects mr-IN. Any other value, including the default 0 when nothing
        // was saved, leaves the locale as it is.
        int isMarathi = sharedPreferences.getInt("marathi",0);

        // Comparing with the current locale first means the configuration is rewritten only when
        // it differs, not on every resume. The change affects later resource lookups; text already
        // set on views is not re-read.
        if (isMarathi == 1 && !current.equals(marathi)) {
            Locale locale = new Locale("mr", "IN");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, null);
        }

        // LocalDetector takes the asset path of a font file. Body text gets the normal face, and
        // only the two buttons get the bold face.
        LocalDetector bodyFontName = new LocalDetector(context, "fonts/Times_New_Roman_Normal.ttf");
        LocalDetector buttonFontName = new LocalDetector(context, "fonts/Time Roman Bold.ttf");

        Typeface bodyFont = bodyFontName.getTypeFace();
        Typeface titleFont = buttonFontName.getTypeFace();

        textViewBankDetails.setTypeface(bodyFont);
        textView_bankDetails.setTypeface(bodyFont);

        textView_firstRowNumber .setTypeface(bodyFont);
        textView_clikableString.setTypeface(bodyFont);
        textView_secondRowText.setTypeface(bodyFont);
        textView_bankDetails1.setTypeface(bodyFont);
        textView_bankDetails2.setTypeface(bodyFont);
        textView_bankDetails3.setTypeface(bodyFont);
        textView_bankDetails4.setTypeface(bodyFont);
        textView_bankDetails5.setTypeface(bodyFont);
        buttonPaymentConfirm.setTypeface(titleFont);
        textView_secondRowText_1.setTypeface(bodyFont);
        textView_whatsApp.setTypeface(bodyFont);
        textView_secondRowText_2.setTypeface(bodyFont);
        textView_land_line.setTypeface(bodyFont);
        buttonPayOnline.setTypeface(titleFont);
        tv_or.setTypeface(bodyFont);
        tv_or1.setTypeface(bodyFont);

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the facebook item is handled here; every other item goes to the superclass.
        if(id == R.id.facebook){
            callFacebook();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the facebookLink string resource with ACTION_VIEW, but only when ConnectionDetector
     * reports a connection; offline, the tap does nothing and shows no message.
     */
    private void callFacebook() {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if(connectionDetector.isConnectingToInternet()){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        // The id check matters because the listener is the whole activity; in this class only the
        // confirmation button is registered with it.
        if(v.getId() == R.id.buttonPaymentConfirmation){
            Intent intent = new Intent(this, PaymentConfirmationActivity.class);
            // Forwards the product extra this screen was started with. If the caller sent none,
            // null is put, and the next screen reads null.
            String product = getIntent().getStringExtra("product");
            intent.putExtra("product", product);
            startActivity(intent);
        }
    }

    /**
     * Has the View-parameter signature used by layout onClick handlers. Like callFacebook, it does
     * nothing when there is no connection.
     */
    public void payOnline(View v) {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if(connectionDetector.isConnectingToInternet()) {
            // Custom Tabs are used from API 15 (ICE_CREAM_SANDWICH_MR1) upward; older versions
            // fall back to a plain ACTION_VIEW intent.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.payment_url)));
                startActivity(i);
            }else{
                Uri uri = Uri.parse(getString(R.string.payment_url));
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                // The tab's top toolbar uses colorPrimary and its bottom toolbar uses
                // colorPrimaryDark, matching the app's colors.
                intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                CustomTabsIntent intent = intentBuilder.build();
                intent.launchUrl(this, uri);
            }

        }
    }
}
