/*
 * Lets the user pick an entry from a spinner built from the length_value string array, then lists
 * the names and areas stored for that entry. onResume applies the mr-IN override from the "Locale"
 * preferences, wires the list, its empty view and the spinner, and sets the fonts. Each spinner
 * selection calls setData, which maps the position to a pair of string arrays and installs a fresh
 * AdapterForCityList. Position 0 yields two empty arrays, so the list shows its empty view. The
 * spinner's positions must line up with the case numbers in setData.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class CityListActivity extends AppCompatActivity {
    ListView listView;
    /**
     * Holds the last array passed to getProblemName and is overwritten on every call, so after
     * setData it holds the area array.
     */
    String[] cityName;
    AdapterForCityList adapter;
    Locale current;
    LocalDetector localDetector;
    TextView emptyText;
    /**
     * Row names and their areas for the current spinner choice, replaced on each setData call that
     * matches a case.
     */
    String[] cityNames;
    String[] cityNamesArea;
    /**
     * Spinner entries; their order must match the case numbers in setData.
     */
    String[] cityNamesforDetails;
    Spinner mySpinner;
    TextView textView_cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_list);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);

    }


    @Override
    protected void onResume() {
        // setData passes this field to the adapter.
        current = getApplicationContext().getResources().getConfiguration().locale;
        Locale marathi=new Locale("mr","IN");
        SharedPreferences sharedPreferences = getSharedPreferences("Locale",MODE_PRIVATE);

        // Same rule as in CategoryActivity: only the stored value 1 forces mr-IN.
        if(sharedPreferences.getInt("marathi",0)==1){
           if(!current.equals(marathi)){
                Locale marathiLocale = new Locale("mr","IN");
                Locale.setDefault(marathiLocale);
                Configuration config = new Configuration();
                config.locale = marathiLocale;
                getBaseContext().getResources().updateConfiguration(config, null);
            }
        }
        // Re-read after a possible override, so the adapter gets the locale now in effect.
        current = getResources().getConfiguration().locale;


        // Must be loaded before setSpinnerAdapter, which builds the spinner from this array.
        cityNamesforDetails=getResources().getStringArray(R.array.length_value);
        listView = findViewById(R.id.listView_CityList);
        emptyText=findViewById(android.R.id.empty);
        // When the adapter has no rows, as after spinner position 0, the list hides itself and
        // shows emptyText.
        listView.setEmptyView(emptyText);
        mySpinner=findViewById(R.id.spinner);

        localDetector=new LocalDetector(this,"fonts/Times_New_Roman_Normal.ttf");



        // The font from the file is applied only when LocalDetector reports a non-Marathi locale;
        // otherwise the typeface is left as it is.
        if(!localDetector.isMarathi()){

            emptyText.setTypeface(localDetector.getTypeFace());
        }

        setSpinnerAdapter();
        // Every selection rebuilds the list by position through setData; clearing the selection
        // does nothing.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                setData(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });






        super.onResume();
    }

    /**
     * Both overrides make a new LocalDetector for each row to choose the font, using the same rule
     * as onResume; setTextSize takes scaled sp units, so the shown item is 22sp and dropdown rows
     * are 20sp.
     */
    public void setSpinnerAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,cityNamesforDetails){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view =(TextView) super.getView(position, convertView, parent);

                LocalDetector localDetector =new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");
                if(!localDetector.isMarathi()){

                    view.setTypeface(localDetector.getTypeFace());
                }
                view.setTextSize(22);

                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                TextView view =(TextView) super.getView(position, convertView, parent);
                LocalDetector localDetector =new LocalDetector(getApplicationContext(),"fonts/Times_New_Roman_Normal.ttf");
                if(!localDetector.isMarathi()){

                    view.setTypeface(localDetector.getTypeFace());
                }
                view.setTextSize(20);

                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner.setAdapter(adapter);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_logo,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if(id==R.id.facebook){
            callFacebook();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same as in CategoryActivity: the facebookLink string opens in a chooser only when a network
     * is connected, and otherwise the detector's toast is the only result.
     */
    private  void callFacebook(){

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {

            Uri uri = Uri.parse(getString(R.string.facebookLink)); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(Intent.createChooser(intent, "Choose browser..."));
        }
    }


    /**
     * Wraps each string in a ProblemName, keeping the order; it also stores the array in cityName,
     * so the last call wins.
     */
    private ArrayList<ProblemName> getProblemName(String[] names) {
        ArrayList<ProblemName> list = new ArrayList<>();
        this.cityName = names;
        for (int i = 0; i < cityName.length; i++) {
            list.add(new ProblemName(cityName[i]));
        }
        return list;
    }

    /**
     * Maps the spinner position to the name and area arrays: for example, position 1 loads
     * Ahmedabad and Ahmedabad_area, and 24 loads pune and pune_area. A position with no case
     * leaves both fields as they were.
     */
    private void setData(int i){
        switch (i){
            case 0:

                // Zero-length arrays, so getProblemName loops zero times and the adapter gets two
                // empty lists.
                cityNames=new String[0];
                cityNamesArea=new String[0];

                break;
            case 1:

                cityNames=getResources().getStringArray(R.array.Ahmedabad);
                cityNamesArea=getResources().getStringArray(R.array.Ahmedabad_area);
                break;
            case 2:

                cityNames=getResources().getStringArray(R.array.Ahmednagar);
                cityNamesArea=getResources().getStringArray(R.array.Ahmednagar_area);

                break;
            case 3:

                cityNames=getResources().getStringArray(R.array.Akola);
                cityNamesArea=getResources().getStringArray(R.array.Akola_area);

                break;
            case 4:

                cityNames=getResources().getStringArray(R.array.Aurangabad);
                cityNamesArea=getResources().getStringArray(R.array.Aurangabad_area);

                break;
            case 5:

                cityNames=getResources().getStringArray(R.array.Baroda);
                cityNamesArea=getResources().getStringArray(R.array.Baroda_area);

                break;
            case 6:

                cityNames=getResources().getStringArray(R.array.Barshi);
                cityNamesArea=getResources().getStringArray(R.array.Barshi_area);

                break;
            case 7:

                cityNames=getResources().getStringArray(R.array.Belgaum);
                cityNamesArea=getResources().getStringArray(R.array.Belgaum_area);

                break;
            case 8:

                cityNames=getResources().getStringArray(R.array.Dhule);
                cityNamesArea=getResources().getStringArray(R.array.Dhule_area);

                break;
            case 9:

                cityNames=getResources().getStringArray(R.array.Dombivali);
                cityNamesArea=getResources().getStringArray(R.array.Dombivali_area);

                break;
            case 10:

                cityNames=getResources().getStringArray(R.array.Goa);
                cityNamesArea=getResources().getStringArray(R.array.Goa_area);

                break;
            case 11:

                cityNames=getResources().getStringArray(R.array.Hyderabad);
                cityNamesArea=getResources().getStringArray(R.array.Hyderabad_area);

                break;

            case 12:

                cityNames=getResources().getStringArray(R.array.Ichalkaranji);
                cityNamesArea=getResources().getStringArray(R.array.Ichalkaranji_area);

                break;

            case 13:

                cityNames=getResources().getStringArray(R.array.Jalgaon);
                cityNamesArea=getResources().getStringArray(R.array.Jalgaon_area);

                break;

            case 14:

                cityNames=getResources().getStringArray(R.array.Jalna);
                cityNamesArea=getResources().getStringArray(R.array.Jalna_area);

                break;

            case 15:

                cityNames=getResources().getStringArray(R.array.Kankavli);
                cityNamesArea=getResources().getStringArray(R.array.Kankavli_area);

                break;

            case 16:

                cityNames=getResources().getStringArray(R.array.Karad);
                cityNamesArea=getResources().getStringArray(R.array.Karad_area);

                break;

            case 17:

                cityNames=getResources().getStringArray(R.array.Kolhapur);
                cityNamesArea=getResources().getStringArray(R.array.Kolhapur_area);

                break;

            case 18:

                cityNames=getResources().getStringArray(R.array.Latur);
                cityNamesArea=getResources().getStringArray(R.array.Latur_area);

                break;

            case 19:

                cityNames=getResources().getStringArray(R.array.Mumbai);
                cityNamesArea=getResources().getStringArray(R.array.Mumbai_area);

                break;

            case 20:

                cityNames=getResources().getStringArray(R.array.Nagpur);
                cityNamesArea=getResources().getStringArray(R.array.Nagpur_area);

                break;

            case 21:

                cityNames=getResources().getStringArray(R.array.Nashik);
                cityNamesArea=getResources().getStringArray(R.array.Nashik_area);

                break;

            case 22:

                cityNames=getResources().getStringArray(R.array.Osmanabad);
                cityNamesArea=getResources().getStringArray(R.array.Osmanabad_area);

                break;

            case 23:

                cityNames=getResources().getStringArray(R.array.Parbhani);
                cityNamesArea=getResources().getStringArray(R.array.Parbhani_area);

                break;

            case 24:

                cityNames=getResources().getStringArray(R.array.pune);
                cityNamesArea=getResources().getStringArray(R.array.pune_area);

                break;

            case 25:

                cityNames=getResources().getStringArray(R.array.Ratnagiri);
                cityNamesArea=getResources().getStringArray(R.array.Ratnagiri_area);

                break;

            case 26:

                cityNames=getResources().getStringArray(R.array.Sangli);
                cityNamesArea=getResources().getStringArray(R.array.Sangli_area);

                break;

            case 27:

                cityNames=getResources().getStringArray(R.array.Satara);
                cityNamesArea=getResources().getStringArray(R.array.Satara_area);

                break;

            case 28:

                cityNames=getResources().getStringArray(R.array.Solapur);
                cityNamesArea=getResources().getStringArray(R.array.Solapur_area);

                break;

            case 29:

                cityNames=getResources().getStringArray(R.array.Thane);
                cityNamesArea=getResources().getStringArray(R.array.Thane_area);

                break;

            case 30:

                cityNames=getResources().getStringArray(R.array.Udgir);
                cityNamesArea=getResources().getStringArray(R.array.Udgir_area);

                break;

            case 31:

                cityNames=getResources().getStringArray(R.array.Vardha);
                cityNamesArea=getResources().getStringArray(R.array.Vardha_area);

                break;

            case 32:

                cityNames=getResources().getStringArray(R.array.Vashi_Navi_Mumbai);
                cityNamesArea=getResources().getStringArray(R.array.Vashi_Navi_Mumbai_area);

                break;
        }

        // A new adapter is made on each selection from both lists and current, so it sees the
        // locale chosen in onResume.
        adapter = new AdapterForCityList(CityListActivity.this,getProblemName(cityNames),getProblemName(cityNamesArea),current);
        listView.setAdapter(adapter);
    }


}
