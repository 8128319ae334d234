/*
 * Reads boolean flags from the app's default shared preferences.
 */
package com.mideria.obdiiscannerassistant.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gives defaultValue when the key is unset; a non-boolean value stored under the key throws
     * ClassCastException.
     */
    public boolean getBooleanPref(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
