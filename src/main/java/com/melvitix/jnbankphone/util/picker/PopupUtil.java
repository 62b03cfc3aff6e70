package com.melvitix.jnbankphone.util.picker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;
import com.melvitix.jnbankphone.util.model.BankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of banks. Picking one shows its name in the value view.
 */
public class PopupUtil {

    /**
     * The list shows the items as they are now.
     */
    public static PopupWindow createPopup(BaseFragmentActivity activity, TextView key, TextView value,
            List<? extends BankItem> items) {
        List<String> names = new ArrayList<String>();
        for (BankItem item : items) {
            names.add(item.getName());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        PopupWindow popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        listView.setOnItemClickListener(new BankPickListener(popup, value, names, items));
        return popup;
    }

    public static void showPopup(View anchor, PopupWindow popup) {
        popup.showAsDropDown(anchor);
    }
}
