/*
 * Static helpers: a first-run flag kept in the default shared preferences, and a trim that also
 * strips full-width and no-break spaces.
 */
package com.bradelix.android.web;

import android.preference.PreferenceManager;

import com.bradelix.android.data.ServiceLocator;

public class AppPrefs {
    /**
     * Returns 0 until setInitState has stored a value.
     */
    public static int getInitState() {
        //第1引数で使うキー。第2引数でそのキーのデータがなかった場合の代替値
        return PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getContext()).getInt("InitState", 0);
    }

    public static void setInitState(int value) {
        // commit writes synchronously, so the flag is on disk before the caller's next step.
        PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getContext()).edit().putInt("InitState", value).commit();
    }

    // 前後の空白（全角スペース、ノーブレークスペースを含む）を取り除く
    public static String trimWhitespace(String text) {
        // Any char at or below 0x20 counts as whitespace, plus 0x00A0 and 0x3000. For the chars
        // [0x3000, 'a', ' '], start stops at 1 and end at 2, giving "a".
        if (text == null || text.length() == 0) return text;
        int start = 0, end = text.length();
        char[] arr = text.toCharArray();

        for (;start < end; start++) {
            if (arr[start] > 0x20 && arr[start] != 0x00A0 && arr[start] != 0x3000) {
                break;
            }
        }

        // The start < end bound means an all-whitespace string ends with start equal to end and
        // yields the empty string.
        for (;start < end; end--) {
            if (arr[end - 1] > 0x20 && arr[end - 1] != 0x00A0 && arr[end - 1] != 0x3000) {
                break;
            }
        }
        if (start > 0 || end < text.length()) {
            return text.substring(start, end);
        }
        // When nothing was stripped, the same instance is returned.
        return text;
    }
}
