package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the nabinbhandari permissions library's invisible screen: asks Android for the
 * permissions Permissions.check passed, tells the pending handler the answer, then finishes.
 */
public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 6739;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = Permissions.pendingHandler;
        Permissions.pendingHandler = null;
        // An interrupted request comes back with no results: every permission counts as refused.
        String[] requested = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        boolean granted = grantResults.length >= requested.length;
        for (int i = 0; granted && i < requested.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (handler != null && granted) {
            handler.onGranted();
        }
        finish();
    }
}
