/*
 * List adapter that shows profit records stored in LoanInfo objects, one trans_detail_item row
 * each. It keeps a reference to the caller's list, so records the caller adds appear after
 * notifyDataSetChanged. Row views are reused through a ViewHolder stored as each view's tag.
 */
package com.melvitix.jnbankphone.product.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.model.LoanInfo;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TransDetailAdapter extends BaseAdapter {

	private List<LoanInfo> transItems = new ArrayList<LoanInfo>();
	private LayoutInflater inflater;

	public TransDetailAdapter(Context context, List<LoanInfo> list) {
		inflater = LayoutInflater.from(context);
		// Replaces the initial empty list with the caller's list object, so later changes to that
		// list show up here.
		transItems = list;
	}

	class ViewHolder {
		TextView amountView;
		TextView typeView;
		TextView dateView;
		TextView typeIconView;
	}

	@Override
	public int getCount() {
		return transItems.size();
	}

	@Override
	public Object getItem(int position) {
		// The list must not be null: only getItem checks for null, while getCount and getView use
		// the list directly.
		return transItems != null ? transItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a row and looks up its child views only when no recycled row is given; a
		// recycled row already carries its holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.trans_detail_item, null);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_transAmount);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_transType);
			holder.typeIconView = (TextView) convertView.findViewById(R.id.tv_transType_icon);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_transDate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LoanInfo transInfo = transItems.get(position);
		// Status holds the profit amount and gets a leading plus sign. The type text is always 收益,
		// and this method does not set the icon view.
		holder.amountView.setText("+" + AppUtils.formatAmount(transInfo.getStatus()));
		holder.typeView.setText("收益");
		holder.dateView.setText(transInfo.getEndDate());
		return convertView;
	}

}
