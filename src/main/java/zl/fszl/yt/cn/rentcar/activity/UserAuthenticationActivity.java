/*
 * Shows whether the user's ID card and driver licence are missing, rejected, under review or
 * approved, and lets the user upload one only while it can still change. onCreate binds the views
 * and calls loadVerifyInfo. That posts the stored account id and maps the returned audit codes to
 * status texts and to the idCardEditable and driverLicenceEditable flags. OnClick opens
 * CarViewActivity for a result only when infoLoaded is true and the matching flag allows it.
 * onActivityResult then marks that document as under review and locks it.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.VerifyBean;
import zl.fszl.yt.cn.rentcar.constant.RequestCode;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class UserAuthenticationActivity extends MyBaseActivity {

    TextView tvIDStatus;
    TextView tvDriverStatus;
    TextView tvTitle;
    /**
     * Gate for both upload rows: it is false until a successful response arrives, so taps made
     * before the request answers, or after it fails, do nothing.
     */
    boolean infoLoaded = false;

    /**
     * Both flags start false and stay false for codes outside 0 to 3.
     */
    boolean idCardEditable;
    boolean driverLicenceEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authencation);
        ButterKnife.inject(this);
        tvTitle.setText("用户认证");
        loadVerifyInfo();
    }

    private void loadVerifyInfo() {
        Map<String, String> params = new HashMap<>();
        // The account id comes from shared preferences through SPUtil under the key accountId.
        params.put("AccountId", SPUtil.getString(this, "accountId"));
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/User/GetVerifyInfo")
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public VerifyBean parseNetworkResponse(Response response) throws IOException {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, VerifyBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(getApplicationContext(), "连接服务器超时");
                    }

                    @Override
                    public void onResponse(Object response) {
                        VerifyBean bean = (VerifyBean) response;

                        if (bean.isSuccess()) {
                            infoLoaded= true;
                            // Codes map as follows: 0 means not uploaded and 1 means rejected,
                            // both editable; 2 means under review and 3 means approved, both
                            // locked. E.g. "1" shows 审核失败 and lets a tap on the ID-card row start
                            // an upload. Any other value leaves the text and the flag as they
                            // were.
                            if (TextUtils.equals(bean.getAuditIDCard(), "0")) {
                                tvIDStatus.setText("未上传");
                                idCardEditable = true;
                            } else if (TextUtils.equals(bean.getAuditIDCard(), "1")) {
                                tvIDStatus.setText("审核失败");
                                idCardEditable = true;
                            } else if (TextUtils.equals(bean.getAuditIDCard(), "2")) {
                                tvIDStatus.setText("审核中");
                                idCardEditable = false;
                            } else if (TextUtils.equals(bean.getAuditIDCard(), "3")) {
                                tvIDStatus.setText("审核通过");
                                idCardEditable = false;
                            }
                            // The driver licence uses the same code table as the ID card.
                            if (TextUtils.equals(bean.getAuditDriverLicence(), "0")) {
                                tvDriverStatus.setText("未上传");
                                driverLicenceEditable = true;
                            } else if (TextUtils.equals(bean.getAuditDriverLicence(), "1")) {
                                tvDriverStatus.setText("审核失败");
                                driverLicenceEditable = true;
                            } else if (TextUtils.equals(bean.getAuditDriverLicence(), "2")) {
                                tvDriverStatus.setText("审核中");
                                driverLicenceEditable = false;
                            } else if (TextUtils.equals(bean.getAuditDriverLicence(), "3")) {
                                tvDriverStatus.setText("审核通过");
                                driverLicenceEditable = false;
                            }
                        } else {
                            // A reply without success shows the same timeout toast as a network
                            // error and keeps both rows locked.
                            infoLoaded= false;
                            ToastUtil.show(getApplicationContext(), "连接服务器超时");
                        }
                    }
                });

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Wired by the injector to three views; the default branch ignores any other id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_driver_licence:
                if (infoLoaded&&driverLicenceEditable) {
                    Intent intent = new Intent(this, CarViewActivity.class);
                    // FILE_DESC tells CarViewActivity which document to take, 2 here and 1 for the
                    // ID card; the request code later tells onActivityResult which row to update.
                    intent.putExtra("FILE_DESC", 2);
                    startActivityForResult(intent, RequestCode.DRIVER_LICENCE);
                }
                break;
            case R.id.rl_id_card:
                if (infoLoaded&&idCardEditable) {
                    Intent intent1 = new Intent(this, CarViewActivity.class);
                    intent1.putExtra("FILE_DESC", 1);
                    startActivityForResult(intent1, RequestCode.ID_CARD);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled upload leaves the text and the flag unchanged.
        // E.g. after a successful ID-card upload the row reads 审核中 and ignores taps until the
        // screen loads the audit codes again.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.ID_CARD) {
                tvIDStatus.setText("审核中");
                idCardEditable = false;
            } else if (requestCode == RequestCode.DRIVER_LICENCE) {
                tvDriverStatus.setText("审核中");
                driverLicenceEditable=false;
            }
        }
    }
}
