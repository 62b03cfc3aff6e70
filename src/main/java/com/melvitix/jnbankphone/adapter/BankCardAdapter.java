/*
 * List adapter for bank cards, where each card is a HashMap of strings. getView inflates a new row
 * every time, fills in the bank name and a formatted last-four-digit card number, and loads the
 * bank logo through the activity's requestSender. It also attaches a CardClickListener to the
 * deposit area, which stores its Bundle in this adapter's extras field and starts the next screen
 * through the activity field.
 */
package com.melvitix.jnbankphone.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.util.ApiConstants;
import com.melvitix.jnbankphone.util.AppUtils;
import com.melvitix.jnbankphone.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCardAdapter extends BaseAdapter{


    private List< HashMap<String, String> > cards = new ArrayList<HashMap<String, String>>();
    private LayoutInflater inflater;
	/**
	 * Package-visible so that CardClickListener can start activities through it. Its appContext
	 * also supplies the inflater.
	 */
	BaseFragmentActivity activity;
    /**
     * Written by CardClickListener; each click replaces the previous Bundle.
     */
    Bundle extras;
    private String balance;
    private String bankName;
    private String cardNo;
    private String logoName;
    private String bankLogo;

    public BankCardAdapter(BaseFragmentActivity activity, List< HashMap<String, String> > cards){
		this.activity = activity;
        this.inflater = LayoutInflater.from(activity.appContext);
        this.cards = cards;
    }
    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return ( cards != null ) ? cards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Keys read here are logoName, BankName and no. A missing key yields null.
        final HashMap<String, String> map = cards.get(position);
        CardViewHolder holder;
        holder = new CardViewHolder();
        // convertView is not reused, so each call inflates the row and looks up its views anew.
        // The holder is never stored as a tag.
        View currentView = inflater.inflate(R.layout.addcard_item, null);
        holder.bankNameView = (TextView) currentView.findViewById(R.id.tv_bankName);
        holder.cardNoView = (TextView) currentView.findViewById(R.id.tv_cardNo);
        holder.depositView = (LinearLayout) currentView.findViewById(R.id.ll_deposit);
        holder.logoView = (ImageView) currentView.findViewById(R.id.iv_bankLogo);

        holder.depositView.setOnClickListener(new CardClickListener(this, map));


        String logoName = map.get("logoName");
        holder.bankNameView.setText(map.get("BankName"));
        holder.cardNoView.setText(AppUtils.formatWithSpaces(AppUtils.lastFourDigits(map.get("no"))));

		// The logo URL is TLOGO_URL followed by the map's logoName. progress_icon_2 is passed for
		// both drawable arguments.
		activity.requestSender.loadImage(ApiConstants.TLOGO_URL + logoName, holder.logoView,
				R.drawable.progress_icon_2, R.drawable.progress_icon_2);

        return currentView;
    }

    class CardViewHolder {
        TextView bankNameView;
        TextView cardNoView;
        ImageView logoView;
        LinearLayout depositView;
    }

}
