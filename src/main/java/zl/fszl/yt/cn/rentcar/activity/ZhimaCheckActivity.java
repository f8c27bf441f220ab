/*
 * Posts the param, sign and account id from the starting Intent to a credit check endpoint and
 * shows the returned score and message. The request starts in onCreate, right after the views are
 * bound. The callback parses the body with Gson in parseNetworkResponse, and onResponse then hands
 * the object to showResult. A failed request shows only a toast and leaves the score and message
 * texts unchanged.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.ZhimaCheckResp;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class ZhimaCheckActivity extends MyBaseActivity{

    ImageView backButton;
    TextView titleText;
    TextView recordText;
    TextView scoreText;
    TextView messageText;

    private String requestParam, requestSign;
    private String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_check);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // getStringExtra returns null for any extra the starting Intent did not carry.
        requestParam = intent.getStringExtra("param");
        requestSign = intent.getStringExtra("sign");
        accountId = intent.getStringExtra("account_id");

        titleText.setText("芝麻信用分");
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/ZMXY/Check")
                .addParams("param", requestParam)
                .addParams("sign", requestSign)
                .addParams("AccountId",accountId)
                .build()
                .execute(new Callback<ZhimaCheckResp>() {
                    @Override
                    public void onResponse(ZhimaCheckResp response) {
                        showResult(response);
                    }

                    @Override
                    public ZhimaCheckResp parseNetworkResponse(Response response) throws IOException {
                        // A response body can be read only once, so the text is kept in json and
                        // both logged and parsed from it.
                        String json = response.body().string();
                        Log.i("js",json);
                        Gson gson=new Gson();
                        return gson.fromJson(json, ZhimaCheckResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a toast is shown, and no retry is made.
                        ToastUtil.show(ZhimaCheckActivity.this.getApplicationContext(),"服务器请求失败");
                    }

                    public void showResult(ZhimaCheckResp respObj){
                        // Both branches write the same fields, so the server's score and message
                        // are shown whether or not the check succeeded.
                        if (respObj.getIsSuccess().equals("true")){
                            scoreText.setText(respObj.getScore());
                            messageText.setText(respObj.getMessage());
                        }else{
                            scoreText.setText(respObj.getScore());
                            messageText.setText(respObj.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onReload() {
    }

    /**
     * The check runs only once, from onCreate, so restoring the network does not repeat it.
     */
    @Override
    protected void onNetworkRestored() {

    }

    /**
     * Finishes only when the base class's canClick allows it.
     */
    public void onBackClick(){
        if(canClick()){
            finish();
        }
    }
}
