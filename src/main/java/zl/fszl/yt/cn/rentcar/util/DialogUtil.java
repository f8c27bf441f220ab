/*
 * Keeps an Activity's dialogs in a map keyed by tags the caller chooses. The tagged build methods
 * only create a dialog and register it, and showDialog(tag) later closes every registered dialog
 * before showing the one asked for. A separate progressHud field holds the most recently built
 * loading dialog for showProgress and dismissProgress. Every show and dismiss is skipped once the
 * activity is finishing, and release must be the last call on an instance.
 */
package zl.fszl.yt.cn.rentcar.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;
import zl.fszl.yt.cn.rentcar.view.dialog.view.NormalAlertDialog;

public class DialogUtil {

    private final String TAG = DialogUtil.class.getName();
    private KProgressHUD progressHud;
    private NormalAlertDialog alertDialog;
    NormalAlertDialog tipDialog;
    /**
     * Values are KProgressHUD or NormalAlertDialog objects, and the show and dismiss methods
     * ignore any other type. Registering an existing tag replaces the earlier dialog.
     */
    private Map<String, Object> dialogs = new HashMap<>();

    private Activity activity;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a cancellable spinner labelled with the hint. It neither shows it nor registers a
     * tag, so it is reachable only through showProgress and dismissProgress.
     */
    public void showLoading(String hint) {
        progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setLabel(hint)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

    }

    /**
     * Works like showLoading, but also registers the spinner under tag, and a null hint leaves the
     * label unset. The spinner also becomes progressHud, replacing whatever was there.
     */
    public void showLoadingWithTag(String tag, String hint) {
        progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        if (hint != null) {
            progressHud.setLabel(hint);
        }
        dialogs.put(tag, progressHud);
    }

    /**
     * If no loading dialog has been built yet, this only logs.
     */
    public void showProgress() {

        if (progressHud == null) {
            Log.e(TAG, "Dialog is not setup");
        } else {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            progressHud.show();
        }
    }

    /**
     * Requires showLoading or showLoadingWithTag to have run first, because progressHud is used
     * here without a null check.
     */
    public void dismissProgress() {

        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressHud.dismiss();
    }

    /**
     * Builds a two-button alert with a fixed title and fixed confirm and cancel labels, and
     * listener receives the button clicks. The alert is only registered, and showDialog(tag)
     * displays it.
     */
    public void showAlert(String tag, String notice, DialogOnClickListener listener) {
        alertDialog = new NormalAlertDialog.Builder(activity)
                .setHeightRatio(0.23f)
                .setWidthRatio(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.dialog_text)
                .setContentText(notice)
                .setContentTextColor(R.color.dialog_text)
                .setConfirmButtonText("确定")
                .setConfirmButtonTextColor(R.color.dialog_text)
                .setCancelButtonText("取消")
                .setCancelButtonTextColor(R.color.dialog_text)
                .setOnClickListener(listener).build();

        dialogs.put(tag, alertDialog);
    }

    /**
     * Same as showAlert, except the title comes from the title argument.
     */
    public void showAlertWithTitle(String tag, String notice, String title, DialogOnClickListener listener) {
        alertDialog = new NormalAlertDialog.Builder(activity)
                .setHeightRatio(0.23f)
                .setWidthRatio(0.65f)
                .setTitleVisible(true)
                .setTitleText(title)
                .setTitleTextColor(R.color.dialog_text)
                .setContentText(notice)
                .setContentTextColor(R.color.dialog_text)
                .setConfirmButtonText("确定")
                .setConfirmButtonTextColor(R.color.dialog_text)
                .setCancelButtonText("取消")
                .setCancelButtonTextColor(R.color.dialog_text)
                .setOnClickListener(listener).build();

        dialogs.put(tag, alertDialog);
    }

    /**
     * Builds a single-button dialog that also closes when touched outside, and with a null
     * listener the button simply dismisses it.
     */
    public void showTipDialog(String tag, String notice, View.OnClickListener listener) {
        tipDialog = new NormalAlertDialog.Builder(activity)
                .setHeightRatio(0.23f)
                .setWidthRatio(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.dialog_text)
                .setContentText(notice)
                .setContentTextColor(R.color.dialog_text)
                .setSingleMode(true)
                .setSingleButtonText("知道了")
                .setSingleButtonTextColor(R.color.dialog_text)
                .setCanceledOnTouchOutside(true)
                .setSingleListener(listener == null ? new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the tipDialog field at click time, so it closes whichever tip
                        // dialog was built most recently.
                        tipDialog.dismiss();
                    }
                } : listener)
                .build();
        dialogs.put(tag, tipDialog);
    }

    /**
     * Unknown tags only log. Because all registered dialogs are closed first, this leaves at most
     * one of them open.
     */
    public void showDialog(String tag) {
        Object obj = dialogs.get(tag);
        if (obj == null) {
            Log.e(TAG, tag + " tag is invalid");

        } else {
            dismissAll();
            if (obj instanceof KProgressHUD) {
                KProgressHUD dialog = (KProgressHUD) obj;
                if (activity.isFinishing()) {
                    Log.e(TAG, "Load dialog cant not show,may be cast KProgressHUD fail");
                    return;
                }
                dialog.show();
            } else if (obj instanceof NormalAlertDialog) {
                NormalAlertDialog dialog = (NormalAlertDialog) obj;
                if (activity.isFinishing()) {
                    Log.e(TAG, "Normal dialog cant not show,may be cast NormalAlertDialog fail");
                    return;
                }
                dialog.show();
            }
        }

    }

    /**
     * Null tags return quietly and unknown tags only log. The dialog stays registered, so
     * showDialog can open it again.
     */
    public void dismissDialog(String tag) {
        if (tag == null) {
            return;
        }
        if (dialogs.get(tag) == null) {
            Log.e(TAG, tag + " tag is invalid");

        } else {
            Object obj = dialogs.get(tag);
            if (obj instanceof KProgressHUD) {
                KProgressHUD dialog = (KProgressHUD) obj;
                if (activity.isFinishing()) {
                    Log.e(TAG, "Load dialog cant not dismiss,activity is not finished");
                    return;
                }
                dialog.dismiss();
            } else if (obj instanceof NormalAlertDialog) {
                NormalAlertDialog dialog = (NormalAlertDialog) obj;
                if (activity.isFinishing()) {
                    Log.e(TAG, "Load dialog cant not dismiss,activity is finished");
                    return;
                }
                dialog.dismiss();
            }
        }

    }

    /**
     * After this call the dialogs map is null, so any later showDialog, dismissDialog, dismissAll
     * or tagged build call throws NullPointerException.
     */
    public void release() {
        dismissAll();
        dialogs.clear();
        dialogs = null;
        System.gc();
    }

    /**
     * Dismisses every registered dialog in turn, and skips all of them while the activity is
     * finishing.
     */
    public synchronized void dismissAll() {
        for (Map.Entry<String, Object> entry : dialogs.entrySet()) {
            Object obj = entry.getValue();
            if (obj instanceof KProgressHUD) {
                KProgressHUD dialog = (KProgressHUD) obj;
                if (activity.isFinishing()) {
                    continue;
                }
                dialog.dismiss();
            } else if (obj instanceof NormalAlertDialog) {
                NormalAlertDialog dialog = (NormalAlertDialog) obj;
                if (activity.isFinishing()) {
                    continue;
                }
                dialog.dismiss();
            }
        }
    }

}
