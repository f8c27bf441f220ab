/*
 * Fills the personal details screen from the server reply: the body is logged and parsed into
 * DetailsResp, the progress HUD is dismissed on every outcome, and on success the name, phone and
 * picture URL are stored on DetailsActivity before the views are set from them. A rejected reply
 * shows the server message; a failed request shows a timeout toast.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.DetailsResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class DetailsActivity$DetailsCallback extends Callback<DetailsResp> {
    final DetailsActivity activity;

    DetailsActivity$DetailsCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DetailsResp response) {
        showDetails(response);
    }

    @Override
    public DetailsResp parseNetworkResponse(Response response) throws IOException {
        return parseResponse(response);
    }

    public DetailsResp parseResponse(Response response) throws IOException {
        String result = response.body().string();
        Log.e(activity.TAG, result);
        return new Gson().fromJson(result, DetailsResp.class);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.progressHud.dismiss();
        ToastUtil.show(activity.getApplicationContext(), "连接服务器超时");
    }

    public void showDetails(DetailsResp response) {
        activity.progressHud.dismiss();
        // Only the exact string "true" counts as success.
        if (response.getIsSuccess().equals("true")) {
            activity.name = response.getName();
            activity.tel = response.getTel();
            activity.carPicUrl = response.getCarPic();
            // An empty name shows 未认证 instead of a blank label.
            if (activity.name.equals("")) {
                activity.name2View.setText("未认证");
            } else {
                activity.name2View.setText(activity.name);
            }
            // With no picture URL the default avatar is set directly; otherwise Picasso loads the
            // URL and uses the default avatar as placeholder and on error.
            if (TextUtils.isEmpty(activity.carPicUrl)) {
                BitmapDescriptor defaultPicture = BitmapDescriptorFactory.fromResource(R.mipmap.ic_default_avatar);
                activity.avatarView.setImageBitmap(defaultPicture.getBitmap());
            } else {
                Picasso.with(activity.getApplicationContext()).load(activity.carPicUrl).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).into(activity.avatarView);
            }
            // Both phoneView and nameView receive the phone number.
            activity.phoneView.setText(activity.tel);
            activity.nameView.setText(activity.tel);
            return;
        }
        ToastUtil.show(activity.getApplicationContext(), response.getMessage());
    }
}
