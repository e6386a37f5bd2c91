/*
 * Reports whether the current call comes less than 500 ms after the previous one. The shared
 * lastClickTime is guarded by the synchronized static method. It starts at 0, so the first call is
 * never fast.
 */
package com.rensatix.newperson.utils;

public class ClickUtil {
    private static long lastClickTime ;

    /**
     * 距离上次调用不足 500 毫秒时返回 true
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fastClick = false;
        try {
            if ( time - lastClickTime < 500) {
                fastClick = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            fastClick = false;
        }finally {
            // Updating in finally on every call, fast ones included, means taps 300 ms apart keep
            // returning true indefinitely.
            lastClickTime = time;
        }
        return fastClick;
    }
}
