package com.rensatix.newperson.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions an activity does not hold yet and reports the outcome to a
 * PermissionsResultAction.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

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
            if (check(activity, permission) != Permissions.GRANTED) {
                missing.add(permission);
            }
        }
        // 6.0以下安装时已授权，无需再请求
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            report(activity, permissions, action);
            return;
        }
        // The activity does not forward onRequestPermissionsResult, so the answers are read back
        // when it resumes after the system dialog has paused it.
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean paused;

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    paused = true;
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity && paused) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    report(activity, permissions, action);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    private void report(Activity activity, String[] permissions, PermissionsResultAction action) {
        Permissions[] results = new Permissions[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = check(activity, permissions[i]);
        }
        action.onResult(permissions, results);
    }

    private Permissions check(Activity activity, String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
    }
}
