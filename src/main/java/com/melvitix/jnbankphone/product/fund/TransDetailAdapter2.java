/*
 * Adapts a list of LoanInfo records to transaction rows, each shown as a purchase or a redemption.
 * The constructor keeps the passed list reference itself, replacing the empty default, so later
 * changes to that list appear once the owner notifies the adapter. Recycled row views carry a
 * ViewHolder in their tag, which spares repeated view lookups.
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

public class TransDetailAdapter2 extends BaseAdapter {
	
	private List<LoanInfo> transactions = new ArrayList<LoanInfo>();
	private LayoutInflater inflater;
	
	public TransDetailAdapter2(final Context context, final List<LoanInfo> list) {
		this.inflater = LayoutInflater.from(context);
		this.transactions = list;
	}
	
	public int getCount() {
		return transactions.size();
	}

    public Object getItem(final int position) {
    	return this.transactions != null ? this.transactions.get(position) : null;
    }

    public long getItemId(final int position) {
    	// Ids are plain positions, so an item's id changes if records shift.
    	return position;
    }
    
	@Override
    public View getView(final int position, View convertView, final ViewGroup viewgroup) {
    	ViewHolder holder;
        // With no recycled view, the row layout is inflated and its four text views are cached in
        // a holder set as the tag. Otherwise the holder from that earlier inflation is read back.
        if (convertView == null) {
        	holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.trans_detail_item, null);
			holder.amountView = (TextView)convertView.findViewById(R.id.tv_transAmount);
			holder.typeView = (TextView)convertView.findViewById(R.id.tv_transType);
			holder.iconView = (TextView)convertView.findViewById(R.id.tv_transType_icon);
			holder.dateView = (TextView)convertView.findViewById(R.id.tv_transDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
		LoanInfo loanInfo = this.transactions.get(position);
		
		// "C" marks a purchase, anything else a redemption
		if ("C".equals(loanInfo.getLoanId())) {
			// A purchase takes its amount from getStartDate with a plus sign, and any other id
			// takes it from getTerm with a minus sign. Both use AppUtils.formatAmount, show
			// getEndDate as the date, and show the same status text.
			holder.amountView.setText("+" + AppUtils.formatAmount(loanInfo.getStartDate()));
			holder.typeView.setText("购买");
			holder.dateView.setText(loanInfo.getEndDate());
			holder.iconView.setText("交易成功");
		} else {
			holder.amountView.setText("-" + AppUtils.formatAmount(loanInfo.getTerm()));
			holder.typeView.setText("赎回");
			holder.dateView.setText(loanInfo.getEndDate());
			holder.iconView.setText("交易成功");
		}
		return convertView;
    }
    
    class ViewHolder {
		TextView amountView;
		TextView typeView;
		TextView dateView;
		TextView iconView;
	}

}
