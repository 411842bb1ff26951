/*
 * Static helpers for linear value scaling, string building and single-value SharedPreferences
 * writes. The append helpers add to the caller's StringBuilder and return its whole content, so
 * the builder keeps everything appended. Each preference write opens its own editor and calls
 * apply, so the value is visible in memory at once while the disk write happens later.
 */
package app.util;


import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class PrefsUtils {

    /**
     * Shifts by in, multiplies by scale and adds out: value 5 with in 1, scale 2 and out 10 gives
     * 18.
     */
    public static float scaleUp(float value, float in, float scale, float out) {
        return (value - in) * scale + out;
    }

    /**
     * Undoes scaleUp when in and out are swapped: 18 with in 10, scale 2 and out 1 gives 5. A
     * scale of 0 yields infinity or NaN rather than an exception.
     */
    public static float scaleDown(float value, float in, float scale, float out) {
        return (value - in) / scale + out;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String appendTwo(StringBuilder builder, String prefix, String value) {
        builder.append(prefix);
        builder.append(value);
        // Returns the builder's full content, including anything it held before this call.
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String prefix, String value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String value) {
        // getPositionDescription describes the parser's current position, such as its line and
        // column.
        builder.append(parser.getPositionDescription());
        builder.append(value);
        return builder.toString();
    }

    public static String appendRecyclerInfo(RecyclerView recycler, StringBuilder builder) {
        builder.append(recycler);
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        // String concatenation writes a null uri or fragment as "null".
        return prefix + uri;
    }

    public static String concatWithObject(String prefix, Fragment obj, String suffix) {
        return prefix + obj + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * apply returns without waiting for the disk write and reports no failure to the caller.
     */
    public static void putStringPreference(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
