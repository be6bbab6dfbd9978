/*
 * No-op ViewPager.OnPageChangeListener whose three callbacks are empty, so a subclass overrides
 * only the callbacks it needs.
 */
package cn.zenmedor.ipad.widget;

import android.support.v4.view.ViewPager;

public class OnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
