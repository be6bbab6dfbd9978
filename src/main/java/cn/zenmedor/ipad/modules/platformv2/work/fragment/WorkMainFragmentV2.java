/*
 * Counterpart of WorkMainFragment built on the V2 base classes: initData creates a
 * BasePlatformPresenterV2 and starts an automatic refresh, and catId is fixed at 1.
 */
package cn.zenmedor.ipad.modules.platformv2.work.fragment;

import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class WorkMainFragmentV2 extends BasePlatformFragmentV2<BasePlatformPresenterV2> implements BasePlatformViewV2 {

    @Override
    protected void initData() {
        mPresenter = new BasePlatformPresenterV2<>(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected int catId() {
        return 1;
    }

    /**
     * Defers entirely to the base class, so item clicks behave as BasePlatformFragmentV2 defines
     * them.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    /**
     * Left empty, so tapping a banner does nothing on this screen.
     */
    @Override
    protected void onBannerResourceClick(Resource resource) {

    }
}
