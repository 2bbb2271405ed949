/*
 * Offers two ways to buy. shopOnline opens the online shop link only when a connection is found,
 * using a Custom Tab on API 15 and above and a plain view intent below that. shopOffline opens
 * CustomerDetailsActivity and passes on the problemName extra this activity was started with,
 * unchanged, or null if that extra was absent.
 */
package com.teldalin.agomapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BuyOptionActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_option);
	}

	public void shopOnline(View view)
	{
		ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
		// No message is shown when offline; the tap does nothing.
		if(connectionDetector.isConnectingToInternet())
		{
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
		Intent intent = new Intent(BuyOptionActivity.this,CustomerDetailsActivity.class);
		intent.putExtra("problemName",getIntent().getStringExtra("problemName"));
		startActivity(intent);
	}
}
