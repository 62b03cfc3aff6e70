/*
 * Shows a list of supported banks. initViews hands bankList to a SearchBankAdapter and prefills
 * the search box from the "SearchName" extra. It then fills the list with four fixed bank names,
 * each stored as the token of a SessionToken. isFormValid returns true whatever the inputs hold.
 */
package com.melvitix.jnbankphone.system.register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.FromBaseFragmentActivity;
import com.melvitix.jnbankphone.core.view.ClearEditText;
import com.melvitix.jnbankphone.system.model.SessionToken;
import com.melvitix.jnbankphone.util.ApiConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银联全称查询
 */
public class SearchBankNameActivity extends FromBaseFragmentActivity
		implements View.OnClickListener {

	/**
	 * 搜索输入框、搜索按钮、查询列表
	 */
	private ClearEditText searchInput;
	private ImageView searchIcon;
	private ListView bankListView;

	/**
	 * List和adpter
	 */
	List<SessionToken> bankList = new ArrayList<SessionToken>();
	SearchBankAdapter bankAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_bank);
		setupHeader("支持银行卡列表", false);

		initViews();
		refreshSession();
	}

	private void initViews() {
		searchInput = (ClearEditText) findViewById(R.id.et_searchBank);
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		bankListView = (ListView) findViewById(R.id.lv_bankName);

		// The adapter gets the same list object that the four entries are added to below, after
		// setAdapter.
		bankAdapter = new SearchBankAdapter(activity, bankList);
		bankListView.setAdapter(bankAdapter);

		Bundle bundle = getIntent().getExtras();
		// Without extras the search box starts empty.
		if (bundle != null) {
			searchInput.setText(bundle.getString("SearchName"));
		}

		// SessionToken serves here as a plain holder; setToken carries each bank name.
		SessionToken bank1 = new SessionToken();
		bank1.setToken("中国银行");
		SessionToken bank2 = new SessionToken();
		bank2.setToken("招商银行");
		SessionToken bank3 = new SessionToken();
		bank3.setToken("中国建设银行");
		SessionToken bank4 = new SessionToken();
		bank4.setToken("中国农业银行");

		bankList.add(bank1);
		bankList.add(bank2);
		bankList.add(bank3);
		bankList.add(bank4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}

	@Override
	public boolean isFormValid() {
		return true;
	}

	/**
	 * 调用服务
	 */
	private void searchBank() {
		// 请求报文
		Map<String, String> map = new HashMap<String, String>();

		String numStr = "";
		numStr = searchInput.getText().toString();
		map.put("", numStr);

		loadingDialog.dismiss();
		// The typed search text is the only request value, and the response goes to
		// SearchBankListCallback with this activity.
		sendSilentRequest(ApiConstants.ADVERT_URL, map, true,
				new SearchBankListCallback(this));

	}

}
