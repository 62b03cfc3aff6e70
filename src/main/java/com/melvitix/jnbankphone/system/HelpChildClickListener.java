/*
 * Opens the chosen help entry. It records the clicked group and child on HelpActivity, then starts
 * either FormActivity or HelpResultActivity. HelpResultActivity receives that entry's question and
 * answer.
 */
package com.melvitix.jnbankphone.system;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.melvitix.jnbankphone.system.welcome.FormActivity;

// Expandable list child click listener for help
class HelpChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final HelpActivity activity;
	
	HelpChildClickListener(HelpActivity act) {
		activity = act;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		activity.selectedGroup = groupPosition;
		activity.selectedChild = childPosition;
		// Only group 3, child 4 opens the form. Every other position reads both arrays at the same
		// indices, so childAnswers must match childQuestions in shape.
		if (groupPosition == 3 && childPosition == 4) {
			activity.activity.startActivityWithBundle(FormActivity.class, null);
		} else {
			String question = activity.childQuestions[groupPosition][childPosition];
			String answer = activity.childAnswers[groupPosition][childPosition];
			Bundle bundle = new Bundle();
			bundle.putString("question", question);
			bundle.putString("answer", answer);
			activity.activity.startActivityWithBundle(HelpResultActivity.class, bundle);
		}
		// Returning false leaves the click unconsumed.
		return false;
	};
}
