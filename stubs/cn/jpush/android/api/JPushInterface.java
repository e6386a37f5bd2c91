// Stand-in for the JPush SDK: a small working replacement written from this app's calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Keeps the tags the app sets for pushes to this device; nothing is sent anywhere. */
public class JPushInterface {
    private static final Set<String> tags = new HashSet<String>();

    /** Replaces the tags; sequence is the caller's request number. */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }
}
