/*
 * Inherits all paging from HomeViewPagerAdapter unchanged and only forwards the view list, so the
 * two adapters behave the same.
 */
package cn.zenmedor.ipad.adapter.school;

import android.view.View;

import cn.zenmedor.ipad.adapter.home.HomeViewPagerAdapter;

import java.util.List;

/**
 * Pager of the menu grid pages, one GridView per page.
 */
public class SchoolHomeViewPagerAdapter extends HomeViewPagerAdapter {

    public SchoolHomeViewPagerAdapter(List<View> views) {
        super(views);
    }
}
