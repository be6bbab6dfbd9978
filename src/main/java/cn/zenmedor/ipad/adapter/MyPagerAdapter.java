/*
 * Adds one lookup to GRKPagerAdapter: getModelId, which reads the module id from the fragment at a
 * position.
 */
package cn.zenmedor.ipad.adapter;

import android.support.v4.app.FragmentManager;

import cn.zenmedor.ipad.base.BaseFragment;

import java.util.List;

/**
 * Tab pager of BaseFragments in list order; each page's tab shows the fragment's title.
 */
public class MyPagerAdapter extends GRKPagerAdapter<BaseFragment> {

    public MyPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm, fragments);
    }

    /**
     * The module id the page at position was given with setModelId.
     */
    public int getModelId(int position) {
        // Goes through getItem, so a position outside the list throws, just as it does for the
        // pager itself.
        return getItem(position).getModelId();
    }
}
