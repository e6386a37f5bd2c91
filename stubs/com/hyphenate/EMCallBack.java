// Stand-in for the Hyphenate chat SDK: a small working in-process replacement written from this app's calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
