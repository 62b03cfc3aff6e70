/*
 * Adapter for ReceiptInfo transaction rows, recycling rows through a view holder. Each row shows a
 * signed amount, a type label, a status text and a date. getDate chooses incoming or outgoing,
 * getRemark gives the status code, getFee supplies the fallback label, and getPayer fills the date
 * column.
 */
package com.melvitix.jnbankphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.system.model.ReceiptInfo;
import com.melvitix.jnbankphone.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TransDetailAdapter extends BaseAdapter {

    private List<ReceiptInfo> items = new ArrayList<ReceiptInfo>();
    private LayoutInflater inflater;


    public TransDetailAdapter(Context context, List<ReceiptInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransDetailViewHolder holder = null;
        // A row is inflated and its views looked up only when there is nothing to recycle.
        if (convertView == null) {
            holder = new TransDetailViewHolder();
            convertView = this.inflater.inflate(R.layout.trans_detail_item, null);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_transAmount);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_transType);
            holder.line = (LinearLayout) convertView.findViewById(R.id.ll_line);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_transDate);
            holder.typeIconText = (TextView) convertView.findViewById(R.id.tv_transType_icon);
            convertView.setTag(holder);
        } else {
            holder = (TransDetailViewHolder) convertView.getTag();
        }

        final ReceiptInfo item = items.get(position);
        // getDate equal to "C" marks an incoming amount shown with "+". Any other value, including
        // null, takes the outgoing branch with "-".
        if ("C".equals(item.getDate())) {
            holder.amountText.setText("+" + AppUtils.formatAmount(item.getBalance()));
            // Remarks S, F and U each set the fixed top-up label, with the status text success,
            // failure or in progress respectively.
            if ("S".equals(item.getRemark())) {
            	item.getFee();
                holder.typeText.setText("充值");
                holder.typeIconText.setText("交易成功");
            } else if ("F".equals(item.getRemark())) {
            	item.getFee();
                holder.typeIconText.setText("交易失败");
                holder.typeText.setText("充值");
            } else if ("U".equals(item.getRemark())) {
            	item.getFee();
                holder.typeIconText.setText("交易处理中");
                holder.typeText.setText("充值");
            } else {
            	// Any other remark shows getFee as the label and clears the status, so a recycled
            	// row does not keep an old status.
            	String desc = item.getFee();
                holder.typeText.setText(desc);
                holder.typeIconText.setText("");
            }

        } else {
            // Outgoing rows use the fixed withdrawal label. Only S and F have a status text here,
            // so U falls to the last branch.
            holder.amountText.setText("-" + AppUtils.formatAmount(item.getBalance()));
            if ("S".equals(item.getRemark())) {
            	item.getFee();
                holder.typeText.setText("提现");
                holder.typeIconText.setText("交易成功");
            } else if ("F".equals(item.getRemark())) {
            	item.getFee();
                holder.typeText.setText("提现");
                holder.typeIconText.setText("交易失败");
            } else {
            	// Same fallback as the incoming side: getFee becomes the label and the status is
            	// blanked.
            	String desc = item.getFee();
                holder.typeText.setText(desc);
                holder.typeIconText.setText("");
            }
        }
        // The date column shows getPayer for both directions.
        holder.dateText.setText(item.getPayer());

        return convertView;
    }

    class TransDetailViewHolder {
        TextView amountText;
        TextView typeText;
        TextView dateText;
        TextView typeIconText;
        LinearLayout line;
    }


}
