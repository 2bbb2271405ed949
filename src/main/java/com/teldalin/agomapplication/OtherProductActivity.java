/*
 * Lists the products supplied by AllProducts and sends the user to the detail, online shop,
 * offline purchase or social page screens. onCreate loads the image ids and installs a row click
 * listener. onResume sets the bold font on both buy buttons and forces the Marathi configuration
 * when the saved preference asks for it. It then reads names and descriptions and sets a fresh
 * AdapterForProductList with the resulting locale. getProblemName wraps the names and descriptions
 * in ProblemName objects before they reach the adapter.
 */
package com.teldalin.agomapplication;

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

import com.teldalin.agomapplication.helper.AllProducts;

import java.util.ArrayList;
import java.util.Locale;

public class OtherProductActivity extends AppCompatActivity {

    String[] nameOfProduct;
    String[] descriptionOfProduct;
    Integer[] imageId;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_product);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        AllProducts allProducts = new AllProducts(OtherProductActivity.this);
        // Loaded once here and read by the click listener, so it needs an entry for every row that
        // onResume's adapter builds from the names.
        imageId = allProducts.getAllProductsId();

        listView = findViewById(R.id.listView3);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent callNewActivity = new Intent (OtherProductActivity.this,ProductDetailActivity.class);
                // ProductDetailActivity receives the row position as key, that row's image id as
                // ID, and the type marker OP.
                callNewActivity.putExtra("key",position);
                callNewActivity.putExtra("ID",imageId[position]);
                callNewActivity.putExtra("type","OP");
                startActivity(callNewActivity);
            }
        });

    }

    @Override
    protected void onResume() {
        Locale current = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi = new Locale("mr", "IN");

        Button buyOffline = findViewById(R.id.bt_buyOffline);
        Button buyOnline = findViewById(R.id.bt_online);
        LocalDetector objectLocalBold = new LocalDetector(getApplicationContext(),"fonts/Time Roman Bold.ttf");

        buyOffline.setTypeface(objectLocalBold.getTypeFace());
        buyOnline.setTypeface(objectLocalBold.getTypeFace());

        // A saved marathi value of 1 forces mr-IN only when the application configuration is not
        // already mr-IN. It sets the JVM default locale and updates the base context's resources
        // before the product strings are read. Any other value leaves the configuration alone.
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
        // Read after the forcing step so the adapter is given the locale in effect once that step
        // has run.
        Locale currentLocale = getResources().getConfiguration().locale;

        nameOfProduct = new AllProducts(OtherProductActivity.this).getAllProductsName();
        descriptionOfProduct = new AllProducts(OtherProductActivity.this).getAllProductsDetails();
        AdapterForProductList adapterForProductList = new AdapterForProductList(OtherProductActivity.this, getProblemName(nameOfProduct),getProblemName(descriptionOfProduct),currentLocale);
        listView.setAdapter(adapterForProductList);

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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the facebookLink string resource through a browser chooser; with no connection it does
     * nothing.
     */
    private void callFacebook() {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet())
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(Intent.createChooser(i, "Choose browser..."));
        }
    }

    /**
     * Wraps each string, in order, in a ProblemName; an empty array yields an empty list.
     */
    private ArrayList<ProblemName> getProblemName(String[] problemNames) {
        ArrayList<ProblemName> problemNamesArrayList = new ArrayList<>();
        for (int i = 0; i < problemNames.length; i++) {
            problemNamesArrayList.add(new ProblemName(problemNames[i]));
        }
        return problemNamesArrayList;
    }

    /**
     * With no connection the tap does nothing. Below API 15 the shop URL opens through a plain
     * ACTION_VIEW intent; otherwise it opens in a Custom Tab tinted with the primary and
     * primary-dark colors.
     */
    public void shopOnline(View v)
    {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        if (cd.isConnectingToInternet()) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Intent openDedicatedBrowser=new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop)));
                startActivity(openDedicatedBrowser);
            } else {
                Uri uri = Uri.parse(getString(R.string.online_shop));
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(OtherProductActivity.this,R.color.colorPrimary));
                builder.setSecondaryToolbarColor(ContextCompat.getColor(OtherProductActivity.this,R.color.colorPrimaryDark));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(OtherProductActivity.this, uri);

            }
        }
    }

    /**
     * Passes an empty string as the product extra to PaymentDetailsActivity.
     */
    public void shopOffline(View v)
    {
        String productnName = "";

        Intent intent = new Intent(OtherProductActivity.this,PaymentDetailsActivity.class);
        intent.putExtra("product",productnName);
        startActivity(intent);

    }

}
