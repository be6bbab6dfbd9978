/*
 * Builds one image-viewing fragment for each message and serves them to a drag-enabled pager. The
 * constructor attaches the adapter to the pager and then fills the pages. Each fragment reports
 * when its view is ready, so the pager knows which view a drag should scale. A new message list
 * replaces all pages at once.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.ui.fragment.BrowseImageFragment;
import cn.zenmedor.ipad.ui.DragViewPager;

import java.util.ArrayList;
import java.util.List;

public class BrowseImageDragAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragmentList;
    private DragViewPager mViewPager;
    private List<IMMessage> data;

    public BrowseImageDragAdapter(FragmentManager fm, List<IMMessage> data, DragViewPager dragViewPager) {
        super(fm);
        this.mViewPager = dragViewPager;
        // The adapter is attached while mFragmentList is still null, so getCount reports 0 until
        // updateData fills the list.
        mViewPager.setAdapter(this);
        this.data = data;
        updateData(data);
    }

    public List<IMMessage> getData() {
        return data;
    }

    public void updateData(List<IMMessage> data) {
        // Null or empty input returns early and keeps the current pages rather than clearing them.
        if (data == null || data.size() <= 0) {
            return;
        }
        ArrayList<Fragment> views = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BrowseImageFragment fragment = BrowseImageFragment.newInstance(data.get(i));
            fragment.setOnImageListener(new BrowseImageFragment.OnImageListener() {
                @Override
                public void onInit() {
                    View view = fragment.getView();
                    //设置当前显示的主View，供拖动时对同一个View作缩放等处理
                    mViewPager.setCurrentShowView(view);
                }
            });
            views.add(fragment);
        }
        setViewList(views);
    }

    /**
     * 清除Fragment原数据，并替换为新的列表
     *
     * @param views
     */
    private void setViewList(ArrayList<Fragment> views) {
        if (mFragmentList != null)
            mFragmentList.clear();
        mFragmentList = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so the notifyDataSetChanged in
        // setViewList makes the pager fetch all pages again.
        return POSITION_NONE;
    }
}
