/*
 * Lists ProblemName entries as text rows and narrows them with a case-insensitive substring
 * filter. The full list given to the constructor stays in filterProblemNames, while problemNames
 * holds what is shown; getCount, getItem, getView and getItemName all read the shown list.
 * CustomFilter always searches the full list, and publishResults swaps the shown list and redraws,
 * so an empty query brings back every entry.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter extends BaseAdapter implements Filterable{
	Context context;
    CustomFilter customFilter;
	/**
	 * problemNames starts as the same list object as filterProblemNames and is replaced only by
	 * publishResults.
	 */
	ArrayList<ProblemName>problemNames,filterProblemNames;
	
	public Adapter(Context contex,ArrayList<ProblemName>names) {
		this.context=contex;
		this.problemNames=names;
		this.filterProblemNames=names;
	}

	@Override
	public int getCount() {
		return problemNames.size();
	}

	@Override
	public Object getItem(int position) {
		return problemNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf gives the index of the first equal element, so equal entries share one id.
		return problemNames.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layoutInflater = 
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final View list;
		
		if(convertView == null) {
			        		
           list =  layoutInflater.inflate (R.layout.layout_for_list_view, null);
         	        		
        }
		else {
            list = convertView;
        }
		
		
		TextView name = list.findViewById(R.id.nameTv);
		// The font is applied only when isMarathi() returns false; otherwise the TextView keeps
		// its layout font.
		LocalDetector detector = new LocalDetector(context,"fonts/Times_New_Roman_Normal.ttf");
		if(!detector.isMarathi())
		    name.setTypeface(detector.getTypeFace());

		 
		 name.setText(problemNames.get(position).getProblemName());
		
		return list;
	}

	@Override
	public Filter getFilter() {
		// Built on first request and then reused, so every getFilter call returns the same filter.
		if (customFilter == null) {
			customFilter = new CustomFilter();
		}
		return customFilter;
	}

	//sub class of filter..
	class CustomFilter extends Filter
	{

		@Override
		protected FilterResults performFiltering(CharSequence sequence) {
			FilterResults filterResults = new FilterResults();
			if (sequence != null && sequence.length() > 0) { //sequence is search word.
				// Both the query and each name are upper-cased, so "skin" matches "Dry Skin" as
				// "SKIN" inside "DRY SKIN".
				sequence = sequence.toString().toUpperCase(); //convert all character in sequence in upper case.
				ArrayList<ProblemName> filters = new ArrayList<ProblemName>();
				for (int i = 0; i < filterProblemNames.size(); i++) {
					if (filterProblemNames.get(i).getProblemName().toUpperCase().contains(sequence)) {
						// Each match is a new ProblemName built from the name alone.
						ProblemName p = new ProblemName(filterProblemNames.get(i).getProblemName());
						filters.add(p);
					}
				}
				filterResults.count = filters.size();
				filterResults.values = filters;
			}
			else{
				filterResults.count = filterProblemNames.size();
				filterResults.values = filterProblemNames;
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence sequence, FilterResults filterResults) {
			problemNames = (ArrayList<ProblemName>) filterResults.values;
			notifyDataSetChanged();
		}
		
	}


	public String getItemName(int i) {
		return problemNames.get(i).problemName;
	}

}
