/*
 * Lists the women's health products. onCreate sets up the custom action bar, a three-entry image
 * table and a row click handler. Each time the screen comes back, onResume applies the saved
 * Marathi choice, reloads names and descriptions from string arrays and binds a new adapter. A
 * tapped row opens ProductDetailActivity with its position, the code WH and the matching drawable
 * id, so the string arrays and imageId must list products in the same order. The Facebook menu
 * item and the online shop button act only when ConnectionDetector reports a connection.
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

public class WomensHealthProductListActivity extends AppCompatActivity {
    String[] nameOfProduct;
    String[] descriptionOfProduct;
    int[] imageId;

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_womens_health_product_list);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        // Index i must be the picture for row i. The click handler reads imageId[position], so
        // tapping a row past the third would throw ArrayIndexOutOfBoundsException.
        imageId = new int[]{R.drawable.mahilamrut, R.drawable.chapala, R.drawable.keshranjana};

        listView = findViewById(R.id.listView2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WomensHealthProductListActivity.this, ProductDetailActivity.class);
                // The position is the zero-based row index. For example, the second row sends key
                // 1 with type WH and ID R.drawable.chapala.
                intent.putExtra("key", position);
                intent.putExtra("type", "WH");
                intent.putExtra("ID", imageId[position]);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {

        // This is read from the application context before any change, so the resources are
        // updated only when the running locale is not already mr_IN.
        Locale currentLocale = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi = new Locale("mr","IN");

        Button buyOffline= findViewById(R.id.bt_buyOffline);
        Button buyOnline= findViewById(R.id.bt_online);

        LocalDetector localDetector = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");
        buyOffline.setTypeface(localDetector.getTypeFace());
        buyOnline.setTypeface(localDetector.getTypeFace());

        //switching to marathi if it was selected
        SharedPreferences preferences = getSharedPreferences("Locale", Context.MODE_PRIVATE);
        // Only 1 switches to Marathi. The default 0, or any other value, leaves the configuration
        // as it is and does not switch back.
        int selectedFlagIndex = preferences.getInt("marathi", 0);
        if(selectedFlagIndex == 1) {
            if(!currentLocale.equals(marathi)) {
                Locale marathiLocale = new Locale("mr","IN");
                Locale.setDefault(marathiLocale);
                Configuration configuration = new Configuration();
                configuration.locale = marathiLocale;
                // Sets both the default Locale and this activity's resource configuration, so the
                // string arrays read below resolve against Marathi resources.
                getBaseContext().getResources().updateConfiguration(configuration, null);
            }

        }

        //getting current locale
        Locale locale = getResources().getConfiguration().locale;

        // These arrays are read in onResume rather than onCreate, so a language change made while
        // this screen was paused shows when the user returns.
        nameOfProduct = getResources().getStringArray(R.array.womensHealthProductList);

        descriptionOfProduct = getResources().getStringArray(R.array.womensHealthProductDescriptionList);

        AdapterForProductList adapter = new AdapterForProductList(this, getProblemName(nameOfProduct), getProblemName(descriptionOfProduct), locale);

        listView.setAdapter(adapter);

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        // Returning true makes the menu_logo items appear.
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

        return super.onOptionsItemSelected(item);
    }

    //open the facebook page
    private void callFacebook() {
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());

        // When there is no connection, the tap does nothing and shows no message.
        if(connectionDetector.isConnectingToInternet()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }
    }

    /**
     * Keeps the input order, and an empty array gives an empty list. It is also used to wrap the
     * descriptions.
     */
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
            // Below API 15, a plain ACTION_VIEW intent opens the page. From API 15 on, the page
            // opens in a Custom Tab tinted with the primary colors.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop))));
            } else {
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
        Intent intent = new Intent(WomensHealthProductListActivity.this, PaymentDetailsActivity.class);

        // The product extra is empty, so no particular product is chosen from this list screen.
        intent.putExtra("product","");
        startActivity(intent);
    }
}
