/*
 * Reformats an amount field with thousands separators as the user types. On a user edit,
 * onTextChanged strips the commas, formats the number with "#,###.##" and writes it back with
 * setText. That call re-enters onTextChanged with selfEditing set, and the second pass only
 * restores the cursor from the saved lastText and lastCursor.
 */
package com.melvitix.jnbankphone.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.melvitix.jnbankphone.core.view.ClearEditText;

import java.text.DecimalFormat;

// 输入金额排版（千分位逗号分隔）
class AmountTextWatcher2 implements TextWatcher {
	private final ClearEditText editText;

	/**
	 * Set just before setText, so the nested onTextChanged call treats the change as this
	 * watcher's own and clears the flag instead of formatting again.
	 */
	boolean selfEditing;

	String lastText;
	int lastCursor;

	AmountTextWatcher2(final ClearEditText clearEditText) {
		this.editText = clearEditText;

		selfEditing = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (selfEditing) {
			selfEditing = false;

			Editable e2 = editText.getText();
			int cursor = lastCursor;
			if (Constant.retryCountB < lastText.length()) {
				int curLength = s.toString().length();
				int nexLength = lastText.length();
				// Shifts the saved cursor by the change in length. For example, "1234" with the
				// cursor at 4 becomes "1,234", so the cursor moves to 5.
				cursor = lastCursor + (curLength - nexLength);
			}

			Selection.setSelection(e2, cursor);
		} else {
			try {
				lastText = s.toString();
				lastCursor = editText.getSelectionEnd();
				String inputText = AppUtils.removeCommas(lastText);

				// 正在输入小数部分时不重新排版
				if (lastText.substring(start, lastText.length()).equals(
						Constant.dotSeparator)) {
				} else if (lastText.substring(start, lastText.length())
						.equals("0") && start >= 1
						&& lastText.substring(start - 1, start).equals(".")) {
				} else {
					// Text that cannot be parsed, such as an empty field, throws here and stays as
					// typed because of the catch below.
					double amount = Double.parseDouble(inputText);
					DecimalFormat df = new DecimalFormat("#,###.##");
					String amountText = df.format(amount);// 金额
					selfEditing = true;
					editText.setText(amountText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
