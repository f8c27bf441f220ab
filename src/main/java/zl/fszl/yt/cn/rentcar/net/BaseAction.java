/*
 * Sends form POST requests with OkHttpUtils and reports every outcome through EventBus. The typed
 * overload fills a BaseEvent with the parsed reply, a result code and an error message;
 * subscribers pick the reply by its event class. The untyped overload fills a BaseBean with a
 * store list. Every call path ends in exactly one post, whether it succeeds or fails.
 */
package zl.fszl.yt.cn.rentcar.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.bean.StoreBean;

/**
 * 表单POST请求, 结果解析后通过EventBus在主线程发出
 */
public class BaseAction<T> {

    /**
     * One shared Gson instance, reused by both overloads.
     */
    private static final Gson gson = new Gson();

    /**
     * Result codes are 0 for success, -1 for an I/O failure and -2 for any other failure. The same
     * event object is filled and posted, so the caller must pass a new one for each request.
     */
    public void postAction(final Class<T> respClass, String url, Map<String, String> params, final BaseEvent<T> event) {
        OkHttpUtils.post().url(url).params(params).build().execute(new BodyCallback() {
            @Override
            public void onError(Call call, Exception e) {
                event.setResultCode(e instanceof IOException ? -1 : -2);
                // String.valueOf turns a null exception message into the text "null".
                event.setErrMsg(String.valueOf(e.getMessage()));
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(String body) {
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // The reply is stored before the success check, so handlers can still read
                    // fields such as getResult on a -2.
                    event.setResp(gson.fromJson(json, respClass));
                    String success = text(json, "isSuccess", "IsSuccess");
                    // A reply with neither flag key counts as success, and the match ignores case,
                    // so "True" passes as well.
                    if (success == null || "true".equalsIgnoreCase(success)) {
                        event.setResultCode(0);
                    } else {
                        event.setResultCode(-2);
                        // Takes the first message key present, in this order; it is null if none
                        // is present.
                        event.setErrMsg(text(json, "Message", "Msg", "Mes"));
                    }
                } catch (RuntimeException e) {
                    event.setResultCode(-2);
                    event.setErrMsg("无法解析: " + body);
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 门店列表(BaseBean<StoreBean>)请求, 把结果填入responseBean后发出
     */
    public void postAction(String url, Map<String, String> params, final BaseBean responseBean) {
        // On a network error only the success flag is set to false; the other fields keep whatever
        // the caller put in.
        OkHttpUtils.post().url(url).params(params).build().execute(new BodyCallback() {
            @Override
            public void onError(Call call, Exception e) {
                responseBean.setSuccess(false);
                EventBus.getDefault().post(responseBean);
            }

            @Override
            public void onResponse(String body) {
                try {
                    // The TypeToken keeps the generic StoreBean type, which a plain class literal
                    // would lose to erasure.
                    BaseBean<StoreBean> parsed = gson.fromJson(body, new TypeToken<BaseBean<StoreBean>>() {
                    }.getType());
                    responseBean.setSuccess(parsed.isSuccess());
                    responseBean.setMes(parsed.getMes());
                    responseBean.setCode(parsed.getCode());
                    responseBean.setResultsData(parsed.getResultsData());
                } catch (RuntimeException e) {
                    responseBean.setSuccess(false);
                }
                EventBus.getDefault().post(responseBean);
            }
        });
    }

    /**
     * 在工作线程读出响应体
     */
    private abstract static class BodyCallback extends Callback<String> {
        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            return response.body().string();
        }
    }

    /**
     * Returns the first key that holds a non-null value; a non-primitive value throws, and
     * postAction catches that as a parse failure.
     */
    private static String text(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement value = json.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }
        return null;
    }
}
