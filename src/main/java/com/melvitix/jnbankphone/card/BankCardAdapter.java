/*
 * Supplies list rows that show bank name, card number and holder name from a list of string maps.
 * Each row is built from the addcardno_item layout and reused through a view holder kept in the
 * row's tag.
 */
package com.melvitix.jnbankphone.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCardAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HashMap<String, String>> cards = new ArrayList<HashMap<String, String>>();
	private BaseFragmentActivity activity;
	// 构造器
	public BankCardAdapter(BaseFragmentActivity activity, List<HashMap<String, String>> cards) {
		this.activity = activity;

		inflater = LayoutInflater.from(activity.appContext);
		// The caller's list is kept by reference, so cards the caller adds or removes show up once
		// the list view is told the data changed.
		this.cards = cards;

	}

	// 元素数量
	@Override
	public int getCount() {
		return this.cards.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cards != null ? this.cards.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it names a slot, not a card, and changes when items
		// shift.
		return position;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CardViewHolder holder;
		// 初始化一个空视图
		if (convertView == null) {
			// 初始化子项（小方块）里的控件
			holder = new CardViewHolder();
			// Inflated without a parent, so layout params meant for a parent are not applied to
			// the row's root view.
			convertView = inflater.inflate(R.layout.addcardno_item, null);
			holder.bankNameView = (TextView) convertView
					.findViewById(R.id.tv_bankName);
			holder.cardNoView = (TextView) convertView
					.findViewById(R.id.tv_cardNo);
			holder.holderNameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			// 设置此空视图的标签为holder
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the three views are not looked up
			// again.
			holder = (CardViewHolder) convertView.getTag();

		}

		// Row data comes from the adapter's card list at this position.
		HashMap<String, String> map = this.cards.get(position);

		// A missing key yields null, and the field then shows blank.
		holder.bankNameView.setText((String) map.get("BankName"));
		holder.cardNoView.setText((String) map.get("no"));
		holder.holderNameView.setText((String) map.get("name"));
		return convertView;
	}

	/**
	 * Caches the three text views of one row so findViewById runs only when the row is first
	 * inflated.
	 */
	class CardViewHolder {
        TextView bankNameView;
        TextView cardNoView;
        TextView holderNameView;
	}
}
