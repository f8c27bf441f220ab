/*
 * Dialog showing a graphic verification code image loaded from a URL, with a code input, a refresh
 * area and a close button. The constructor inflates the layout, looks up every view, attaches
 * listeners built around this dialog, loads the image and only then adds the content view.
 * showMessage reloads the image alongside a tip, and setCompletedCallBack stores the callback
 * field.
 */
package zl.fszl.yt.cn.rentcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.view.SmsEditText;

/**
 * 图形验证码对话框
 */
public class SmsDialog extends Dialog {

    /**
     * 完成回调
     */
    SmsDialog$CompletedCallBack callback;
    private View rootView;
    /*
    关闭按钮
     */
    private ImageView closeButton;
    /*
    图形验证码的图片
     */
    private ImageView imageView;
    /*
    图形验证码的刷新
     */
    private LinearLayout resendLayout;
    /*
    图形验证码的输入框
     */
    private SmsEditText codeInput;

    private TextView tipText;

    /*
    图片的地址
     */
    private String imageUrl;

    private Context context;

    public SmsDialog(Context context, String imgUrl) {
        super(context, R.style.dialog_loading_theme);
        imageUrl = imgUrl;
        this.context = context;
        // Inflated without a parent; the layout params given to addContentView below set its size
        // to full width and wrapped height.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_image_capt, null);
        closeButton = (ImageView) rootView.findViewById(R.id.close);
        imageView = (ImageView) rootView.findViewById(R.id.image_capt);
        resendLayout = (LinearLayout) rootView.findViewById(R.id.re_send_layout);
        codeInput = (SmsEditText) rootView.findViewById(R.id.sms_code);
        tipText = (TextView) rootView.findViewById(R.id.tip_info);

        // The listeners are created with this dialog as argument, after every view lookup has been
        // done.
        codeInput.setSecurityEditCompleListener(new SmsDialog$CodeCompleteListener(this));

        resendLayout.setOnClickListener(new SmsDialog$ResendClickListener(this));
        closeButton.setOnClickListener(new SmsDialog$CloseClickListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadImage();
        addContentView(rootView, params);


    }


    /**
     * 加载图片
     */
    public void loadImage() {
        if (imageView != null) {

            // Both cache policies are disabled so each call fetches imageUrl again; a cached copy
            // would keep showing the previous code image after a refresh.
            Picasso.with(context).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).into(imageView);//加载图片

        }
    }

    public void showMessage(String message) {
        // A null or empty message is ignored entirely, so neither the image nor the tip changes;
        // otherwise the image is reloaded and the tip replaced.
        if (!TextUtils.isEmpty(message)) {
            loadImage();
            if (tipText != null) {
                tipText.setText(message);
            }
        }
    }

    public void setCompletedCallBack(SmsDialog$CompletedCallBack callback) {
        this.callback = callback;
    }
}
