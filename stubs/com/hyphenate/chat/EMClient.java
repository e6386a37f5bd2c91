// Stand-in for the Hyphenate chat SDK: a small working in-process replacement written from this app's calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * Accounts and the current login, kept in this process. Error codes: 202 wrong password,
 * 203 user already exists, 204 user not found. Callbacks run on the calling thread.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (passwords.containsKey(username)) {
            throw new HyphenateException(203, "user already exists");
        }
        passwords.put(username, password);
    }

    /**
     * Finishes before returning, unlike the real SDK, which logs in asynchronously over the
     * network.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code;
        synchronized (this) {
            String expected = passwords.get(username);
            code = expected == null ? 204 : expected.equals(password) ? 0 : 202;
            if (code == 0) {
                currentUser = username;
            }
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, code == 204 ? "user not found" : "wrong password");
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        callback.onSuccess();
    }

    synchronized String currentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
