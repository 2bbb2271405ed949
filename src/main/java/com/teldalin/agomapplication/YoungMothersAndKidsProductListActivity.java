/*
 * Shows the young mothers and kids product list. A tapped row goes to ProductDetailActivity with
 * its position, the category code YM and the drawable id from a seven-entry table built in
 * onCreate. Every onResume reapplies a stored Marathi preference, reads the name and description
 * string arrays, styles the two purchase buttons and sets a fresh adapter, so language changes
 * appear when the screen returns. Online shopping and the Facebook page open only when there is a
 * connection, while offline purchase always goes to PaymentDetailsActivity.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

public class YoungMothersAndKidsProductListActivity extends AppCompatActivity {
    String[] nameOfProduct;
    String[] descriptionOfProduct;
    int[] imageId;

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_mothers_and_kids_product_list);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        // The order must match youngMothersAndKidsProductList. For example, a tap at position 5
        // sends R.drawable.mahilamrut. The list must have at most seven rows, or imageId[position]
        // throws.
        imageId = new int[]{R.drawable.payada, R.drawable.balada, R.drawable.ramban, R.drawable.krumina, R.drawable.subala, R.drawable.mahilamrut,R.drawable.kaphana};

        listView = findViewById(R.id.listView2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(YoungMothersAndKidsProductListActivity.this, ProductDetailActivity.class);
                // The position is the zero-based row index and is sent with type YM; the row text
                // itself is not passed.
                intent.putExtra("key", position);
                intent.putExtra("type", "YM");
                intent.putExtra("ID", imageId[position]);
                startActivity(intent);


            }
        });

    }

    @Override
    protected void onResume() {

        // Read before any change. The update below runs only when the flag is 1 and this locale
        // differs from mr_IN.
        Locale currentLocale = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi = new Locale("mr","IN");

        //switching to marathi if it was selected
        SharedPreferences preferences = getSharedPreferences("Locale", Context.MODE_PRIVATE);
        // A missing key yields 0, which keeps the current configuration. Setting the flag back to
        // 0 does not restore another language here.
        int selectedFlagIndex = preferences.getInt("marathi", 0);
        if(selectedFlagIndex == 1) {
            if(!currentLocale.equals(marathi)) {
                Locale marathiLocale = new Locale("mr","IN");
                Locale.setDefault(marathiLocale);
                Configuration configuration = new Configuration();
                configuration.locale = marathiLocale;
                // Updates the base context's resources and the JVM default Locale, so
                // getStringArray below returns the Marathi entries where they exist.
                getBaseContext().getResources().updateConfiguration(configuration, null);
            }

        }

        //getting current locale
        Locale locale = getResources().getConfiguration().locale;

        // Reloaded on every resume, so the adapter always gets text in the language just applied.
        nameOfProduct = getResources().getStringArray(R.array.youngMothersAndKidsProductList);

        descriptionOfProduct = getResources().getStringArray(R.array.youngMothersAndKidsProductDescriptionList);

        Button buyOffline= findViewById(R.id.bt_buyOffline);
        Button buyOnline= findViewById(R.id.bt_online);

        // A new LocalDetector is created on each resume, and it gives both buttons the same
        // typeface built from the font path given.
        LocalDetector localDetector = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");
        buyOffline.setTypeface(localDetector.getTypeFace());
        buyOnline.setTypeface(localDetector.getTypeFace());

        // Descriptions go through the same wrapper as names, which gives two parallel lists in
        // resource order.
        AdapterForProductList adapter = new AdapterForProductList(this, getProblemName(nameOfProduct), getProblemName(descriptionOfProduct), locale);

        listView.setAdapter(adapter);

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        // Returning true keeps the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }

        // Items other than facebook fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //open the facebook page
    private void callFacebook() {
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());

        // Without a connection nothing opens, and the user gets no feedback.
        if(connectionDetector.isConnectingToInternet()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }


    }

    private ArrayList<ProblemName> getProblemName(String[] nameOfProduct) {
        ArrayList<ProblemName> productName = new ArrayList<>();

        for(int i = 0; i < nameOfProduct.length; i++) {
            ProblemName problemName = new ProblemName(nameOfProduct[i]);
            productName.add(problemName);
        }

        return productName;
    }

    public void shopOnline(View view) {
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if(connectionDetector.isConnectingToInternet()) {
            // Devices below API 15 get a plain browser intent. Newer devices get a Custom Tab
            // whose toolbar uses colorPrimary and whose secondary toolbar uses colorPrimaryDark.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop))));
            }
            else {
                Uri uri = Uri.parse(getString(R.string.online_shop));
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                CustomTabsIntent customTabsIntent = intentBuilder.build();

                customTabsIntent.launchUrl(this, uri);
            }
        }
    }

    public void shopOffline(View view) {

        Intent intent = new Intent(YoungMothersAndKidsProductListActivity.this, PaymentDetailsActivity.class);
        intent.putExtra("product","");
        startActivity(intent);
    }
}
