/*
 * Category 21 fragment built on the V2 base classes. It creates a BasePlatformPresenterV2 and
 * starts a refresh in initData. Item clicks are left to the base fragment; only banner clicks are
 * overridden, so that type 1 banners open ContrastPreviewActivity with the resource id as
 * "contentId".
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.contrast.activity.ContrastPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ContrastMainFragmentV2 extends BasePlatformFragmentV2<BasePlatformPresenterV2> implements BasePlatformViewV2 {
    @Override
    protected void initData() {
        mPresenter = new BasePlatformPresenterV2<>(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks are handled entirely by the base fragment.
        super.onItemClick(adapter, view, position);
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Banners of any type other than 1 are ignored.
        if (resource.type == 1) {
            Intent intent = new Intent(getContext(), ContrastPreviewActivity.class);
            intent.putExtra("contentId", resource.id);
            startActivity(intent);
        }
    }

    @Override
    protected int catId() {
        return 21;
    }
}
