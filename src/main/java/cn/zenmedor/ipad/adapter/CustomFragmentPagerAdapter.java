/*
 * Adds nothing to GRKPagerAdapter except fixing the element type to BaseFragment. Paging, counts
 * and tab titles all come from the superclass.
 */
package cn.zenmedor.ipad.adapter;

import android.support.v4.app.FragmentManager;

import cn.zenmedor.ipad.base.BaseFragment;

import java.util.List;

/**
 * Contacts pager: one page per fragment, the tab text is the fragment's title.
 */
public class CustomFragmentPagerAdapter extends GRKPagerAdapter<BaseFragment> {

    public CustomFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
