/*
 * Wraps fastjson so callers get null instead of an exception when text does not parse as a JSON
 * object. They also get "" instead of null for a missing string value; the remaining methods are
 * extra names for those two.
 */
package com.melvitix.jnbankphone.core.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    /** Returns null when the text is not a JSON object. */
    public static JSONObject parseObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parse(String text) {
        return parseObject(text);
    }

    public static JSONObject parseJson(String text) {
        return parseObject(text);
    }

    public static JSONObject toJson(String text) {
        return parseObject(text);
    }

    public static JSONObject toJsonObject(String text) {
        return parseObject(text);
    }

    /** Returns "" when the key is missing or its value is null. */
    public static String getString(JSONObject object, String key) {
        // A null object throws here, so a result from parseObject must be checked before it is
        // passed in.
        String value = object.getString(key);
        return value == null ? "" : value;
    }

    public static String getStringField(JSONObject object, String key) {
        return getString(object, key);
    }

    public static String getStringValue(JSONObject object, String key) {
        return getString(object, key);
    }

    public static String getValue(JSONObject object, String key) {
        return getString(object, key);
    }
}
