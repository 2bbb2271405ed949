/*
 * Turns product names and descriptions into two-line rows inflated from layout_product_list. The
 * four-argument constructor loads a regular and a bold font from assets. The three-argument one
 * loads only the regular font and leaves the description list null, so rows get null description
 * text. For any locale other than mr_IN, getView sets the name in the bold font and the
 * description in the regular font at size 19.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Each row pairs a product name from productNames with its description from productDescriptions at
 * the same index. The count follows productNames only.
 */
public class AdapterForProductList extends BaseAdapter
{
	Context context;
	  ArrayList<ProblemName>productNames,productDescriptions;
	String firstWord,secondWord;
	 ListView listView;
	Spannable spannable;
	/**
	 * CUSTOM_TYPEFACE is the regular face and SECOND_CUSTOM_TYPEFACE the bold one, both read from
	 * assets when the adapter is built.
	 */
	Typeface CUSTOM_TYPEFACE,SECOND_CUSTOM_TYPEFACE;
	Locale curruntLocal;
	Locale marathi= new Locale("mr","IN");


	/**
	 * Used for displaying product names and descriptions.
	 * @param contex
	 * @param names
	 * @param descriptions
	 * @param local
     */
	public AdapterForProductList(Context contex, ArrayList<ProblemName>names, ArrayList<ProblemName>descriptions, Locale local)
	{
		this.context=contex;
		CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Times_New_Roman_Normal.ttf");
		SECOND_CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Time Roman Bold.ttf");
		this.productNames=names;
		this.productDescriptions=descriptions;
		curruntLocal=local;
	}

	public AdapterForProductList(Context contex, ArrayList<ProblemName>names, Locale local)
	{
		CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Times_New_Roman_Normal.ttf");
		this.context=contex;
		this.productNames=names;
		curruntLocal = local;
	}

	@Override
	public int getCount() {
		return productNames.size();
	}

	@Override
	public Object getItem(int position) {
		return productNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf gives the index of the first equal element, so equal names share one id.
		return productNames.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View list;

		// Reused rows keep the font and size set by earlier binds. The result stays consistent
		// because the locale is fixed for each adapter.
		if(convertView == null)
		{

			list =  layoutInflater.inflate (R.layout.layout_product_list, null);

		}
		else
		{
			list = convertView;
		}


		TextView productName = list.findViewById(R.id.textView4);


		TextView productDescription = list.findViewById(R.id.textView5);
		firstWord = productNames.get(position).getProblemName();
		secondWord = productDescriptions == null ? null : productDescriptions.get(position).getProblemName();
		if(!marathi.equals(curruntLocal))
		{
			// setTextSize with one float argument uses scaled pixels, so this is 19sp.
			productDescription.setTextSize(19);
			productDescription.setTypeface(CUSTOM_TYPEFACE);
			productName.setTypeface(SECOND_CUSTOM_TYPEFACE);
		}


		productName.setText(firstWord);
		productDescription.setText(secondWord);

		return list;
	}

}
