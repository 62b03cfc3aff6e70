/*
 * Adapter listing PayeeInfo entries as numbered rows, each with a start-date text, a
 * yuan-formatted balance and a redeem button. Rows are recycled through a view holder kept in the
 * tag. bindRedeemButton attaches a RedeemClickListener that carries the row's item to the redeem
 * screen.
 */
package com.melvitix.jnbankphone.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.system.model.PayeeInfo;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.List;

public class MoneyTreasureAdapter extends BaseAdapter{
    private List<PayeeInfo> items;
    /**
     * Package-visible so that RedeemClickListener can start the next activity through it. It is
     * also the context used for inflation.
     */
    BaseFragmentActivity activity;
    public MoneyTreasureAdapter(List<PayeeInfo> items, BaseFragmentActivity activity) {
        this.items = items;
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return ( items != null ) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        MoneyTreasureViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.money_treasure_item, null);
            viewHolder = new MoneyTreasureViewHolder();

            viewHolder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.currencyText = (TextView) convertView.findViewById(R.id.tv_currencyType);
            viewHolder.startDateText = (TextView) convertView.findViewById(R.id.tv_startInterestDate);
            viewHolder.balanceText = (TextView) convertView.findViewById(R.id.tv_balance);
            viewHolder.takeMoneyText = (TextView) convertView.findViewById(R.id.tv_takeMoney);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MoneyTreasureViewHolder) convertView.getTag();
        }

        // Row numbers are one-based: position 0 shows "1" and position 4 shows "5".
        viewHolder.numText.setText(String.valueOf(position + 1));
        PayeeInfo item = items.get(position);
        // The start-date column shows getAccount, and the balance column shows getBank formatted
        // by formatAmountYuan.
        viewHolder.startDateText.setText(item.getAccount());
        viewHolder.balanceText.setText(AppUtils.formatAmountYuan(item.getBank()));

        // A new listener is set on every bind, because a recycled row would otherwise redeem the
        // item it showed before.
        bindRedeemButton(position, convertView);

        return convertView;
    }

    private void bindRedeemButton(int position, View convertView) {
        PayeeInfo item = items.get(position);
        // Reads the holder from the tag, so it must run after getView has stored or retrieved it.
        MoneyTreasureViewHolder holder = (MoneyTreasureViewHolder)convertView.getTag();
        holder.takeMoneyText.setOnClickListener(new RedeemClickListener(this, item));
    }

    class MoneyTreasureViewHolder {
        TextView numText;
        TextView currencyText;
        TextView startDateText;
        TextView balanceText;
        TextView takeMoneyText;
    }
}
