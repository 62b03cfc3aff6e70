/*
 * Displays one help answer. The question and answer come from the starting intent's extras, under
 * the keys HelpChildClickListener puts in its bundle.
 */
package com.melvitix.jnbankphone.system;

import android.os.Bundle;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

public class HelpResultActivity extends BaseFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_result);
		setupHeader("新手帮助回答", false);
		
		TextView questionView = (TextView)this.findViewById(R.id.tv_question);
		TextView answerView = (TextView)this.findViewById(R.id.tv_answer);
		
		// Requires the intent to carry extras; without them bundle is null and the next line
		// throws.
		Bundle bundle = this.getIntent().getExtras();
		questionView.setText(bundle.getString("question"));
		answerView.setText(bundle.getString("answer"));
	}
}
