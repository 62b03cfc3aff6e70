/*
 * Builds the digit, letter and symbol key pools from fixed character strings, giving each key a
 * code from its position, and getKeyName maps a code back to its character from the same strings
 * and offsets, so the two sides must change together. Each init method replaces its pool with a
 * new collection rather than adding to the old one. All state here is static, so every caller sees
 * the same pools, flags and image map.
 */
package com.melvitix.keyboard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Key pools, key-pad state and asset names shared by every KeyBoardView. A key's id is the code it
 * sends: digit d is 100 + d, letters are 112–137 in qwerty order (uppercase sends id + 100),
 * symbols are 140–155 (symbol page two sends id + 100).
 */
public class KeyBoardUtil {

    /** Decoded key-pad images, keyed by asset name (filled by SecurityKeyState). */
    public static HashMap<String, BitmapDrawable> drawables = new HashMap<String, BitmapDrawable>();

    /** Digit keys in pad order 1–9, 0. */
    public static ArrayList<KeyBean> Key_numbers = new ArrayList<KeyBean>();
    /** Letter keys by row 1–3. */
    public static HashMap<Integer, ArrayList<KeyBean>> Key_letters = new HashMap<Integer, ArrayList<KeyBean>>();
    /** Symbol keys by row 2–3 (row 1 of the symbol page is the digit row). */
    public static HashMap<Integer, ArrayList<KeyBean>> Key_sumbols = new HashMap<Integer, ArrayList<KeyBean>>();

    /**
     * Both flags start true, meaning the lowercase page and symbol page one.
     */
    public static boolean isLOWERCASE = true;
    public static boolean isSYMBOL_ONE = true;

    private static final String NUMBERS = "1234567890";
    private static final String LETTERS = "qwertyuiopasdfghjklzxcvbnm";
    /**
     * Row lengths must add up to the length of LETTERS, 10 + 9 + 7 = 26, because each row takes
     * the next characters in order.
     */
    private static final int[] LETTER_ROWS = {10, 9, 7};
    /**
     * SYMBOLS and SYMBOLS_OTHER are paired by position and both hold 16 characters, matching
     * SYMBOL_ROWS 9 + 7; a key's two labels come from the same index.
     */
    private static final String SYMBOLS = "-/:;()$&@.,?!'\"_";
    private static final String SYMBOLS_OTHER = "[]{}#%^*+=\\|~<>`";
    private static final int[] SYMBOL_ROWS = {9, 7};

    // 资源文件名（assets）
    public static final String Other_Key_Press = "other_key_press.png";
    public static final String Top_Kbd_Close = "top_kbd_close.png";
    public static final String Top_Kbd_Up = "top_kbd_up.png";
    public static final String Top_Kbd_Down = "top_kbd_down.png";
    public static final String shift = "shift.png";
    public static final String shift_press = "shift_press.png";
    public static final String special_char = "special_char.png";
    public static final String special_change_1 = "special_change_1.png";
    public static final String special_change_2 = "special_change_2.png";
    public static final String abc = "abc.png";

    // {normal, focused, pressed}
    public static final String[] key_bg = {"key_bg.png", "key_bg_focused.png", "key_bg_pressed.png"};
    public static final String[] del_bg = {"del_bg.png", "del_bg_focused.png", "del_bg_pressed.png"};
    public static final String[] letterConfirm = {"letter_confirm.png", "letter_confirm_focused.png",
            "letter_confirm_pressed.png"};
    public static final String[] space = {"space.png", "space_focused.png", "space_pressed.png"};
    public static final String[] key_num_bg = {"key_num_bg.png", "key_num_bg_focused.png",
            "key_num_bg_pressed.png"};
    public static final String[] del_num_bg = {"del_num_bg.png", "del_num_bg_focused.png",
            "del_num_bg_pressed.png"};
    public static final String[] confirm_num_bg = {"confirm_num_bg.png", "confirm_num_bg_focused.png",
            "confirm_num_bg_pressed.png"};
    public static final String[] confirm_num_bg1 = {"confirm_num_bg1.png", "confirm_num_bg1_focused.png",
            "confirm_num_bg1_pressed.png"};

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dip at density 1.5 gives 22.5
        // + 0.5, so 23.
        return (int) (dip * scale + 0.5f);
    }

    public static void initNumberKey() {
        // A fresh list each call keeps repeated init from duplicating keys; a reference taken
        // earlier still points at the old list.
        Key_numbers = new ArrayList<KeyBean>();
        for (int i = 0; i < NUMBERS.length(); i++) {
            String name = NUMBERS.substring(i, i + 1);
            // The code follows the digit, not the position, so "0", last in pad order, gets 100
            // and "7" gets 107.
            Key_numbers.add(new KeyBean(100 + Integer.parseInt(name), name, name));
        }
    }

    public static void initLetterKey() {
        Key_letters = new HashMap<Integer, ArrayList<KeyBean>>();
        int index = 0;
        for (int row = 0; row < LETTER_ROWS.length; row++) {
            ArrayList<KeyBean> list = new ArrayList<KeyBean>();
            for (int i = 0; i < LETTER_ROWS[row]; i++) {
                String name = LETTERS.substring(index, index + 1);
                // The index runs on across rows, so codes are 112 to 137: "a" is index 10 and gets
                // 122, "m" is index 25 and gets 137.
                list.add(new KeyBean(112 + index, name, name.toUpperCase()));
                index++;
            }
            // Letter rows are keyed 1 to 3.
            Key_letters.put(row + 1, list);
        }
    }

    public static void initSymbolKey() {
        Key_sumbols = new HashMap<Integer, ArrayList<KeyBean>>();
        int index = 0;
        for (int row = 0; row < SYMBOL_ROWS.length; row++) {
            ArrayList<KeyBean> list = new ArrayList<KeyBean>();
            for (int i = 0; i < SYMBOL_ROWS[row]; i++) {
                // Index 0 gives code 140 with labels "-" and "["; the index runs on across both
                // rows up to 155.
                list.add(new KeyBean(140 + index, SYMBOLS.substring(index, index + 1),
                        SYMBOLS_OTHER.substring(index, index + 1)));
                index++;
            }
            // Symbol rows are keyed 2 and 3, holding 9 and 7 keys.
            Key_sumbols.put(row + 2, list);
        }
    }

    /**
     * The character a sent code stands for.
     */
    public static String getKeyName(int code) {
        // Ranges are checked in turn; codes in the gaps, such as 110, 111, 138 or 156 to 211,
        // match none.
        if (code >= 100 && code <= 109) {
            return String.valueOf(code - 100);
        } else if (code >= 112 && code <= 137) {
            return LETTERS.substring(code - 112, code - 111);
        } else if (code >= 212 && code <= 237) {
            // The uppercase code is the letter code plus 100: 215 gives index 3, "r", returned as
            // "R".
            return LETTERS.substring(code - 212, code - 211).toUpperCase();
        } else if (code >= 140 && code <= 155) {
            return SYMBOLS.substring(code - 140, code - 139);
        } else if (code >= 240 && code <= 255) {
            // Symbol page two adds 100 too: 243 gives index 3 of SYMBOLS_OTHER, "}".
            return SYMBOLS_OTHER.substring(code - 240, code - 239);
        }
        // Any code outside the five ranges ends here instead of returning an empty name.
        throw new IllegalArgumentException("unknown key code " + code);
    }
}
