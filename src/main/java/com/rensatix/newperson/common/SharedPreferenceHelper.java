/*
 * Wraps one private SharedPreferences file, named at construction, with typed store and lookup
 * methods. Every store call opens a fresh editor and commits it synchronously before returning.
 * Each lookup returns that method's fixed default for a missing key, and also for a null key.
 */
package com.rensatix.newperson.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class SharedPreferenceHelper {
    private SharedPreferences share;

    public SharedPreferenceHelper(Context act,
                                  String sharedPreferenceFileName) {
        share = act.getSharedPreferences(sharedPreferenceFileName,
                Context.MODE_PRIVATE);
    }

    /**
     * commit() writes on the calling thread, and its success flag is discarded.
     */
    public void doStoreInt(String key, int value) {
        SharedPreferences.Editor edit = share.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void doStoreString(String key, String value) {
        SharedPreferences.Editor edit = share.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public void doStoreBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void doStoreFloat(String key, float value) {
        SharedPreferences.Editor edit = share.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public void doStoreLong(String key, long value) {
        SharedPreferences.Editor edit = share.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public boolean doSearchBoolean(String key) {
        if (key != null) {
            return share.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * A missing key yields 0, but a null key yields -1, so the two cases differ here; the result
     * is boxed as a Float.
     */
    public Float doSearchFloat(String key) {
        if (key != null) {
            return share.getFloat(key, 0f);
        } else {
            return -1F;
        }
    }

    /**
     * -1 doubles as the not-found value, so a stored -1 cannot be told apart from an absent key.
     */
    public int doSearchInt(String key) {
        if (key != null) {
            return share.getInt(key, -1);
        } else {
            return -1;
        }
    }

    public long doSearchLong(String key) {
        if (key != null) {
            return share.getLong(key, -1);
        } else {
            return -1;
        }
    }

    /**
     * Absent keys and a null key both give the empty string.
     */
    public String doSearchString(String key) {
        if (key != null) {
            return share.getString(key, "");
        } else {
            return "";
        }
    }
}
