/*
 * Lists fixed accident-handling and insurance notices, one per row, in a plain ListView, with a
 * back button that finishes the screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

/**
 * 用户须知: 事故处理与保障
 */
public class AccidentAndSafeguardActivity extends MyBaseActivity {

    /**
     * Each string is one row, shown in array order by simple_list_item_1; the numbers are part of
     * the text, so inserting a notice means renumbering the rest by hand.
     */
    private static final String[] NOTICES = {
            "1. 发生事故后请立即停车，开启危险报警闪光灯，并在车后放置警示标志。",
            "2. 如有人员受伤，请先拨打120急救电话，并拨打122报警。",
            "3. 请拍摄事故现场照片，保留相关证据，不要擅自移动车辆。",
            "4. 请及时联系客服，说明事故的时间、地点和经过。",
            "5. 车辆已投保交强险及商业险，保险责任范围内的损失由保险公司承担。",
            "6. 购买不计免赔服务的用户，无需承担保险责任范围内的免赔部分。"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_safeguard);
        ((TextView) findViewById(R.id.toptitle)).setText("事故与保障");
        ((ListView) findViewById(R.id.lv_accident)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NOTICES));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
