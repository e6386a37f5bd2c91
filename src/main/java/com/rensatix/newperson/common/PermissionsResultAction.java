package com.rensatix.newperson.common;

/**
 * Answer to a PermissionsManager request: onGranted once when every permission is held,
 * otherwise onDenied for each one that is not.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void onResult(String[] permissions, Permissions[] results) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != Permissions.GRANTED) {
                allGranted = false;
                onDenied(permissions[i]);
            }
        }
        if (allGranted) {
            onGranted();
        }
    }
}
