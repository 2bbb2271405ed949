/*
 * Backs a list of category images by inflating or reusing one row view per position and setting
 * its drawable. Row data come only from the categoryImages list given to the constructor.
 * getItemHeight works apart from the rows: it turns the theme's preferred list item height into
 * pixels for the current display.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows one image per row. Each CategoryImage's getImageId value is used as a drawable
 * resource id.
 */
public class AdapterForCategory extends BaseAdapter
{
	Context context;
	 ArrayList<CategoryImage>categoryImages;
	RelativeLayout relativeLayout;
	 ListView listView;
	 Locale current;
	 Locale marathi= new Locale("mr","IN");

	 /**
	  * Adapter for displaying category images.
	  */
	public AdapterForCategory(Context contex,ArrayList<CategoryImage>images,RelativeLayout relativeLayout,Locale locale)
	{
		this.context=contex;
		this.relativeLayout=relativeLayout;
		this.categoryImages=images;
		this.current=locale;
	}

	@Override
	public int getCount() {
		return categoryImages.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf gives the index of the first equal element, so equal entries share one id.
		return categoryImages.indexOf(getItem(position));
	}
	/**
	 * Resolves android:listPreferredItemHeight from the context theme, then complexToDimension
	 * converts it with the default display's metrics; for example, 64dp on a screen of density 2.0
	 * gives 128.0 pixels.
	 */
	public float getItemHeight()
	{
		TypedValue tv = new TypedValue();
		DisplayMetrics metrics = new DisplayMetrics();
		this.context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, tv, true);
		((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		float listPreferredItemHeight = TypedValue.complexToDimension(tv.data, metrics);

		return listPreferredItemHeight;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layoutInflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final View list;
		
		// A recycled convertView keeps its old image until the next line resets it for this
		// position.
		if(convertView == null)
		{
			        		
           list =  layoutInflater.inflate (R.layout.layout_category_resize, null);
         	        		
        }
		else{
            list = convertView;
        }

		ImageView imgView = list.findViewById(R.id.imageView_category);
		// setImageResource expects a drawable id, and that is what getImageId returns here.
		imgView.setImageResource(categoryImages.get(position).getImageId());


		return list;
	}
}
