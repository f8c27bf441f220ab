/*
 * Handles the not-logged-in dialog. Both buttons dismiss it and finish FeedBackActivity, and
 * confirm first starts LoginActivity, so the feedback form is left in either case.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.view.View;

import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

class FeedBackDialogListener implements DialogOnClickListener {
    final FeedBackActivity activity;

    FeedBackDialogListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.alertDialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel(View v) {
        activity.alertDialog.dismiss();
        activity.finish();
    }
}
