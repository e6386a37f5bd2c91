package com.rensatix.newperson.common;

/**
 * Answer to a PermissionsManager request.
 */
public abstract class PermissionsResultAction {

    /**
     * Runs when every requested permission is held.
     */
    public abstract void onGranted();

    /**
     * Takes one permission name, so a denial is reported per permission.
     */
    public abstract void onDenied(String permission);
}
