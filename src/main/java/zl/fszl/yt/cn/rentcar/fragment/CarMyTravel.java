/*
 * Shows the signed-in user's trips as a list with pull-to-refresh and paging. onStart calls
 * refresh, and refresh calls requestTrips, which posts AccountId, DeviceNo and PageIndex through
 * BaseAction together with a CarMyTravelRecordEvent. The result comes back to onEventMainThread,
 * which uses loadType to either replace or append to trips. The adapter, item listener and loading
 * listener read and write this activity's package-visible state directly: trips, currentPage,
 * requestPage, loadType, sameDevice and dialogUtil. Callers must set requestPage and loadType
 * before calling requestTrips.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.MyTripsResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

/**
 * Field values are shared with the helper classes in this package, so renaming or making them
 * private breaks those classes.
 */
public class CarMyTravel extends MyBaseActivity {
	//无数据时显示的布局
	LinearLayout noInfoLayout;
	//日志标签
	private final String TAG = CarMyTravel.class.getName();

	//创建请求对象 泛型MyTripsResp
	private BaseAction<MyTripsResp> action;
	//自定义Loading布局
	DialogUtil dialogUtil;

	//我的行程
	TextView mylistView;
	//标题 行程
	TextView titleView;

	//账户ID
	String accountId;
	/**
	 * Copied only from a successful response. The item click listener compares it with "false" to
	 * decide whether to show the SAME_DEVICE alert.
	 */
	String sameDevice;
	//获取手机信息
	private String deviceId;
	//行程列表
	private XRecyclerView listView;
	/**
	 * Holds no data of its own; it reads trips from this activity, so every change to trips needs
	 * a notifyDataSetChanged.
	 */
	private CarMyTravelAdapter adapter;
	//加载方式：刷新或加载更多
	CarMyTravelType loadType = CarMyTravelType.REFRESH;
	//行程数据
	List<MyTripsResp.ListBean> trips;

	//已加载页码  请求页码
	int currentPage, requestPage;

