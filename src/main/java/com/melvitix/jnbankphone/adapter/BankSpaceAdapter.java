/*
 * Adapter showing one name per BankSpace item, reusing recycled rows through a view holder stored
 * as the row's tag.
 */
package com.melvitix.jnbankphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class BankSpaceAdapter extends BaseAdapter{
    private List<BankSpace> items = new ArrayList<BankSpace>();
    private LayoutInflater inflater;
    private BaseFragmentActivity activity;
    /**
     * Only the inflater is taken from the context. The items list is kept as the same reference,
     * not copied.
     */
    public BankSpaceAdapter(Context context, List< BankSpace> items){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankSpaceViewHolder holder = null;
        // A fresh row is inflated only when there is nothing to recycle. Otherwise, the holder
        // saved by setTag supplies the TextView without another findViewById.
        if (convertView == null) {
            holder = new BankSpaceViewHolder();
            convertView = this.inflater.inflate(R.layout.bankspace_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_bankSpace);
            convertView.setTag(holder);
        } else {
            holder = (BankSpaceViewHolder)convertView.getTag();
        }

        // The text is rebound on every call, because a recycled row still shows the previous
        // item's name.
        BankSpace item = (BankSpace)items.get(position);
        holder.nameView.setText(item.getName());
        return convertView;
    }

    class BankSpaceViewHolder {
        TextView nameView;
    }

}
