// Stand-in for the afinal library: a small working replacement written from this app's calls.
package net.tsz.afinal.http;

/** Receives the outcome of a FinalHttp request on the main thread; override what is needed. */
public abstract class AjaxCallBack<T> {

    /** The response body, for a 2xx status. */
    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when the request failed with an I/O error. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
