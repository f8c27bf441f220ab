/*
 * Caches a list item's child views so that each id goes through findViewById only once. The holder
 * is stored as the item view's tag, so a recycled convertView returns the same holder.
 */
package zl.fszl.yt.cn.rentcar.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    public View itemView;
    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    /**
     * claz only fixes the return type, and the cast is unchecked. A null lookup is not cached, so
     * a missing id is searched again on every call.
     */
    public <T extends View> T getView(int id, Class<T> claz) {
        if (views.get(id) == null) {
            views.put(id, itemView.findViewById(id));
        }
        return (T) views.get(id);
    }

    /**
     * When convertView is null, a new view is inflated and tagged. Otherwise its tag must already
     * be a CommonViewHolder, or the cast fails.
     */
    public static CommonViewHolder obtain(View convertView,
                                          Context context, int layoutId){
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            CommonViewHolder holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        }
        return (CommonViewHolder) convertView.getTag();
    }

}
