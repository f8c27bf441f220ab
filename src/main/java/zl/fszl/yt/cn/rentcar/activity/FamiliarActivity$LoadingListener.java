/*
 * Pull-to-refresh and load-more hooks for FamiliarActivity; each sets requestPage and loadType
 * before calling requestData.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FamiliarActivity$LoadingListener implements XRecyclerView.LoadingListener {
    final FamiliarActivity activity;

    FamiliarActivity$LoadingListener(FamiliarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {//刷新
        activity.requestPage = 1;
        activity.loadType = FamiliarActivity$Type.REFRESH;
        activity.requestData();
    }

    @Override
    public void onLoadMore() {//加载更多
        // Asks for the page after pageIndex, e.g. pageIndex 4 requests page 5; refresh restarts at
        // page 1.
        activity.requestPage = activity.pageIndex + 1;
        activity.loadType = FamiliarActivity$Type.LOAD;
        activity.requestData();
    }
}
