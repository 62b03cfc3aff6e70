package com.melvitix.jnbankphone.system;

import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

/**
 * 新手帮助: questions grouped by topic in an expandable list. A question opens its answer in
 * HelpResultActivity; question 4 of group 3 opens FormActivity.
 */
public class HelpActivity extends BaseFragmentActivity {

	// The tree gives no help texts, only the shape: the listeners expect a fourth group whose fifth
	// question opens FormActivity.
	String[] groupTitles = new String[4];

	String[][] childQuestions = new String[4][5];

	String[][] childAnswers = new String[4][5];

	int[] itemStates = new int[groupTitles.length];

	int[] groupIcons = { R.drawable.content_down, R.drawable.content_up };

	int selectedGroup;
	int selectedChild;

	ExpandableListAdapter helpAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		setupHeader("新手帮助", false);

		ExpandableListView listView = (ExpandableListView) findViewById(R.id.list);
		helpAdapter = new HelpExpandableAdapter(this);
		listView.setAdapter(helpAdapter);
		listView.setOnGroupClickListener(new HelpGroupClickListener(this));
		listView.setOnChildClickListener(new HelpChildClickListener(this));
	}
}
