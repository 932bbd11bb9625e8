package cn.cyvonor.mm.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * Cuts an amount to two decimals without rounding: "1050.5" → "1050.50", "5000" → "5000.00",
     * "1.999" → "1.99". Null, empty or non-numeric text gives "".
     */
    public static String truncateDecimal(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The whole text in the given colour; the last suffixLen characters at smallSp, the rest at
     * bigSp. A suffix longer than the text makes the whole text small.
     */
    public static CharSequence buildSuffixSpan(int color, String text, int bigSp, int smallSp, int suffixLen) {
        if (text == null) {
            text = "";
        }
        SpannableString span = new SpannableString(text);
        int split = Math.max(0, text.length() - Math.max(0, suffixLen));
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSp, true), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(smallSp, true), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Reads the array under key as one map per object element, every value as text (a JSON null
     * becomes "null"). A missing key, a non-array value or bad JSON gives an empty list.
     */
    public static List<Map<String, String>> parseJsonArrayByKey(String key, String json) {
        List<Map<String, String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(toMap(item));
                    }
                }
            }
        } catch (JSONException e) {
            // Bad JSON gives the empty list.
        }
        return list;
    }

    /**
     * The top-level fields of a JSON object as text. Anything that is not a JSON object gives null.
     */
    public static HashMap<String, String> parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    private static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            map.put(name, String.valueOf(object.opt(name)));
        }
        return map;
    }
}
