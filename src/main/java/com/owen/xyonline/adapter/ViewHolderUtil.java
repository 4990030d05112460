/*
 * Finds a child view once per id and caches it in a SparseArray kept in the parent view's tag, so
 * later calls skip findViewById. The tag must be empty or hold such a SparseArray.
 */
package com.owen.xyonline.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
    @SuppressWarnings("unchecked")
    public static <T extends View> T cachedFindViewById(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (null == holder) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View childView = holder.get(id);
        if (null == childView) {
            childView = view.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }
}
