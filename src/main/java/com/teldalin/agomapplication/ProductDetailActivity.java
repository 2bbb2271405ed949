/*
 * Shows one product chosen on a category list screen and lets the user add it to the cart, buy it,
 * or shop online or offline. The category code, row index and image id arrive as intent extras in
 * onCreate. onResume then applies the saved language, sets fonts, loads the category's names
 * through setData and labels the cart button from DatabaseAdapter. Android runs onResume before
 * the user can tap anything, so productName is filled before any click handler indexes it.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.agomapplication.helper.AllProducts;

import java.util.Locale;

public class ProductDetailActivity extends AppCompatActivity{

    Button button, bt_addToCart, bt_buyNow, bt_buyOffline, bt_buyOnline;
    DatabaseAdapter da;
    TextView textView_DeliveryText;
    MenuItem itemCart;
    LayerDrawable icon;
    /**
     * Drawable resource id of the product image; 0 when the extra is absent.
     */
    int ID;
    /**
     * Category code from the intent (SC, BC, YM, WH or OP), which setData maps to a string array.
     */
    String type;
    String[] productName;
    /**
     * Row index into productName and productDetail, so it must be below their length.
     */
    int key;
    ImageView imageView;
    String[] productDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        //my action bar settings
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

        //Object initialisation
        da = new DatabaseAdapter(this);
        button = findViewById(R.id.button);
        bt_addToCart = findViewById(R.id.bt_addToCart);
        bt_buyNow = findViewById(R.id.bt_buyNow);
        bt_buyOffline = findViewById(R.id.bt_buyOffline);
        bt_buyOnline = findViewById(R.id.bt_online);
        textView_DeliveryText = findViewById(R.id.textView_DeliveryText);
        imageView = findViewById(R.id.imageView2);

        //reading the selected product from the intent
        key = getIntent().getIntExtra("key", 0);
        type = getIntent().getStringExtra("type");
        ID = getIntent().getIntExtra("ID", 0);

        // If the product is already stored, the button opens MyCart; otherwise it stores the
        // product with its name given as both names and a quantity of "1". Calling onResume
        // directly reruns the label check so the text becomes GO TO CART, and
        // invalidateOptionsMenu rebuilds the menu so the badge shows the new count.
        bt_addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (da.isSameName(productName[key])) {
                    startActivity(new Intent(ProductDetailActivity.this, MyCart.class));
                } else {
                    da.insertData(productName[key], productName[key], "1");
                }
                onResume();
                invalidateOptionsMenu();
            }
        });

        bt_buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this,BuyOptionActivity.class);
                intent.putExtra("problemName",productName[key]);
                startActivity(intent);
            }
        });
    }


    /**
     * A switch on a null String throws NullPointerException, so type must be present in the
     * intent. A code outside the five cases leaves both arrays as they were. For OP the names come
     * from AllProducts, and productDetail refers to that same array.
     */
    private void setData() {

        switch (type) {
            case "SC":
                productName = getResources().getStringArray(R.array.seniorCitizonsProductList);
                productDetail = getResources().getStringArray(R.array.seniorCitizonsProductList);
                imageView.setImageResource(ID);
                break;
            case "BC":
                productName = getResources().getStringArray(R.array.beautyCareProductList);
                productDetail = getResources().getStringArray(R.array.beautyCareProductList);
                imageView.setImageResource(ID);
                break;
            case "YM":
                productName = getResources().getStringArray(R.array.youngMothersAndKidsProductList);
                productDetail = getResources().getStringArray(R.array.youngMothersAndKidsProductList);
                imageView.setImageResource(ID);
                break;
            case "WH":
                productName = getResources().getStringArray(R.array.womensHealthProductList);
                productDetail = getResources().getStringArray(R.array.womensHealthProductList);
                imageView.setImageResource(ID);
                break;
            case "OP":
                AllProducts allProducts = new AllProducts(this);
                productName = allProducts.getAllProductsName();
                productDetail = productName;
                imageView.setImageResource(ID);
                break;
        }
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the badge reflects cart edits
     * made on other screens; the shop buttons get the bold face before super.onRestart.
     */
    @Override
    protected void onRestart() {
        invalidateOptionsMenu();
        Button button=findViewById(R.id.bt_buyOffline);
        Button button2 = findViewById(R.id.bt_online);
        LocalDetector localDetector = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");
        button.setTypeface(localDetector.getTypeFace());
        button2.setTypeface(localDetector.getTypeFace());

        super.onRestart();
    }

    @Override
    protected void onResume() {

        // Switches resources to mr_IN only when the "marathi" flag in the "Locale" preferences is
        // 1 and the locale differs. Example: flag 1 with en_US sets both the default and the
        // resource locale to mr_IN; flag 0 leaves the locale alone.
        Locale current = getApplicationContext().getResources().getConfiguration().locale;
        Locale locale = new Locale("mr", "IN");
        SharedPreferences languageSharedPreferences = getSharedPreferences("Locale",
                Context.MODE_PRIVATE);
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


        // The normal face on the delivery text and the bold face on button apply only when
        // isMarathi is false; the four action buttons get the bold face in every language.
        LocalDetector localDetector = new LocalDetector(getApplicationContext(), "fonts/Times_New_Roman_Normal.ttf");
        LocalDetector bold = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");
        if (!localDetector.isMarathi()) {
            textView_DeliveryText.setTypeface(localDetector.getTypeFace());
            button.setTypeface(bold.getTypeFace());
        }
        bt_addToCart.setTypeface(bold.getTypeFace());
        bt_buyNow.setTypeface(bold.getTypeFace());
        bt_buyOffline.setTypeface(bold.getTypeFace());
        bt_buyOnline.setTypeface(bold.getTypeFace());


        //setting text for add to cart
        setData();
        if (da.isSameName(productName[key])) {
            bt_addToCart.setText("GO TO CART");
        } else {
            bt_addToCart.setText("ADD TO CART");
        }

        bt_buyNow.setText("BUY NOW");
        super.onResume();
    }

    /**
     * Each menu build replaces da and redraws the badge. The cart icon must be a LayerDrawable
     * with an ic_badge layer; for example, a getMedicineCount of 3 shows "3".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        da = new DatabaseAdapter(this);
        getMenuInflater().inflate(R.menu.menu_problem_detail, menu);
        itemCart = menu.findItem(R.id.action_cart);
        icon = (LayerDrawable)itemCart.getIcon();
        int medicineCount = da.getMedicineCount();
        setBadgeCount(this, icon, medicineCount + "");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.facebook) {
            callFacebook();
            return true;
        }

        if (id == R.id.action_cart) {
            Intent intent = new Intent(this, MyCart.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens R.string.facebookLink with ACTION_VIEW only when ConnectionDetector reports a
     * connection; otherwise the tap does nothing.
     */
    private void callFacebook() {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }
    }

    /**
     * Public, with a single View argument, which is the signature a layout onClick handler needs.
     */
    public void onClick_findShopsNearYou(View view) {
        Intent intent = new Intent(getApplicationContext(), CityListActivity.class);
        startActivity(intent);
    }

    /**
     * Reuses the BadgeDrawable already in the ic_badge layer, so repeated calls do not stack new
     * drawables. mutate gives this icon its own drawable state, so changing the layer leaves other
     * users of the same icon resource untouched.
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
     * Works only when connected. Below API 15 it sends a plain ACTION_VIEW intent; otherwise it
     * opens a Custom Tab with the primary colours on both toolbars.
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
     * productDetail is filled in onResume by setData, so it is ready before this click.
     */
    public void shopOffline(View view) {
        Intent intent = new Intent(ProductDetailActivity.this,PaymentDetailsActivity.class);
        intent.putExtra("product",productDetail[key]);
        startActivity(intent);
    }
}
