/*
 * Tracks how far the profit list has been scrolled and fetches more rows only when scrolling stops
 * at the end. onScroll stores first visible position plus visible row count in the fragment's
 * profitTotal, and onScrollStateChanged compares it with profitCount. For example, rows 10 to 14
 * visible gives 15.
 */
package com.melvitix.jnbankphone.product.fund;

import android.widget.AbsListView;

import com.melvitix.jnbankphone.core.dialog.DialogUtil;

// Loads the next page of profit records when the list is scrolled to its end
class FundTransDetailLoadScrollListener implements AbsListView.OnScrollListener{
	
	final FundTransDetailFragment fragment;
	
	FundTransDetailLoadScrollListener(FundTransDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if((fragment.profitTotal == fragment.profitCount) && (scrollState == SCROLL_STATE_IDLE)){
			// Equal page fields end loading with a message; otherwise queryProfit is called with
			// "N".
			if(fragment.profitPaNo == fragment.profitPageNumber){
				DialogUtil.showMessage(fragment.hostActivity, "数据已经加载完!");
			}else{
				fragment.queryProfit("N");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.profitTotal = firstVisibleItem + visibleItemCount;
	}

}
