/*
 * Collects a customer's name and address, stores them in the "name" SharedPreferences file and
 * passes them, with the product from the launching intent, to PaymentDetailsActivity. onCreate
 * binds the views and reads the "problemName" extra. onResume runs every time the screen comes to
 * the front: it reapplies the stored language choice, sets the fonts and fills both fields from
 * preferences. The custom action-bar button saves the fields and starts the next screen, and the
 * options menu's facebook item opens a link only when ConnectionDetector reports a connection.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class CustomerDetailsActivity extends AppCompatActivity {

    /**
     * name and address are filled only when the confirm button is clicked. products holds the
     * incoming extra and is null when the caller did not set it.
     */
    String name,address,products;
    EditText editTextName,editTextAdd;
    TextView productName,textView_productHeading;
    Button actionbar_button;
    SharedPreferences sharedPreferencesName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);

        // The custom view is installed before the view lookups below, so its button is already
        // attached to the window when actionbar_button is found.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar_order);
        editTextName = findViewById(R.id.editTextName);
        editTextAdd=findViewById(R.id.editTextAddress);
        sharedPreferencesName=getSharedPreferences("name",MODE_PRIVATE);
        actionbar_button =findViewById(R.id.actionbar_button);
        productName = findViewById(R.id.textViewProductName);
        textView_productHeading = findViewById(R.id.textView_productHeading);

        // This one value is shown in productName and forwarded as the "product" extra.
        products = getIntent().getStringExtra("problemName");

        actionbar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit() writes synchronously, so the saved values are on disk before the next
                // activity starts.
                SharedPreferences.Editor edit=sharedPreferencesName.edit();
                name = editTextName.getText().toString();
                address = editTextAdd.getText().toString();

                // The keys "name" and "add" are the ones onResume reads back to prefill the
                // fields.
                edit.putString("name",name);
                edit.putString("add",address);
                edit.commit();
                callOrderActivity();
            }
        });
    }

    @Override
    protected void onResume() {

        // Switches to mr-IN only when LanguageChoiceActivity stored marathi=1 and the current
        // configuration differs, so the resources are not updated again on every resume.
        Locale Current_Locale = getApplicationContext().getResources().getConfiguration().locale;
        Locale MARATHI_Locale = new Locale("mr", "IN");

        SharedPreferences sharedPreferences=getSharedPreferences("Locale",MODE_PRIVATE);
        int marathi=sharedPreferences.getInt("marathi",0);
        if(marathi==1 && !Current_Locale.equals(MARATHI_Locale))
        {
            Locale MARATHI = new Locale("mr", "IN");
            Locale.setDefault(MARATHI);
            Configuration config = new Configuration();
            config.locale = MARATHI;
            // Changing the base context's resources affects later resource lookups; text already
            // inflated keeps its current language.
            getBaseContext().getResources().updateConfiguration(config, null);
        }

        LocalDetector detector = new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");
        LocalDetector detectorBold = new LocalDetector(getApplicationContext(),"fonts/Time Roman Bold.ttf");

        // The normal Times face is applied only when LocalDetector reports a non-Marathi locale.
        // The bold face below is applied in every case.
        if(!detector.isMarathi())
        {
            editTextName.setTypeface(detector.getTypeFace());
            editTextAdd.setTypeface(detector.getTypeFace());
            productName.setTypeface(detector.getTypeFace());
            textView_productHeading.setTypeface(detector.getTypeFace());
        }
        actionbar_button.setTypeface(detectorBold.getTypeFace());
        // The label is a fixed English string whatever the locale.
        actionbar_button.setText("Confirm");

        // The empty-string defaults leave both fields blank until the button has saved something.
        editTextName.setText(sharedPreferencesName.getString("name", ""));
        editTextAdd.setText(sharedPreferencesName.getString("add",""));
        productName.setText(products);

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_detail, menu);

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
     * Forwards the values captured in onClick, so it must be called after name and address are
     * assigned.
     */
    private void callOrderActivity()
    {
        Intent i = new Intent(this,PaymentDetailsActivity.class);
        i.putExtra("name",name);
        i.putExtra("address",address);
        i.putExtra("product",products);
        startActivity(i);
    }

    /**
     * When offline nothing happens and no message is shown.
     */
    private void callFacebook() {
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        boolean isInternetConnected =  connectionDetector.isConnectingToInternet();

        if(isInternetConnected) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(Intent.createChooser(intent, "Choose browser..."));
        }
    }

}
