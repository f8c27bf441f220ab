/*
 * Closes the activity held by the Alipay postage callback when the button of its configuration
 * dialog is pressed.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.DialogInterface;

class AlipayConfigDialogListener implements DialogInterface.OnClickListener {
    final AlipayPostageCallback owner;

    AlipayConfigDialogListener(AlipayPostageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.target.finish();
    }
}
