/*
 * Adapter for a list of LoginCredential entries shown in three text columns, reusing rows through
 * a view holder stored as the tag.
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
import com.melvitix.jnbankphone.system.model.LoginCredential;

import java.util.ArrayList;
import java.util.List;

public class WinnerAdapter extends BaseAdapter {

    private List<LoginCredential> items = new ArrayList<LoginCredential>();
    /**
     * Holds the item bound most recently by getView, and is overwritten on every call.
     */
    private LoginCredential current;
    private LayoutInflater inflater;
    private BaseFragmentActivity activity;
    public  WinnerAdapter(Context context,  List<LoginCredential>items){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WinnerViewHolder holder = null;
        // Views are inflated and looked up only for a new row; a recycled row brings its holder
        // from the tag.
        if(convertView == null){
            holder = new WinnerViewHolder();
            convertView = inflater.inflate(R.layout.zhongjiang_activity_item, null);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_username);
            holder.phoneText = (TextView)convertView.findViewById(R.id.tv_userphonenumber);
            holder.dateText = (TextView)convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else{
            holder = (WinnerViewHolder)convertView.getTag();

        }

        // Columns are filled from getUserId (name), getPassword (phone) and getDeviceId (date).
        // All three are rebound so that recycled rows show no stale text.
        current = items.get(position);
        holder.nameText.setText(current.getUserId());
        holder.phoneText.setText(current.getPassword());
        holder.dateText.setText(current.getDeviceId());

        return convertView;
    }

    class WinnerViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView dateText;
    }
}
