// Stand-in for the Hyphenate chat SDK: a small working in-process replacement written from this app's calls.
package com.hyphenate.chat;

/** Groups are not used by the app; loading them has nothing to do. */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
