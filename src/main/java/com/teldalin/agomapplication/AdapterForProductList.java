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
 * Each row pairs a product name from CityNames with its description from AreaNames at the same
 * index. The count follows CityNames only.
 */
public class AdapterForProductList extends BaseAdapter
{
	Context context;
	  ArrayList<ProblemName>CityNames,AreaNames;
	String firstWord,secondWord;
	 ListView listView;
	Spannable spannable;
	Typeface CUSTOM_TYPEFACE,SECOND_CUSTOM_TYPEFACE;
	Locale curruntLocal;
	Locale marathi= new Locale("mr","IN");


	/**
	 * Used for displaying product names and descriptions.
	 * @param contex
	 * @param city
	 * @param area
	 * @param local
     */
	public AdapterForProductList(Context contex, ArrayList<ProblemName>city, ArrayList<ProblemName>area, Locale local)
	{
		this.context=contex;
		// The regular face is used for descriptions and the bold face for names.
		CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Times_New_Roman_Normal.ttf");
		SECOND_CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Time Roman Bold.ttf");
		this.CityNames=city;
		this.AreaNames=area;
		curruntLocal=local;
	}

	public AdapterForProductList(Context contex, ArrayList<ProblemName>city, Locale local)
	{
		CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Times_New_Roman_Normal.ttf");
		this.context=contex;
		this.CityNames=city;
		curruntLocal = local;
	}

	@Override
	public int getCount() {
		return CityNames.size();
	}

	@Override
	public Object getItem(int position) {
		return CityNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return CityNames.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;

		LayoutInflater layoutInflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View list;

		if(convertView == null)
		{

			list =  layoutInflater.inflate (R.layout.layout_product_list, null);

		}
		else
		{
			list = (View) convertView;
		}


		TextView proditName = (TextView)list.findViewById(R.id.textView4);


		TextView proditdescription = (TextView)list.findViewById(R.id.textView5);
		firstWord = CityNames.get(pos).getProblemName();
		secondWord = AreaNames == null ? null : AreaNames.get(pos).getProblemName();
		if(!marathi.equals(curruntLocal))
		{
			// setTextSize(float) uses scaled pixels, so descriptions get 19sp outside Marathi. In
			// Marathi they keep the layout's size.
			proditdescription.setTextSize(19);
			proditdescription.setTypeface(CUSTOM_TYPEFACE);
			proditName.setTypeface(SECOND_CUSTOM_TYPEFACE);
		}


		proditName.setText(firstWord);
		proditdescription.setText(secondWord);

		return list;
	}

}
