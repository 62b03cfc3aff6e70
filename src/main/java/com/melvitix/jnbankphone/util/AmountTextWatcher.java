/*
 * Reformats a money amount as it is typed and shows it in words in a second view. onTextChanged
 * has two roles, chosen by ignoreChange. On a user edit it saves the text and cursor, regroups the
 * number and writes it back with setText. That setText fires onTextChanged again, and the nested
 * call only puts the cursor back.
 */
package com.melvitix.jnbankphone.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import com.melvitix.jnbankphone.core.view.ClearEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class AmountTextWatcher implements TextWatcher {

    private final ClearEditText editText;
    private final TextView displayView;
    String lastText;
    int cursorPos;
    boolean ignoreChange;

    AmountTextWatcher(ClearEditText view, TextView displayView) {
        editText = view;
        this.displayView = displayView;
        ignoreChange = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Set just before setText, so the nested call made by setText lands here and clears the
        // flag instead of reformatting again.
        if (ignoreChange) {
            // change caused by our own setText: only restore the cursor
            ignoreChange = false;
            Editable edit = editText.getText();
            int newCursorPos = cursorPos;
            if (Constant.retryCountB < lastText.length()) {
                int bef = s.toString().length();
                // Shifts the cursor by the change in length: "1234" with the cursor at 4 becomes
                // "1,234", and 5 - 4 + 4 puts the cursor at 5, still after the last digit.
                newCursorPos = bef - lastText.length() + cursorPos;
            }
            Selection.setSelection(edit, newCursorPos);
        } else {
            try {
                lastText = s.toString();
                cursorPos = editText.getSelectionEnd();
                String real = AppUtils.removeCommas(lastText);
                // A separator or a zero typed right after "." is left alone, so "12." or "12.0"
                // can still be entered; "#,###.##" would drop it.
                boolean isDot = lastText.substring(start, lastText.length())
                        .equals(Constant.dotSeparator);
                boolean lastDot = lastText.substring(start, lastText.length()).equals("0") && 1 <= start
                        && lastText.substring(start - 1, start).equals(".");
                if (!isDot && !lastDot) {
                    double latestAmount = Double.parseDouble(real);
                    // Groups by thousands and keeps at most two decimals: 12345.678 is shown as
                    // "12,345.68".
                    DecimalFormat df = new DecimalFormat("#,###.##");
                    String str = df.format(latestAmount);
                    ignoreChange = true;
                    editText.setText(str);
                    displayView.setText(AppUtils
                            .toChineseAmount(new BigDecimal(AppUtils.removeCommas(str))));
                }
            } catch (Exception e) {
                // Empty or non-numeric text makes Double.parseDouble throw; the exception is only
                // printed and the field keeps what was typed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
