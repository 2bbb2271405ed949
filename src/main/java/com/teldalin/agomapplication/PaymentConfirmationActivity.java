/*
 * Shows confirmation text and lets the user reach the shop by dialer, email, SMS or a new contacts
 * entry. onCreate reads the product extra and binds the views and click listeners. onResume
 * applies the saved Marathi preference, builds message from two string resources plus the product
 * text, and sets the normal font. onClick dispatches to the contact actions. call, sendEmail and
 * SendSMS each call DeleteRecords on the database adapter after starting their activity, and email
 * and SMS use message as the body.
 */
package com.teldalin.agomapplication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hotchemi.android.rate.AppRate;

import java.util.Locale;

public class PaymentConfirmationActivity extends AppCompatActivity implements View.OnClickListener{

    TextView textView_WhatsApp,textViewPaymentConfirm,textView_mailText,textView_messageText,textView_Tq,textView_callText;
    ImageView imageButtonCall,imageButtonEmail,imageButtonMessage;
    DatabaseAdapter da;
    String product;
    ConnectionDetector cd;
    String message;
    /**
     * Recipient for SendSMS, used both in the sms: URI and in the address extra.
     */
    String phoneNumberSMS = "5550100100";
    /**
     * The only entry of sendEmail's EXTRA_EMAIL recipient array.
     */
    String email = "orders@shop.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirmation);

        da = new DatabaseAdapter(PaymentConfirmationActivity.this);

        // Appended at the end of message; if the extra is absent, Java string concatenation writes
        // the word null there.
        product = getIntent().getStringExtra("product");
        cd = new ConnectionDetector(PaymentConfirmationActivity.this);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        textView_WhatsApp = findViewById(R.id.textView_WhatsApp);
        textViewPaymentConfirm = findViewById(R.id.textViewPaymentConfirm);
        textView_mailText = findViewById(R.id.textView_mailText);
        textView_messageText = findViewById(R.id.textView_messageText);
        textView_Tq = findViewById(R.id.textView_Tq);
        textView_callText = findViewById(R.id.textView_callText);

        imageButtonCall = findViewById(R.id.imageButtonCall);
        imageButtonEmail = findViewById(R.id.imageButtonEmail);
        imageButtonMessage = findViewById(R.id.imageButtonMessage);
        textView_WhatsApp = findViewById(R.id.textView_WhatsApp);

        imageButtonCall.setOnClickListener(this);
        imageButtonEmail.setOnClickListener(this);
        imageButtonMessage.setOnClickListener(this);
        textView_WhatsApp.setOnClickListener(this);


    }

    @Override
    protected void onResume() {

        Locale current = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi = new Locale("mr", "IN");

        // A saved marathi value of 1 switches the default locale and base resources to mr-IN
        // unless the application configuration already is mr-IN. It runs before message is built,
        // so the respect and request strings are read afterward.
        SharedPreferences getPrefs = getSharedPreferences("Locale",MODE_PRIVATE);
        int isMarathi = getPrefs.getInt("marathi",0);
        if(isMarathi==1 && current.equals(marathi)!=true)
        {
            Locale locale  = new Locale("mr", "IN");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,null);
        }

        LocalDetector objectLocalNormal = new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");

        // message is the respect string, a blank line, the request string, a blank line, then the
        // product text.
        message = getResources().getString(R.string.respect) + "\n\n" + getResources().getString(R.string.request) + "\n\n" + product;

        textView_WhatsApp.setTypeface(objectLocalNormal.getTypeFace());
        textViewPaymentConfirm.setTypeface(objectLocalNormal.getTypeFace());
        textView_mailText.setTypeface(objectLocalNormal.getTypeFace());
        textView_messageText.setTypeface(objectLocalNormal.getTypeFace());
        textView_Tq.setTypeface(objectLocalNormal.getTypeFace());
        textView_callText.setTypeface(objectLocalNormal.getTypeFace());


        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payment_confirmation, menu);
        return true;
    }

    /**
     * Home opens LanguageChoiceActivity and finishes this activity. Home and rate then fall
     * through to super instead of returning true; only the facebook item returns true directly.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }
        if(id == R.id.action_Home)
        {
            Intent i = new Intent(PaymentConfirmationActivity.this,LanguageChoiceActivity.class);
            startActivity(i);
            finish();
        }
        if(id == R.id.rate_icon)
        {
            // Shows the rating library's dialog on demand.
            AppRate.with(PaymentConfirmationActivity.this).showRateDialog(PaymentConfirmationActivity.this);
        }


        return super.onOptionsItemSelected(item);
    }

    private void callFacebook() {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet())
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(Intent.createChooser(i, "Choose browser..."));
        }
    }

    @Override
    public void onClick(View v) {

        // Only the email action checks the connection first; call, SMS and save-contact start at
        // once.
        switch(v.getId())
        {
            case R.id.imageButtonCall : call();
                break;
            case R.id.imageButtonEmail : if (cd.isConnectingToInternet())
                sendEmail();
                break;
            case R.id.imageButtonMessage : SendSMS();
                break;
            case R.id.textView_WhatsApp : SaveNumber();
                break;
        }

    }

    /**
     * EXTRA_CC carries a single empty string, and the subject comes from the subject resource; the
     * message/rfc822 type makes the chooser offer apps that handle email. DeleteRecords runs only
     * when the chooser starts; the ActivityNotFoundException branch shows a toast instead. The
     * email button's background is reset to transparent either way.
     */
    protected void sendEmail() {
        String[] TO = {email};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT,message);


        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            da.DeleteRecords();
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(PaymentConfirmationActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

        imageButtonEmail.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Opens the contacts insert screen through a chooser with a preset name and phone number;
     * nothing is deleted here.
     */
    protected void SaveNumber() {
        Intent saveIntent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
        saveIntent.putExtra(ContactsContract.Intents.Insert.NAME, "Agom Application");
        saveIntent.putExtra(ContactsContract.Intents.Insert.PHONE, "5550100200");
       startActivity(Intent.createChooser(saveIntent,"Save number..."));
    }

    /**
     * The number goes in both the sms: URI and the address extra, with message as sms_body.
     * DeleteRecords follows the start with no try block, so it runs as soon as startActivity
     * returns.
     */
    protected void SendSMS() {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("sms:"+phoneNumberSMS));
        smsIntent.putExtra("address",phoneNumberSMS);
        smsIntent.putExtra("sms_body",message);
       startActivity(Intent.createChooser(smsIntent,"Send message..."));

        da.DeleteRecords();

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
     * NEW_TASK with CLEAR_TASK starts the dialer in its own fresh task. DeleteRecords runs only if
     * the dialer activity is found; otherwise a toast is shown.
     */
    protected void call() {
        Intent intentCall = new Intent(Intent.ACTION_DIAL);
        intentCall.setData(Uri.parse("tel:18000000000"));
        intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            startActivity(intentCall);
            da.DeleteRecords();

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "yourActivity is not founded", Toast.LENGTH_SHORT).show();
        }
    }

}
