package com.meltemex.dergilik.views.stickylistheaderslistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * List adapter that also supplies a header view and a group id for each position,
 * so that items sharing a header id are shown under one sticky header.
 *
 * @see android.widget.ListAdapter
 */
public interface StickyListHeadersAdapter extends ListAdapter {
	
	/**
	 * Returns the header view for the group that holds this position. Positions whose getHeaderId
	 * values are equal share one header, so a header may be requested for any of them.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);
	
	/**
	 * This method is best used to return a unique identifier for the 'group' the
	 * current position is in. By returning this, your adapter is telling the
	 * parent list where to put the view returned from {@link #getHeaderView(int,
	 * android.view.View, android.view.ViewGroup)} . For example, if using 12 months of
	 * the year, and displaying 1 view listing the item that has been
	 * bought that month, you could return the month of that item to sort the list by. 
	 *
	 * @param position the group position for which it wants the ID
	 *
	 * @return the ID associated with this group
	 */
	long getHeaderId(int position);

}
