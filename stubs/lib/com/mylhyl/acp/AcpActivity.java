// Stand-in for Acp (not served): the screen that asks the system for the missing permissions.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity {

    static final String PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    /**
     * The result goes back at once, while Acp itself shows a dialog offering the settings screen
     * when permissions are denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] asked = getIntent().getStringArrayExtra(PERMISSIONS);
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        finish();
        Acp.onResult(denied);
    }
}
