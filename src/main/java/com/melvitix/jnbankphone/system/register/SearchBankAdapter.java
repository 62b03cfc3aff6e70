/*
 * Backs a list view of banks. Each row is inflated from search_bank_item and shows the token of
 * the SessionToken at that position. The adapter keeps the list object passed to the constructor,
 * not a copy, so whoever changes that list must call notifyDataSetChanged for the rows to update.
 */
package com.melvitix.jnbankphone.system.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.system.model.SessionToken;

import java.util.ArrayList;
import java.util.List;

public class SearchBankAdapter extends BaseAdapter {
    private BaseFragmentActivity activity;
    /**
     * The constructor always replaces this initial empty list with its argument.
     */
    private List<SessionToken> bankList = new ArrayList<SessionToken>();
    private LayoutInflater inflater;

    public SearchBankAdapter(BaseFragmentActivity activity,
                             List<SessionToken> list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.appContext);
        this.bankList = list;
    }

    @Override
    public int getCount() {
        return bankList.size();

    }

    @Override
    public Object getItem(int pos) {
        // With a non-null list, an out-of-range position still throws IndexOutOfBoundsException
        // from get.
        return bankList != null ? bankList.get(pos) : null;

    }

    @Override
    public long getItemId(int pos) {
        // The position serves as the id, so an item's id changes when entries before it are added
        // or removed.
        return pos;

    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
        // a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = this.inflater.inflate(R.layout.search_bank_item, null);

            holder.bankName = (TextView) view.findViewById(R.id.tv_bankName);
            holder.lineView = (LinearLayout) view.findViewById(R.id.ll_line);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }
        // getView reads the list directly, so pos must be below getCount, for example 0 to 2 for
        // three banks.
        SessionToken bankName = this.bankList.get(pos);
        holder.bankName.setText(bankName.getToken());


        return view;
    }

    /**
     * Holds a row's views so that recycled rows skip repeated lookups.
     */
    class ViewHolder {
        TextView bankName;
        LinearLayout lineView;

    }
}
