/*
 * Turns list gestures into paging state on CarMyTravel and then starts a request. A refresh always
 * asks for page 1. A load-more asks for the page after the last one appended.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

//列表刷新/加载更多监听
class CarMyTravelLoadingListener implements XRecyclerView.LoadingListener {
	final CarMyTravel travel;

	CarMyTravelLoadingListener(CarMyTravel travel) {
		this.travel = travel;
	}

	//   下拉刷新
	@Override
	public void onRefresh() {
		travel.requestPage = 1;
		//	    设为刷新
		travel.loadType = CarMyTravelType.REFRESH;
		//	    请求数据
		travel.requestTrips();
	}

	@Override
	public void onLoadMore() {
		// For example, currentPage 2 gives requestPage 3; currentPage only changes when that page
		// arrives, so a retry asks for 3 again.
		travel.requestPage = travel.currentPage + 1;
		travel.loadType = CarMyTravelType.LOAD;
		travel.requestTrips();
	}
}
