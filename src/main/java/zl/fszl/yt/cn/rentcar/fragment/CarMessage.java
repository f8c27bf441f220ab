/*
 * Shows a list of system messages fetched from a server. onCreate binds the views, builds a
 * spinner dialog, attaches an adapter over the messages list, then starts loadMessages. The HTTP
 * callback fills that shared list and switches between the list view and an empty-state layout.
 * The list is refilled in place and the adapter notified, so the adapter is never rebuilt. Tapping
 * the empty-state layout runs the load again.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.GetSystemMessageResp;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class CarMessage extends MyBaseActivity {

    @InjectView(R.id.listView_news)
    ListView listViewNews;
    @InjectView(R.id.ll_noInfo)
    LinearLayout noInfoLayout;

    /**
     * Backing store shared by the adapter and the callback; it is cleared and refilled on each
     * successful non-empty load and never reassigned.
     */
    List<GetSystemMessageResp.ListEntity> messages = new ArrayList<>();
    BaseAdapter adapter;
    KProgressHUD progressHud;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carmessage);
        // Must run before setupAdapter, which uses the injected listViewNews.
        ButterKnife.inject(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("消息");

        // Built before loadMessages, which shows it straight away.
        progressHud = new KProgressHUD(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The adapter must exist before any response arrives, because showResult notifies it.
        setupAdapter();
        loadMessages();
    }

    @OnClick({R.id.iv_back, R.id.ll_noInfo})
    public void onClick(View view) {
        // Clicks are ignored whenever canClick returns false.
        if (!canClick())
            return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_noInfo:
                // The empty-state layout doubles as a retry button; it is visible after an error
                // or an empty result.
                loadMessages();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.reset sets the injected view fields back to null, and the callbacks' null
        // checks depend on this to skip work once the screen is gone.
        ButterKnife.reset(this);
        // Dismissed here as well, because a callback arriving after destroy returns early without
        // touching the dialog.
        progressHud.dismiss();
    }

    /**
     * 加载消息数据
     */
    private void loadMessages() {
        progressHud.show();
        OkHttpUtils.post().url("http://203.0.113.10:7775/AppMaintain/GetSystemMessage").build().execute(new Callback<GetSystemMessageResp>() {
            @Override
            public GetSystemMessageResp parseNetworkResponse(Response response) throws IOException {
                // Reads the whole body as a string and maps it onto GetSystemMessageResp with
                // Gson.
                return parseResponse(response);
            }

            public GetSystemMessageResp parseResponse(Response response) throws IOException {
                String content = response.body().string();
                return new Gson().fromJson(content, GetSystemMessageResp.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (noInfoLayout == null) return; // the screen was closed, its views released
                progressHud.dismiss();
                // Every failure path shows this toast and the empty-state layout, so the user can
                // tap to retry.
                ToastUtil.show(BMapManager.getContext(), "连接服务器超时");
                noInfoLayout.setVisibility(View.VISIBLE);
                listViewNews.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(GetSystemMessageResp response) {
                showResult(response);
            }

            public void showResult(GetSystemMessageResp response) {
                if (noInfoLayout == null) return; // the screen was closed, its views released
                progressHud.dismiss();
                // Success is signalled by the string "true". On any other value only the server's
                // message is shown, and the list contents and view visibility stay as they were.
                if (response.getIsSuccess().equals("true")) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        // Replaces rather than appends, so repeated loads don't duplicate entries.
                        messages.clear();
                        messages.addAll(response.getList());
                        adapter.notifyDataSetChanged();

                        noInfoLayout.setVisibility(View.GONE);
                        listViewNews.setVisibility(View.VISIBLE);
                    } else {
                        // A successful reply whose list is null or empty shows the empty-state
                        // layout instead of a blank list.
                        noInfoLayout.setVisibility(View.VISIBLE);
                        listViewNews.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(BMapManager.getContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * 设置消息列表适配器
     */
    private void setupAdapter() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages == null ? 0 : messages.size();
            }

            @Override
            public Object getItem(int i) {
                return messages.get(i);
            }

            @Override
            public long getItemId(int i) {
                // The position doubles as the id, so ids change whenever the list is refilled.
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent.getContext(), R.layout.item_news);
                TextView tvTitle = holder.getView(R.id.tv_news_title, TextView.class);
                TextView tvTime = holder.getView(R.id.tv_time, TextView.class);
                TextView tvContent = holder.getView(R.id.tv_content, TextView.class);

                // All three fields are set on every call, so a reused row never keeps text from
                // another position.
                tvTitle.setText(messages.get(i).getTitle());
                tvTime.setText(messages.get(i).getTime());
                tvContent.setText(messages.get(i).getContent());

                return holder.itemView;
            }
        };

        listViewNews.setAdapter(adapter);
    }
}
