/*
 * Fragment that inflates fragment_boke and implements XListView's refresh and load-more callbacks;
 * both callbacks only stop the list's indicator and load no data.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.view.Lview.XListView;
import zl.fszl.yt.cn.rentcar.view.Lview.XListView.IXListViewListener;

public class BokeFragment extends Fragment implements XListView.IXListViewListener {

    private View rootView;
    private XListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here; the fragment manager
        // attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_boke, null);
        return rootView;
    }

    @Override
    public void onRefresh() {

        listView.stopRefresh();


    }

    @Override
    public void onLoadMore() {

        listView.stopLoadMore();


    }
}
