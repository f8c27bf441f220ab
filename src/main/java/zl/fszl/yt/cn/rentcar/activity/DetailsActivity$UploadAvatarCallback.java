/*
 * Handles the avatar upload reply for DetailsActivity: the body is parsed into UploadAvatarResp
 * and the progress HUD is dismissed. On success the returned picture URL is displayed, saved under
 * remote_picture, copied into LoginStatus and handed back to the caller as the activity result;
 * any other reply toasts the server message.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.UploadAvatarResp;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class DetailsActivity$UploadAvatarCallback extends Callback<UploadAvatarResp> {
    final DetailsActivity activity;

    DetailsActivity$UploadAvatarCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UploadAvatarResp response) {
        showUploadResult(response);
    }

    @Override
    public UploadAvatarResp parseNetworkResponse(Response response) throws IOException {
        return parseResponse(response);
    }

    public UploadAvatarResp parseResponse(Response response) throws IOException {
        return new Gson().fromJson(response.body().string(), UploadAvatarResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.progressHud.dismiss();
        ToastUtil.show(activity.getApplicationContext(), "连接服务器超时");
    }

    public void showUploadResult(UploadAvatarResp response) {
        activity.progressHud.dismiss();
        if (response.getIsSuccess().equals("true")) {
            activity.carPicUrl = response.getCarPic();
            Picasso.with(activity.getApplication()).load(activity.carPicUrl).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(activity.avatarView);
            // Updating both the stored value and LoginStatus means screens reading either one see
            // the new picture.
            SPUtil.put(activity, "remote_picture", activity.carPicUrl);
            LoginStatus.getInstance().setPictureUrl(activity.carPicUrl);
            // Uses result code 1 with the URL under LOCAL_PIC_PATH, so the caller must check for
            // 1, not RESULT_OK, which is -1.
            activity.setResult(1, new Intent().putExtra("LOCAL_PIC_PATH", activity.carPicUrl));
            return;
        }
        ToastUtil.show(activity, response.getMessage());
    }
}
