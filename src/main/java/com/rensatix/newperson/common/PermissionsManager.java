/*
 * Shared single instance that collects the permissions an activity does not hold yet. If none are
 * missing, or the device is below API 23, action.onGranted runs at once. Otherwise only the
 * missing ones are requested with REQUEST_CODE, and this method does not call the action.
 */
package com.rensatix.newperson.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions an activity does not hold yet; onGranted when it holds them all.
 */
public class PermissionsManager {
    /**
     * Request code passed with every permission request made here.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(final Activity activity, final String[] permissions,
                                                       final PermissionsResultAction action) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // Each permission is checked for this app's own process id and user id.
            if (check(activity, permission) != Permissions.GRANTED) {
                missing.add(permission);
            }
        }
        // 6.0以下安装时已授权，无需再请求
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            // For example, when every permission is already granted, onGranted runs right away and
            // no request is made.
            action.onGranted();
            return;
        }
        // Only the missing permissions are requested: asking for two when one is already held
        // requests just the other.
        activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    private Permissions check(Activity activity, String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
    }
}
