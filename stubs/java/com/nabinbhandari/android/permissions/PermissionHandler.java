package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the nabinbhandari permissions library's handler: onGranted once every permission
 * asked for is granted, onDenied (does nothing unless overridden) with the ones refused.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
