package cn.zenmedor.ipad.widget;

import android.support.design.widget.TabLayout;

/**
 * TabLayout 的选中监听，三个回调都有空的默认实现，只覆写需要的。
 */
public class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