	/**
	 * The order matters: views must be bound before titleView is used, and dialogs and the list
	 * must exist before onStart triggers the first request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before ButterKnife.inject and before the findViewById in initRecycler, or the
		// lookups find nothing.
		setContentView(R.layout.layout_car_my_travel);
		//    绑定
		ButterKnife.inject(this);
		//    启用订阅事件
		EventBus.getDefault().register(this);
		//    初始化对话框
		initDialog();
		//    初始化列表
		initRecycler();

		//		设置标题
		titleView.setText("行程");
		//		初始化行程数据
		trips = new ArrayList<MyTripsResp.ListBean>();
		//		获取账户ID
		accountId = LoginStatus.getInstance().getUserId();
		//		利用手机服务 获取手机信息
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		// Read once here and sent as DeviceNo with every trips request.
		deviceId = tm.getDeviceId();

		//			currentPage, requestPage;初始状态为1，默认1
		currentPage = 1;
		// Both start at 1, so the first request asks for page 1.
		requestPage = currentPage;
		// Created last; it is only used by requestTrips, which first runs from onStart after
		// onCreate has finished.
		action = new BaseAction<MyTripsResp>();
	}

	//    注销
	@Override
	public void onDestroy() {
		// Unregistering stops events from reaching a destroyed activity, and dismissAll closes any
		// dialog still attached to its window.
		super.onDestroy();
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
		dialogUtil.dismissAll();
	}

	//    开始
	@Override
	public void onStart() {
		// Runs every time the screen becomes visible again, including the return from the detail
		// screen, so the list is reloaded each time.
		super.onStart();
		//        刷新数据
		refresh();
	}

	//    刷新数据
	public void refresh() {
		// refresh does not reset requestPage or loadType; it reuses whatever the last request left
		// in them.
		if (trips != null) {
			//			清空数据
			trips.clear();
		}
		//		请求行程数据
		requestTrips();
	}

	/**
	 * Asynchronous. The request goes out here, and the loading dialog is hidden by
	 * onEventMainThread when the event arrives.
	 */
	final void requestTrips() {
		//      显示对话框
		dialogUtil.showDialog("LOADING");
		//			获取账户ID
		accountId = LoginStatus.getInstance().getUserId();
		//未登录，停止加载
		if (TextUtils.isEmpty(accountId)) {
			//        隐藏对话框
			dialogUtil.dismissDialog("LOADING");
			//            清空本地数据
			trips.clear();
			// Stops the pull-to-refresh spinner even though no request is sent, so the list does
			// not stay stuck refreshing.
			listView.refreshComplete();
			//显示状态信息
			ToastUtil.show(this, "未登陆");
		}
		//已登录，请求数据
		else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("AccountId", accountId);
			params.put("DeviceNo", deviceId);
			//页码
			params.put("PageIndex", String.valueOf(requestPage));
			// The response is delivered as the CarMyTravelRecordEvent passed here, which reaches
			// onEventMainThread.
			action.postAction(MyTripsResp.class, "http://203.0.113.10:7775/User/MyTrips_", params, new CarMyTravelRecordEvent(this));
		}
	}

	//   初始化对话框 LOADING（）
	private void initDialog() {
		// Both dialogs are set up under tags and later shown or dismissed by tag: LOADING around
		// each request, and SAME_DEVICE from the result handler, item clicks and
		// CarMyTravelDialogListener.
		dialogUtil = new DialogUtil(this);
		dialogUtil.showLoadingWithTag("LOADING", "加载中...");
		//    设备同一登陆
		dialogUtil.showAlert("SAME_DEVICE", "您的账号在其他设备登录，请重新登录", new CarMyTravelDialogListener(this));
	}

	//    初始化列表显示
	private void initRecycler() {
		// Looked up directly rather than through ButterKnife; this works because setContentView
		// has already run.
		listView = (XRecyclerView) findViewById(R.id.lv_travel);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(layoutManager);
		listView.setItemAnimator(new DefaultItemAnimator());
		Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.recycleview_divider);
		listView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
		listView.setRefreshProgressStyle(22);
		listView.setLoadingMoreProgressStyle(22);
		// A pull-down calls onRefresh and reaching the end calls onLoadMore; both set the paging
		// state and then call requestTrips.
		listView.setLoadingListener(new CarMyTravelLoadingListener(this));
		//		初始化适配器 加载数据到显示列表
		adapter = new CarMyTravelAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Nothing to stop; a request that is already running will still report through its event.
	 */
	@Override
	protected void onNetworkDisconnected() {
	}

	@Override
	protected void onNetworkConnected() {
		// skipRefresh comes from MyBaseActivity and lets it suppress the reload when connectivity
		// returns.
		if (!skipRefresh) {
			//            刷新
			refresh();
		}
	}

	//    监听点击事件
	public void onClick(View v) {
		// canClick is the base-class gate that filters out clicks it rejects.
		if (canClick()) {
			switch (v.getId()) {
				//            返回
				case R.id.iv_close:
					finish();
					break;
				//			无数据布局，重新加载
				case R.id.no_title:
					// The retry from the no-data layout always asks for page 1 in refresh mode.
					requestPage = 1;
					loadType = CarMyTravelType.REFRESH;
					//	                调用发送请求
					requestTrips();
					break;
			}
		}
	}

	//  行程请求结果
	@Subscribe
	public void onEventMainThread(CarMyTravelRecordEvent event) {
		//	    隐藏loading
		dialogUtil.dismissDialog("LOADING");
		// -2 and -1 are failures and 0 is a response; any other code only hides the loading
		// dialog.
		switch (event.getResultCode()) {
			//服务器无响应
			case -2:
				//			账号在其他设备登录：提示重新登录
				if (event.getResp() != null && "false".equals(event.getResp().getSameDevice())) {
					// A response whose sameDevice is "false" means another device has logged in,
					// so the alert replaces the generic toast.
					dialogUtil.showDialog("SAME_DEVICE");
				} else {
					ToastUtil.show(this, "服务器无响应");
				}
				//			刷新完成
				listView.refreshComplete();
				//加载更多完成
				listView.loadMoreComplete();
				//			刷新时显示无数据布局
				if (loadType == CarMyTravelType.REFRESH) {
					// The empty layout is shown only for a refresh; a failed load-more keeps the
					// rows already shown.
					noInfoLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				break;
			//		网路状态码 -1
			case -1:
				// The raw error goes to the log, and the user only sees the fixed timeout toast.
				Log.e(TAG, event.getErrMsg());

				ToastUtil.show(this, "请求网络超时");
				listView.refreshComplete();
				listView.loadMoreComplete();
				if (loadType == CarMyTravelType.REFRESH) {
					noInfoLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				break;
			//网络状态码 0
			case 0:
				MyTripsResp resp = event.getResp();
				// Boolean.valueOf is true only for "true", ignoring case; any other value,
				// including null, skips the whole update.
				if (Boolean.valueOf(resp.getIsSuccess())) {
					sameDevice = resp.getSameDevice();
					switch (loadType) {
						//				刷新，清空
						case REFRESH:
							listView.refreshComplete();
							// A refresh always loads page 1, so the paging counter starts over.
							currentPage = 1;
							// An empty or missing list shows the no-data layout instead of the
							// list.
							if (resp.getList() != null && resp.getList().size() > 0) {
								trips.clear();
								trips.addAll(resp.getList());
								adapter.notifyDataSetChanged();
								noInfoLayout.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
							} else {
								noInfoLayout.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}
							break;
						//				加载更多
						case LOAD:
							// This treats TotalCount as a page count. For example, with
							// currentPage 3, onLoadMore asks for page 4; if TotalCount is 3, the
							// list stays unchanged and "no more" is shown.
							if (requestPage > resp.getTotalCount()) {
								ToastUtil.show(this, "没有更多了");
								listView.loadMoreComplete();
							} else {
								trips.addAll(resp.getList());
								adapter.notifyDataSetChanged();
								// currentPage only advances once a page has been appended, so a
								// failed load-more asks for the same page again.
								currentPage++;
							}
							//						加载更多完成
							listView.loadMoreComplete();
							break;
					}
				}
				break;
		}
	}
}
