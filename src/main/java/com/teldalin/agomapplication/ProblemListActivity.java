/*
 * Lists every name from problemNameArray in a searchable ListView and opens ProblemDetailActivity
 * for the tapped entry. Typing in the action-bar SearchView filters the Adapter, so list positions
 * stop matching array positions. For that reason the click handler maps the tapped name back to
 * its array index before sending it as the key extra. onResume applies the stored language choice
 * and records the resulting locale in current for the search handler's Latin-letter warning. It
 * builds the adapter only once.
 */
package com.teldalin.agomapplication;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity registers itself as the SearchView's query listener in onCreateOptionsMenu.
 */
public class ProblemListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private ListView listView;
    Adapter adapter;
    TextView emptyText;

    /**
     * Both are set in onResume and compared in onQueryTextChange.
     */
    Locale current, marathi;

    String name[];

    private int key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);


        listView = findViewById(R.id.listView_ProblemName);

        name = getResources().getStringArray(R.array.problemNameArray);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position refers to the possibly filtered adapter, so the name shown there is
                // searched for in the full array. If a query leaves only the third array entry
                // visible, tapping position 0 yields key 2.
                for(int i=0; i < name.length; i++){
                    if(name[i].equals(adapter.getItemName(position))) {
                        key = i;
                        break;
                    }
                }

                Intent intent = new Intent(ProblemListActivity.this,ProblemDetailActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        current = getApplicationContext().getResources().getConfiguration().locale;
        marathi = new Locale("mr", "IN");

        // The shop buttons are looked up on each resume and given the bold face.
        final Button bt_buyOffline = findViewById(R.id.bt_buyOffline);
        Button bt_buyOnline = findViewById(R.id.bt_online);

        LocalDetector buttonFontName = new LocalDetector(getApplicationContext(), "fonts/Time Roman Bold.ttf");
        Typeface titleFont = buttonFontName.getTypeFace();

        bt_buyOffline.setTypeface(titleFont);
        bt_buyOnline.setTypeface(titleFont);

        SharedPreferences sharedPreferences = getSharedPreferences("Locale",MODE_PRIVATE);
        int isMarathi = sharedPreferences.getInt("marathi",0);

        // A stored flag of 1 switches to mr-IN, unless that locale is already active.
        if (isMarathi == 1 && !current.equals(marathi)) {
            Locale locale = new Locale("mr", "IN");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, null);
        }

        // current is read again after the possible switch, so the search handler compares against
        // the locale actually in effect.
        current = getResources().getConfiguration().locale;

        // The adapter with the full name list is created on the first resume; later ones keep it,
        // with any filter the search box has applied.
        if (adapter == null)
            adapter = new Adapter(this, getProblemName());

        // The empty view appears when the filter leaves no rows, and onQueryTextChange may replace
        // its text.
        emptyText = findViewById(android.R.id.empty);

        LocalDetector bodyFontName = new LocalDetector(getApplicationContext(), "fonts/Times_New_Roman_Normal.ttf");
        listView.setEmptyView(emptyText);
        // The normal font goes on the empty text only when isMarathi returns false.
        if(!bodyFontName.isMarathi()) {
            emptyText.setTypeface(bodyFontName.getTypeFace());
        }

        // The same adapter instance is set again on every resume, which keeps any filter already
        // applied.
        listView.setAdapter(adapter);

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_problem_list_activity_search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_Search);

        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;

        // When the menu item or its action view is absent, search setup is skipped and the list
        // cannot be filtered.
        if(searchMenuItem != null){
            searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        }

        if(searchView != null){
            // Links the SearchView to this activity's searchable configuration from the
            // SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.facebook){
            callFacebook();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void callFacebook() {

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if(connectionDetector.isConnectingToInternet()){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebookLink)));
            startActivity(intent);
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only under mr-IN: when the last typed character is an ASCII Latin letter, the empty text
        // becomes the marathiFontWorning string; otherwise it returns to the normal empty text.
        // Typing "ab" shows the warning, and an empty query skips the check because its length is
        // 0.
        if(current.equals(marathi)){
            if(newText.length() >= 1){
                char lastChar = newText.charAt(newText.length()-1);

                if(emptyText != null){
                    if( (lastChar >= 'a' && lastChar <= 'z') || (lastChar >= 'A' && lastChar <= 'Z') ){
                        emptyText.setText(R.string.marathiFontWorning);
                    }else {
                        emptyText.setText(R.string.problem_list_empty_text);
                    }
                }
            }
        }

        // Every change, including a cleared query, is handed to the adapter's filter.
        adapter.getFilter().filter(newText);
        return true;
    }

    /**
     * Wraps each name in a ProblemName in array order, so the unfiltered list lines up with array
     * positions.
     */
    private ArrayList<ProblemName> getProblemName() {
        ArrayList<ProblemName> list = new ArrayList<>();

        for(int i=0; i < name.length; i++){
            list.add(new ProblemName(name[i]));
        }

        return list;
    }

    /**
     * Opens the online_shop URL only when connected, in a Custom Tab from API 15 upward and
     * through a plain ACTION_VIEW intent below that.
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
     * Sends an empty product extra, unlike shopOffline in ProblemDetailActivity, which sends the
     * selected product detail.
     */
    public void shopOffline(View v) {
        Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra("product", "");
        startActivity(intent);
    }
}
