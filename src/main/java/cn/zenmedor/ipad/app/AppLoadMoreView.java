/*
 * Tells BaseQuickAdapter's load-more footer which layout to inflate and which child view stands
 * for each of the loading, failed and end states; the library switches between those views itself.
 */
package cn.zenmedor.ipad.app;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.zenmedor.ipad.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class AppLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.app_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.app_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.app_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.app_load_more_end;
    }
}
