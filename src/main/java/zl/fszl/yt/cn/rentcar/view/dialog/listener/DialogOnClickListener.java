/*
 * Callback pair for two-button dialogs, with one method per button, each given the clicked view.
 */
package zl.fszl.yt.cn.rentcar.view.dialog.listener;

import android.view.View;

public interface DialogOnClickListener {

    void onConfirm(View view);

    void onCancel(View view);
}
