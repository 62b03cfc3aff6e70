/*
 * Shows the bind result for the session user's account and offers two follow-ups. The Actype extra
 * decides which buttons are visible: "1" shows both, and "2" hides the home-entry one. onCreate
 * always refreshes the bind account list by clearing Constant.bindAcctList and sending
 * BindAcctListQry.do with the session to BindCardResultQueryCallback. The home entry sends
 * PayTransferPre.do to WithdrawCheckCallback, and the query entry opens MyAccountActivity and
 * finishes.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.core.model.SessionState;
import com.melvitix.jnbankphone.home.MyAccountActivity;
import com.melvitix.jnbankphone.util.Constant;

/**
 * 绑定存取卡结果页
 */
public class BindCardResultActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView accountNoView, openBankView;
	private LinearLayout inHomeLayout, qryLayout;
	int unusedCount , unusedFlag;
	String[] unusedList;
	String[] unusedList2;
	String unusedText;
	String unusedText2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bind_register_result);

		this.setupHeader("绑卡结果", false);
		inHomeLayout = (LinearLayout) this.findViewById(R.id.ll_inHome);
		inHomeLayout.setOnClickListener(this);
		qryLayout = (LinearLayout) this.findViewById(R.id.ll_qry);
		qryLayout.setOnClickListener(this);
		accountNoView = (TextView) this.findViewById(R.id.tv_accNo);
		// Shows the session's userId exactly as stored, without the space formatting used on the
		// other result pages.
		accountNoView.setText(activity.constant.getSession().getUserId());
		openBankView = (TextView) this.findViewById(R.id.tv_openBank);
		Bundle bundconard2 = this.getIntent().getExtras();
		// Missing extras or any other Actype leave both layouts as the layout file defines them.
		if (null != bundconard2) {
			if ("1".equals(bundconard2.getString("Actype"))) {
				inHomeLayout.setVisibility(View.VISIBLE);
				qryLayout.setVisibility(View.VISIBLE);
			} else if ("2".equals(bundconard2.getString("Actype"))) {
				inHomeLayout.setVisibility(View.GONE);
				qryLayout.setVisibility(View.VISIBLE);
			}
		}
		queryBindAccounts();
	}

	@Override
	public void onClick(View arg0) {
		// ll_inHome stays on this screen and waits for the transfer-pre callback, while ll_qry
		// navigates at once and finishes.
		switch (arg0.getId()) {
			case R.id.ll_inHome:				
				requestTransferPre();
				break;
			case R.id.ll_qry:
				this.activity.openActivity(MyAccountActivity.class, null);
				finish();
				break;
		}
	}

	/**
	 * 查询绑定卡列表
	 */
	public void queryBindAccounts() {
		// The session is read once and handed to the callback along with the activity.
		final SessionState session = this.activity.constant.getSession();
		// The shared static list is emptied before the query, so it holds no earlier entries while
		// the request runs.
		Constant.bindAcctList.clear();
		this.activity.loadingDialog.show();
		// This request passes false as the flag, while the other requests in these result pages
		// pass true.
		this.activity.sendSilentRequest("BindAcctListQry.do", null,
				false, new BindCardResultQueryCallback(BindCardResultActivity.this, session));
	}
	
	public void requestTransferPre() {
		// The loading dialog opens before the request, which sends no parameters.
		this.activity.loadingDialog.show();        
		this.activity.sendSilentRequest("PayTransferPre.do",
					null, true,
					new WithdrawCheckCallback(BindCardResultActivity.this));
	}
}
