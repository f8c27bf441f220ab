/*
 * Pull-to-refresh and load-more hooks for DistinctActivity's XRecyclerView; each sets pageIndex
 * and loadType before calling loadData.
 */
package zl.fszl.yt.cn.rentcar.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class DistinctActivity$LoadingListener implements XRecyclerView.LoadingListener {
    final DistinctActivity activity;

    DistinctActivity$LoadingListener(DistinctActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 1;
        this.activity.loadType = DistinctActivity$Type.REFRESH;
        this.activity.loadData();
    }

    @Override
    public void onLoadMore() {
        // Load more asks for the page after lastLoadedPage, e.g. 2 requests page 3; refresh
        // restarts at page 1.
        this.activity.pageIndex = 1 + this.activity.lastLoadedPage;
        this.activity.loadType = DistinctActivity$Type.LOAD;
        this.activity.loadData();
    }
}
