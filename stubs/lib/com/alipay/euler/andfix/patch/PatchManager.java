// Stand-in for AndFix (not served): there are never any patches to load.
package com.alipay.euler.andfix.patch;

import android.content.Context;

public class PatchManager {

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }
}
