/*
 * Activity where the user uploads an ID card, driver's licence and personal photo. Each onResume
 * requests the audit status of all three; the reply arrives as a GetVerifyInfoEvent on EventBus
 * and fills the status fields and button labels. onClick then blocks uploads whose status is "2"
 * (under review) or "3" (approved) and otherwise opens CarViewActivity. Dialogs live in DialogUtil
 * under the tags "LOGIN" and "LOADING".
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.CarViewActivity;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.GetVerifyInfoResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

/**
 * 上传证件Activty
 */
public class CarCommit_card extends MyBaseActivity {

    private final String TAG = CarCommit_card.class.getName();

    /**
     * Public rather than private because CarCommit_card$$ViewInjector assigns these button fields
     * directly.
     */
    public TextView btUploadMyselfCard;

    public TextView btUploadDriverCard;
    public TextView btUploadIDcard;

    private BaseAction action;
    private String accountId;

    DialogUtil dialogUtil;

    /**
     * Audit status strings from the server, null until the first successful reply; a null or
     * unrecognised status lets the upload start.
     */
    private String idCardStatus;
    private String driverLicenseStatus;
    private String portraitStatus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_commit_card);
        ((TextView) findViewById(R.id.tv_title)).setText("提交证件");

        ButterKnife.inject(this);
        // Registering lets this activity receive GetVerifyInfoEvent and LoginStatus events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        dialogUtil = new DialogUtil(this);

        // Creates the tagged "LOGIN" and "LOADING" dialogs that later code shows or dismisses by
        // tag, so it must run after dialogUtil exists.
        showLoginDialog();


        accountId = SPUtil.getString(this, "accountId").trim();

        action = new BaseAction();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering replies to a destroyed activity;
        // ButterKnife.reset then nulls the injected button fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        dialogUtil.dismissAll();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching on every resume updates the statuses whenever the activity returns to the
        // foreground, for example after an upload started from onClick.
        loadVerifyInfo();

    }

    private void showLoginDialog() {
        dialogUtil.showAlert("LOGIN", "您没有登录，是否前往登录?", new CarCommit_card$LoginDialogListener(this));
        dialogUtil.showLoadingWithTag("LOADING", null);
    }


    public void loadVerifyInfo() {


        dialogUtil.showDialog("LOADING");
        // accountId is re-read from SPUtil on each call, so a login completed elsewhere is picked
        // up.
        accountId = SPUtil.getString(getApplicationContext(), "accountId").trim();

        // With no account no request is sent: the loading dialog closes, a toast asks for login
        // and the buttons get their default labels.
        if (TextUtils.isEmpty(accountId)) {
            dialogUtil.dismissDialog("LOADING");
            ToastUtil.show(BMapManager.getContext(), "请先登录");
            //按钮名称
            resetUploadLabels();
            return;
        }
        //构造参数
        Map<String, String> params = new HashMap<>();
        params.put("AccountId", accountId);
        // onEventMainThread(GetVerifyInfoEvent) subscribes to the event type passed here and
        // closes the loading dialog.
        action.postAction(GetVerifyInfoResp.class, "http://203.0.113.10:7775/User/GetVerifyInfo", params, new CarCommit_card$GetVerifyInfoEvent(this));

    }

    //按钮名称
    private void resetUploadLabels() {
        btUploadIDcard.setText(getResources().getText(R.string.upload_id_card));
        btUploadDriverCard.setText(getResources().getText(R.string.upload_driver_photo));
        btUploadMyselfCard.setText(getResources().getText(R.string.upload_myself_card));

    }

    /**
     * 点击监听器
     */
    public void onClick(View v) {

        if (!canClick()) {
            return;
        }
        switch (v.getId()) {
            // Each upload case checks in the same order: no account opens the LOGIN dialog, status
            // "2" or "3" shows a toast, anything else opens CarViewActivity. Example: idCardStatus
            // "1" passes both checks and starts CarViewActivity with FILE_DESC 1.
            case R.id.bt_upload_IDcard: {
                //点击上传身份证
                if (TextUtils.isEmpty(accountId)) {
                    dialogUtil.showDialog("LOGIN");
                    break;
                }
                //提交状态为审核中
                if ("2".equals(idCardStatus)) {
                    ToastUtil.show(BMapManager.getContext(), "身份证审核中，请耐心等待");
                    break;
                }
                //提交状态为审核成功
                if ("3".equals(idCardStatus)) {
                    ToastUtil.show(BMapManager.getContext(), "身份证审核通过，无需重复上传");
                    break;
                }
                Intent fileIntent = new Intent(this, CarViewActivity.class);
                // FILE_DESC is 1 here, 2 for the driver's licence button and 3 for the personal
                // photo button; it is the only extra passed to CarViewActivity.
                fileIntent.putExtra("FILE_DESC", 1);
                startActivity(fileIntent);
                break;
            }

            case R.id.bt_upload_driver_card: {
                //上传驾驶证
                if (TextUtils.isEmpty(accountId)) {
                    dialogUtil.showDialog("LOGIN");
                    break;
                }
                //审核中
                if ("2".equals(driverLicenseStatus)) {
                    ToastUtil.show(BMapManager.getContext(), "驾驶证审核中，请耐心等待");
                    break;
                }
                //审核通过
                if ("3".equals(driverLicenseStatus)) {
                    ToastUtil.show(BMapManager.getContext(), "驾驶证审核通过，无需重复上传");
                    break;
                }
                Intent fileIntent = new Intent(this, CarViewActivity.class);
                fileIntent.putExtra("FILE_DESC", 2);
                startActivity(fileIntent);
                break;

            }
            case R.id.bt_upload_myself_card: {
                //上传个人照片
                if (TextUtils.isEmpty(accountId)) {
                    dialogUtil.showDialog("LOGIN");
                    break;
                }
                //审核中
                if ("2".equals(portraitStatus)) {
                    ToastUtil.show(this, "个人照片审核中，请耐心等待");
                    break;
                }
                //审核通过
                if ("3".equals(portraitStatus)) {
                    ToastUtil.show(this, "个人照片审核通过，无需重复上传");
                    break;
                }
                Intent fileIntent = new Intent(this, CarViewActivity.class);
                fileIntent.putExtra("FILE_DESC", 3);
                startActivity(fileIntent);
                break;
            }


            case R.id.back:
                //左上角
                finish();
                break;

            default:

                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginStatus loginStatus) {
        System.gc();
        // Only a logged-in status with a non-empty stored account triggers a reload; any other
        // status leaves the current labels.
        if (loginStatus != null && loginStatus.isLoggedIn()) {

            accountId = SPUtil.getString(getApplicationContext(), "accountId");
            if (!TextUtils.isEmpty(accountId)) {
                loadVerifyInfo();
            }
        }

    }


    /**
     * 请求到数据
     */
    @Subscribe
    public void onEventMainThread(CarCommit_card$GetVerifyInfoEvent getVerifyInfoEvent) {


        // Closed first so the loading dialog disappears for every result code, failures included.
        dialogUtil.dismissDialog("LOADING");
        Log.e(TAG, "RecordEventresult Code " + getVerifyInfoEvent.getResultCode());

        // Code 0 carries a response, -2 and -1 toast the error text, and any other code does
        // nothing beyond closing the dialog.
        switch (getVerifyInfoEvent.getResultCode()) {
            case 0: {

                GetVerifyInfoResp resp = getVerifyInfoEvent.getResp();
                // A null response leaves the previous statuses and labels unchanged.
                if (resp == null) {
                    Log.e(TAG, "GetVerify response is null");
                    return;
                }

                //请求成功
                if (resp.getIsSuccess().equals("true")) {

                    // Runs only when IsSuccess equals the string "true"; each label then shows the
                    // server's note for that document in parentheses.
                    idCardStatus = resp.getAuditIDCard();
                    driverLicenseStatus = resp.getAuditDriverLicence();
                    portraitStatus = resp.getAuditPortrait();

                    btUploadIDcard.setText("点击上传身份证  (" + resp.getIDCardNotes() + ")");
                    btUploadDriverCard.setText("点击上传驾驶证  (" + resp.getDriverLicenceNotes() + ")");
                    btUploadMyselfCard.setText("点击上传个人照片  (" + resp.getPortraitNotes() + ")");
                }

                break;
            }
            case -2: {
                ToastUtil.show(BMapManager.getContext(),
                        "服务器无响应 " + getVerifyInfoEvent.getErrMsg());

                break;
            }

            case -1: {
                Log.e(TAG, getVerifyInfoEvent.getErrMsg());
                ToastUtil.show(BMapManager.getContext(),
                        "请求网络超时 " + getVerifyInfoEvent.getErrMsg());

                break;
            }

            default:
                break;
        }

    }


}
