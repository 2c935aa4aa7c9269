package com.nabinbhandari.android.permissions;

/**
 * Stand-in for the nabinbhandari permissions library's handler: onGranted once every permission
 * asked for is granted.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();
}
