/*
 * Builds an alert dialog in code from a Builder's settings. It has an optional title, a content
 * text that takes the spare height, and a row with either one button or a cancel and a confirm
 * button. The views and window size are set up once in the constructor. Button clicks only call
 * the given listeners, so the dialog stays open until the caller calls dismiss or the user cancels
 * it.
 */
package zl.fszl.yt.cn.rentcar.view.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

/**
 * 提示对话框: 标题, 内容, 确定/取消两个按钮或一个按钮, 宽高按屏幕比例
 */
public class NormalAlertDialog {

    /**
     * Created in the constructor and never replaced; show and dismiss only toggle it.
     */
    private final Dialog dialog;

    private NormalAlertDialog(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.titleVisible) {
            root.addView(textView(context, builder.titleText, builder.titleTextColor, 18));
        }
        // Zero height with weight 1 lets the content fill whatever height the title and buttons
        // leave. This matters when heightRatio fixes the window height.
        root.addView(textView(context, builder.contentText, builder.contentTextColor, 15),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        // Single mode uses the plain View listener and ignores the DialogOnClickListener.
        // Two-button mode puts cancel on the left and confirm on the right.
        if (builder.singleMode) {
            addButton(buttons, builder.singleButtonText, builder.singleButtonTextColor, builder.singleListener);
        } else {
            // The listener is read from the builder at click time, so a null listener makes the
            // click do nothing.
            addButton(buttons, builder.cancelButtonText, builder.cancelButtonTextColor, v -> {
                if (builder.listener != null) {
                    builder.listener.onCancel(v);
                }
            });
            addButton(buttons, builder.confirmButtonText, builder.confirmButtonTextColor, v -> {
                if (builder.listener != null) {
                    builder.listener.onConfirm(v);
                }
            });
        }
        root.addView(buttons);
        dialog.setContentView(root);
        // Cancelable, true by default, lets back dismiss the dialog. A touch outside dismisses it
        // only when canceledOnTouchOutside is set, which is false by default.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width is always a share of the screen width; for example, the default 0.8 on a 1080 px
        // wide screen gives 864 px. Height is heightRatio times the screen height when heightRatio
        // is above zero, and wraps the content otherwise.
        dialog.getWindow().setLayout((int) (metrics.widthPixels * builder.widthRatio),
                builder.heightRatio > 0 ? (int) (metrics.heightPixels * builder.heightRatio)
                        : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * colorRes is a color resource id resolved through ContextCompat, and 0 keeps the TextView's
     * default color. The size is in sp, which is the TextView default unit.
     */
    private static TextView textView(Context context, String text, int colorRes, int sp) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sp);
        view.setText(text);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        return view;
    }

    private static void addButton(LinearLayout parent, String text, int colorRes, View.OnClickListener listener) {
        TextView button = textView(parent.getContext(), text, colorRes, 16);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row evenly between the buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Does nothing if the dialog is already showing.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing if the dialog is not showing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Collects settings through chained setters; build creates the dialog and its views at once.
     */
    public static class Builder {

        private final Context context;
        /**
         * Share of the screen width, 0.8 by default.
         */
        private float widthRatio = 0.8f;
        /**
         * A value of 0, the default, or below means the height wraps the content.
         */
        private float heightRatio;
        /**
         * Off by default, so the title row is left out unless it is turned on.
         */
        private boolean titleVisible;
        private String titleText;
        /**
         * The color fields here hold color resource ids, not color values; 0 keeps the default
         * text color.
         */
        private int titleTextColor;
        private String contentText;
        private int contentTextColor;
        private String confirmButtonText = "确定";
        private int confirmButtonTextColor;
        private String cancelButtonText = "取消";
        private int cancelButtonTextColor;
        /**
         * Used only in two-button mode.
         */
        private DialogOnClickListener listener;
        /**
         * When true, one button with singleButtonText and singleListener replaces the cancel and
         * confirm pair.
         */
        private boolean singleMode;
        private String singleButtonText = "确定";
        private int singleButtonTextColor;
        /**
         * Used only in single mode; when it is null, clicking the button does nothing.
         */
        private View.OnClickListener singleListener;
        /**
         * True by default.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            this.contentTextColor = colorRes;
            return this;
        }

        public Builder setConfirmButtonText(String text) {
            this.confirmButtonText = text;
            return this;
        }

        public Builder setConfirmButtonTextColor(int colorRes) {
            this.confirmButtonTextColor = colorRes;
            return this;
        }

        public Builder setCancelButtonText(String text) {
            this.cancelButtonText = text;
            return this;
        }

        public Builder setCancelButtonTextColor(int colorRes) {
            this.cancelButtonTextColor = colorRes;
            return this;
        }

        public Builder setOnClickListener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            this.singleButtonText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            this.singleButtonTextColor = colorRes;
            return this;
        }

        public Builder setSingleListener(View.OnClickListener listener) {
            this.singleListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Builds all views now, and each call returns a new dialog.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
