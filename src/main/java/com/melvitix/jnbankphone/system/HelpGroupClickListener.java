/*
 * Counts each click on a help group in HelpActivity.itemStates, then refreshes the adapter so
 * group views redraw with the matching arrow.
 */
package com.melvitix.jnbankphone.system;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

// Expandable list group click listener for help
class HelpGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final HelpActivity activity;
	
	HelpGroupClickListener(HelpActivity act){
		activity = act;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int groupPosition, long id) {
		activity.itemStates[groupPosition]++;
		((BaseExpandableListAdapter)activity.helpAdapter).notifyDataSetChanged();
		// Returning false leaves expanding and collapsing to the list's own handling.
		return false;
	}
}
