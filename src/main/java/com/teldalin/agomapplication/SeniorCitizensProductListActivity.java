/*
 * Lists the senior citizens category and opens ProductDetailActivity for the tapped row with code
 * SC, the row position as key and the matching image id as ID. Each onResume applies the saved
 * Marathi setting, then reads the name and description arrays and builds a new
 * AdapterForProductList with the locale in effect. As a result, the list follows a language
 * change. The shop buttons work as on the detail screen, except that no product is passed offline.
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

public class SeniorCitizensProductListActivity extends AppCompatActivity {

    /**
     * Image ids in row order; the tapped position indexes this array, so it needs one id per row,
     * matching the order of the name array.
     */
    int[] imageId;
    ListView listView;
    /**
     * Filled in onResume, not onCreate, so both arrays are read again after a locale change.
     */
    String[] nameOfProduct,descriptionOfProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_citizens_product_list);

        imageId=new int[]{R.drawable.vatnashak,R.drawable.sandhishodhana,R.drawable.trunamrut};

        //setting custom image in action bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        listView=findViewById(R.id.listView2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(SeniorCitizensProductListActivity.this,ProductDetailActivity.class);
                // ProductDetailActivity uses this position as the index into the same
                // seniorCitizonsProductList array.
                intent.putExtra("key",position);
                /*
                SC = SENIOR CITIZENS
                BC = BEAUTY CARE
                YM = YOUNG MOTHERS
                WH = WOMENS HEALTH
                OP = OTHER PROBLEMS
                 */
                intent.putExtra("type","SC");
                intent.putExtra("ID",imageId[position]);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        // current is read before the possible switch, so the check compares against the locale in
        // force when this resume began.
        Locale current = getApplicationContext().getResources().getConfiguration().locale;
        Locale locale = new Locale("mr", "IN");
        //setting text style
        Button button=findViewById(R.id.bt_buyOffline);
        Button button2 = findViewById(R.id.bt_online);
        LocalDetector localDetector = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");
        button.setTypeface(localDetector.getTypeFace());
        button2.setTypeface(localDetector.getTypeFace());


        //setting language
        SharedPreferences languageSharedPreferences = getSharedPreferences("Locale",
                Context.MODE_PRIVATE);
        // Only a stored 1 switches to mr_IN, and only when current differs; 0, the default when
        // nothing is saved, leaves the locale unchanged.
        int selectedFlagIndex = languageSharedPreferences.getInt("marathi", 0);
        if (selectedFlagIndex == 1) {
            if (!current.equals(locale)) {
                Locale marathi = new Locale("mr", "IN");
                Locale.setDefault(marathi);
                Configuration config = new Configuration();
                config.locale = marathi;
                getBaseContext().getResources().updateConfiguration(config, null);
            }
        }
        // Read after the possible switch, so the adapter receives the locale now in effect.
        Locale currentLocale = getResources().getConfiguration().locale;

        //Setting data to list view
        nameOfProduct=getResources().getStringArray(R.array.seniorCitizonsProductList);
        descriptionOfProduct = getResources().getStringArray(R.array.seniorCitizonsProductDescriptionList);
        AdapterForProductList adapterForProductList = new AdapterForProductList(SeniorCitizensProductListActivity.this, getProblemName(nameOfProduct), getProblemName(descriptionOfProduct), currentLocale);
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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens R.string.facebookLink only when ConnectionDetector reports a connection; otherwise the
     * tap does nothing.
     */
    private void callFacebook() {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }
    }

    /**
     * Wraps each string in a ProblemName, keeping array order; an empty array gives an empty list.
     */
    private ArrayList<ProblemName> getProblemName(String[] stringArray) {
        ArrayList<ProblemName>problemNames=new ArrayList<>();
        for (int i=0;i<stringArray.length;i++){
            problemNames.add(new ProblemName(stringArray[i]));
        }
        return problemNames;
    }

    /**
     * Works only when connected: plain ACTION_VIEW below API 15, otherwise a Custom Tab in the
     * app's primary colours.
     */
    public void shopOnline(View view) {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_shop))));
            } else {

                Uri uri = Uri.parse(getString(R.string.online_shop));

                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, uri);
            }
        }

    }

    /**
     * Sends an empty "product" extra, as no single product is selected on this list.
     */
    public void shopOffline(View view) {
        Intent intent = new Intent(SeniorCitizensProductListActivity.this,PaymentDetailsActivity.class);
        intent.putExtra("product","");
        startActivity(intent);
    }
}
