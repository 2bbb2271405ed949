/*
 * Shows city rows that pair a name from CityNames with the AreaNames entry at the same position.
 * The four-argument constructor loads a regular and a bold font and stores both lists. The
 * three-argument one loads only the regular font and leaves AreaNames null, so the second line
 * gets null text. getView applies the fonts only when the stored locale is not mr_IN, and the row
 * count follows CityNames alone.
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

public class AdapterForCityList extends BaseAdapter
{
	Context context;
	  /**
	   * AreaNames, when set, needs at least as many entries as CityNames, because getView indexes
	   * it by the same position.
	   */
	  ArrayList<ProblemName>CityNames,AreaNames;
	/**
	 * Scratch values that each getView call overwrites.
	 */
	String firstWord,secondWord;
	 ListView listView;
	Spannable spannable;
	Typeface CUSTOM_TYPEFACE,SECOND_CUSTOM_TYPEFACE;
	Locale curruntLocal;
	Locale marathi= new Locale("mr","IN");


	public AdapterForCityList(Context contex,ArrayList<ProblemName>city,ArrayList<ProblemName>area,Locale local)
	{
		this.context=contex;
		CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Times_New_Roman_Normal.ttf");
		SECOND_CUSTOM_TYPEFACE = Typeface.createFromAsset(contex.getAssets(), "fonts/Time Roman Bold.ttf");
		this.CityNames=city;
		this.AreaNames=area;
		curruntLocal=local;
	}

	public AdapterForCityList(Context contex,ArrayList<ProblemName>city,Locale local)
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
		
		LayoutInflater layoutInflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final View list;
		
		if(convertView == null)
		{
			        		
           list =  layoutInflater.inflate (R.layout.layout_city_list, null);
         	        		
        }
		else
		{
            list = convertView;
        }
		
		
		TextView cityName = list.findViewById(R.id.textView4);
		 
		 TextView areaName = list.findViewById(R.id.textView5);
		firstWord = CityNames.get(position).getProblemName();
		secondWord = AreaNames == null ? null : AreaNames.get(position).getProblemName();
		// Locale.equals compares language, country and variant, so a plain "mr" locale without
		// "IN" still gets the custom fonts.
		if(!marathi.equals(curruntLocal))
		{
			cityName.setTypeface(CUSTOM_TYPEFACE);
			areaName.setTypeface(SECOND_CUSTOM_TYPEFACE);
		}
		
	
		 cityName.setText(firstWord);
		 areaName.setText(secondWord);
		
		return list;
	}


}
