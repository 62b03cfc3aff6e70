/*
 * Spinner adapter that shows the same strings in the closed field and in the drop-down list, with
 * one shared style: 14sp grey text.
 */
package com.melvitix.jnbankphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * 自定义spinner样式
 */
public class TextSpinnerAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] texts;

    public TextSpinnerAdapter(Context context, String[] texts) {
        // The array is given to ArrayAdapter for counting and is also kept here, since both
        // getView methods read texts by position.
        super(context, android.R.layout.simple_spinner_item, texts);
        this.context = context;
        this.texts = texts;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates the platform drop-down row only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(texts[position]);
        // setTextSize with one argument uses sp units. The colour is 0x77 on each of the red,
        // green and blue channels.
        textView.setTextSize(14);
        textView.setTextColor(Color.rgb(0x77, 0x77, 0x77));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(texts[position]);
        textView.setTextSize(14);
        textView.setTextColor(Color.rgb(0x77, 0x77, 0x77));
        return convertView;
    }
}
