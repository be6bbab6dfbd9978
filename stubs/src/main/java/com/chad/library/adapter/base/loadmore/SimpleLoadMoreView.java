// Stands in for BaseRecyclerViewAdapterHelper 2.x SimpleLoadMoreView: the load-more row used when
// the app sets none of its own.
package com.chad.library.adapter.base.loadmore;

import cn.zenmedor.ipad.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The layout and ids come from the app's own resources here, unlike the library, which
        // ships its own load-more layout.
        return R.layout.brvah_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_end;
    }
}
