/*
 * Supplies the help screen's expandable list from HelpActivity's arrays. groupTitles gives the
 * groups and childQuestions the rows under each. itemStates is incremented by
 * HelpGroupClickListener on each group click and picks the arrow icon. Group and child views are
 * inflated fresh on every call, and convertView is ignored. Ids are plain positions.
 */
package com.melvitix.jnbankphone.system;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;

class HelpExpandableAdapter extends BaseExpandableListAdapter {
	
	final HelpActivity activity;
	
	HelpExpandableAdapter(HelpActivity act){
		activity = act;
	}

	@Override
	public int getGroupCount() {
		return activity.groupTitles.length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.groupTitles[groupPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Requires childQuestions to have a row for every index of groupTitles.
		return activity.childQuestions[groupPosition].length;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.childQuestions[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(activity.getBaseContext(),
				R.layout.group, null);
		((TextView) view.findViewById(R.id.group_title)).setText(activity.groupTitles[groupPosition]);
		ImageView imageView = (ImageView) view.findViewById(R.id.group_state);
		// An odd click count means the group is open
		if (activity.itemStates[groupPosition] % 2 == 1) {
			imageView.setBackgroundResource(activity.groupIcons[1]);
		} else {
			// Sets groupIcons[0] when any entry of itemStates is even, zero included, not only
			// this group's entry.
			for (int j : activity.itemStates) {
				if (j == 0 || j % 2 == 0) {
					imageView.setBackgroundResource(activity.groupIcons[0]);
				}
			}
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout layout = (LinearLayout) LinearLayout.inflate(activity.getBaseContext(),
				R.layout.child, null);
		// Only the text view is filled; linear is looked up but not used further.
		TextView textView = (TextView) layout.findViewById(R.id.child_text);
		LinearLayout linear = (LinearLayout) layout.findViewById(R.id.ll_child_text);
		textView.setText(activity.childQuestions[groupPosition][childPosition]);
		return layout;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
