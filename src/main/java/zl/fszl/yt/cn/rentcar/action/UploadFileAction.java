/*
 * Uploads one document photo as a multipart POST together with the account id, choosing the
 * endpoint from uploadType and the file field from fileKey. The reply is parsed with Gson, and
 * both the error and response paths finish by posting the same UploadFileEvent to the default
 * EventBus, so subscribers learn the outcome from the event's result code alone.
 */
package zl.fszl.yt.cn.rentcar.action;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import zl.fszl.yt.cn.rentcar.bean.UploadIDcardResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

/**
 * 证件照片上传 (multipart), 结果以 UploadFileEvent 发出
 */
public class UploadFileAction {

    /**
     * @param fileKey    文件字段名 IDCardFront / Driver_License
     * @param uploadType 接口名 UploadIDCardFront / UploadDriverLicense
     */
    public void uploadFile(File file, String fileKey, String accountId, String uploadType) {
        // Created once per upload and shared by both callbacks, so each upload posts its own event
        // object.
        final UploadFileEvent event = new UploadFileEvent();
        OkHttpUtils.post().url("http://203.0.113.10:7775/User/" + uploadType)
                .addParams("AccountId", accountId)
                .addFile(fileKey, file.getName(), file)
                .build()
                .execute(new Callback<UploadIDcardResp>() {
                    @Override
                    public UploadIDcardResp parseNetworkResponse(Response response) throws Exception {
                        // The body string is read once here; Gson returns null for an empty body,
                        // which onResponse then treats as a failure.
                        return new Gson().fromJson(response.body().string(), UploadIDcardResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Result codes: 0 success, -1 an IOException such as a network failure, -2
                        // any other error or a reply that did not report success.
                        event.setResultCode(e instanceof IOException ? -1 : -2);
                        event.setErrMsg("照片上传失败: " + e.getMessage());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onResponse(UploadIDcardResp resp) {
                        event.setResp(resp);
                        // isSuccess is a string flag compared ignoring case, so "True" also
                        // counts, and a null resp goes to the failure branch.
                        if (resp != null && "true".equalsIgnoreCase(resp.getIsSuccess())) {
                            event.setResultCode(0);
                        } else {
                            event.setResultCode(-2);
                            event.setErrMsg("照片上传失败");
                        }
                        EventBus.getDefault().post(event);
                    }
                });
    }

    public static class UploadFileEvent extends BaseEvent<UploadIDcardResp> {
    }
}
