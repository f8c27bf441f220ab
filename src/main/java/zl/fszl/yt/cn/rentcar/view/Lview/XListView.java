/*
 * Adds pull-to-refresh and load-more to a plain ListView. Lifting a finger at least 60 dp below
 * where it went down, while the list is at its top, calls onRefresh. Scrolling to a stop with the
 * last item visible calls onLoadMore. Each callback fires once and then stays blocked until the
 * caller reports completion with stopRefresh or stopLoadMore.
 */
package zl.fszl.yt.cn.rentcar.view.Lview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表: 在顶部下拉松手回调 onRefresh, 滑到底部停下回调 onLoadMore
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private IXListViewListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * The Y of the last ACTION_DOWN, compared with the Y at ACTION_UP to measure the pull.
     */
    private float downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pull is measured only between down and up. At density 3 the threshold is 180 px, and
        // canScrollVertically(-1) being false means the list shows its top.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null && !refreshing
                && !canScrollVertically(-1) && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            listener.onRefresh();
        }
        // The event still goes on to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list never triggers load-more.
        if (scrollState == SCROLL_STATE_IDLE && listener != null && !loadingMore && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
