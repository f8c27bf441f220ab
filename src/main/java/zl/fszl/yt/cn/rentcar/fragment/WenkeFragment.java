/*
 * Inflates the fragment_wenk layout and implements the XListView refresh and load-more callbacks,
 * each of which only stops its indicator without loading any data.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.view.Lview.XListView;

public class WenkeFragment extends Fragment implements XListView.IXListViewListener{
    
    private XListView listView;
    private View rootView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wenk, null);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Ends the pull-to-refresh state at once; no fetch happens.
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        listView.stopLoadMore();
    }
}
