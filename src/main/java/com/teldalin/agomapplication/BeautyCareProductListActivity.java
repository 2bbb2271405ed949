/*
 * Lists beauty-care products with their descriptions and leads to the detail, online-shop and
 * offline-purchase screens. onCreate sets up the custom action bar, the drawable table and the row
 * click handler. onResume applies the stored Marathi choice and then builds a fresh
 * AdapterForProductList from string arrays, so the text follows the locale in force each time the
 * screen comes back. A row click passes the position, the matching drawable id and the type "BC"
 * to ProductDetailActivity.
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

public class BeautyCareProductListActivity extends AppCompatActivity {
	String[] nameOfProduct;
	String[] descriptionOfProduct;
	/**
	 * Drawables in the same order as the beautyCareProductList string array; a row's position
	 * picks its image.
	 */
	int imageId[];
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beauty_care_product_list);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setCustomView(R.layout.layout_my_actionbar);
		imageId = new int[]{
				R.drawable.keshranjana,
				R.drawable.krushnakesha,
				R.drawable.niramay,
				R.drawable.chapala


		};
		listView = findViewById(R.id.listView2);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BeautyCareProductListActivity.this, ProductDetailActivity.class);
				intent.putExtra("key",position);
				// Position 0 sends R.drawable.keshranjana and position 3 sends R.drawable.chapala.
				intent.putExtra("ID",imageId[position]);
				intent.putExtra("type","BC");

				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		Configuration config = getApplicationContext().getResources().getConfiguration();
		Locale current=config.locale;
		Locale marathi= new Locale("mr","IN");
		Button offlineadd= findViewById(R.id.bt_buyOffline);
		Button onlineadd=findViewById(R.id.bt_online);
		LocalDetector detector = new LocalDetector(getApplicationContext(),"fonts/Time Roman Bold.ttf");
		offlineadd.setTypeface(detector.getTypeFace());
		onlineadd.setTypeface(detector.getTypeFace());
		SharedPreferences preferences = getSharedPreferences("Locale", Context.MODE_PRIVATE);
		// Reads the "marathi" key from the "Locale" preferences, where 1 means Marathi was chosen;
		// a missing key reads as 0.
		int selectedFlagIndex=preferences.getInt("marathi",0);
		// Switches only when Marathi is selected and not already active; a stored 0 never switches
		// the locale back from Marathi.
		if(selectedFlagIndex==1&&!current.equals(marathi))
		{
			Locale marathiLocale = new Locale("mr","IN");

			Locale.setDefault(marathiLocale);
			Configuration marathiConfig = new Configuration();
			marathiConfig.locale = Locale.getDefault();
			// This changes the base context's resources, and current is read again so the adapter
			// gets the locale now in force.
			getBaseContext().getResources().updateConfiguration(marathiConfig, null);
			current=getResources().getConfiguration().locale;
		}

		// Read after the locale update so the names and descriptions come from the resources for
		// that language.
		nameOfProduct = getResources().getStringArray(R.array.beautyCareProductList);
		descriptionOfProduct = getResources().getStringArray(R.array.beautyCareProductDescriptionList);
		AdapterForProductList adapterForProductList = new AdapterForProductList(this, getProblemName(nameOfProduct), getProblemName(descriptionOfProduct), current);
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
		// Handle item selection
		int id = item.getItemId();
		if(id == R.id.facebook)
		{
			callFacebook();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Nothing happens when the connection check fails.
	 */
	private void callFacebook()
	{
		ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
		if(connectionDetector.isConnectingToInternet())
		{
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.facebookLink)));
			startActivity(Intent.createChooser(intent, "Choose browser..."));
		}
	}

	private ArrayList<ProblemName>getProblemName(String []name)
	{
		ArrayList<ProblemName> problemNames = new ArrayList<ProblemName>();

		for(int i=0; i<name.length; i++)
		{
			ProblemName problemName = new ProblemName(name[i]);
			problemNames.add(problemName);
		}
		return problemNames;
	}
	/**
	 * Public with a single View parameter, the form a layout's android:onClick handler requires.
	 */
	public void shopOnline(View view)
	{
		ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
		if(connectionDetector.isConnectingToInternet())
		{

			// Below API 15 a plain view intent opens the link; newer devices open a Custom Tab
			// coloured with the app's primary colours.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.online_shop)));
				startActivity(intent);
			} else {

				Uri uri = Uri.parse(getString(R.string.online_shop));

				CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
				builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
				builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
				CustomTabsIntent customTabsIntent = builder.build();
				customTabsIntent.launchUrl(this, uri);
			}
		}
	}
	public void shopOffline(View view)
	{

		Intent intent = new Intent(BeautyCareProductListActivity.this,PaymentDetailsActivity.class);
		// An empty product name is passed to the payment screen.
		intent.putExtra("product","");
		startActivity(intent);

	}
}
