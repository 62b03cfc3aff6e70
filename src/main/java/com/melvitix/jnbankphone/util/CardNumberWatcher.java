/*
 * Groups a card number into blocks of four characters separated by spaces as it is typed.
 * beforeTextChanged records the old length and its space count, and onTextChanged copies the new
 * text into digits and decides whether to reformat. afterTextChanged then strips and reinserts the
 * spaces, writes the text back and moves the cursor.
 */
package com.melvitix.jnbankphone.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.melvitix.jnbankphone.core.view.ClearEditText;

// 输入框排版（卡号每4位空格分隔）
class CardNumberWatcher implements TextWatcher {
	private final ClearEditText editText;

	int spaceCount;
	int cursorPos;

	int lastLength;
	int currentLength;

	/**
	 * Toggled rather than simply set: the setText in afterTextChanged re-enters this watcher while
	 * the flag is true, so the nested onTextChanged clears it and the nested afterTextChanged does
	 * nothing.
	 */
	boolean reformatting;
	private StringBuffer digits;
	private char[] chars;

	CardNumberWatcher(ClearEditText clearEditText) {
		editText = clearEditText;

		lastLength = 0;
		currentLength = 0;
		reformatting = false;
		cursorPos = 0;

		digits = new StringBuffer();

		spaceCount = 0;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {
		// Runs before every change, so digits starts empty and spaceCount describes the text as it
		// was before the edit.
		lastLength = s.length();
		if (digits.length() > 0) {
			digits.delete(0, digits.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			char character = s.charAt(i);
			if (' ' == character) {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digits.append(s.toString());
		if (currentLength != lastLength && currentLength > 3 && !reformatting) {
			reformatting = true;
		} else {
			reformatting = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (reformatting) {

			cursorPos = editText.getSelectionEnd();
			int i = 0;
			while (i < digits.length()) {
				char c = digits.charAt(i);
				if (' ' == c) {
					digits.deleteCharAt(i);
					continue;
				} else {
					i++;
					continue;
				}
			}
			int spacesInText = 0;
			for (int j = 0; j < digits.length(); j++) {
				// The buffer grows with each insertion, so positions 4, 9, 14 and so on fall
				// between groups of four. A space goes only before an existing character, so
				// "12345678" becomes "1234 5678" with no trailing space.
				if (j == 4 || j == 9 || j == 14 || j == 19 || j == 24
						|| j == 29 || j == 34 || j == 39 || j == 44 || j == 49
						|| j == 54 || j == 59

				) {

					digits.insert(j, ' ');
					spacesInText++;
				} else {
					continue;
				}
			}
			// Moves the cursor past newly added spaces. Typing a fifth digit after "1234" gives
			// "1234 5", and the cursor goes from 5 to 6.
			if (spacesInText > spaceCount) {
				cursorPos += (spacesInText - spaceCount);
			}

			chars = new char[digits.length()];
			digits.getChars(0, digits.length(), chars, 0);
			String formatted = digits.toString();
			if (cursorPos > formatted.length()) {
				cursorPos = formatted.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}
			editText.setText(formatted);
			Selection.setSelection(editText.getText(), cursorPos);
			reformatting = false;
		} else {
			return;
		}
	}

}
