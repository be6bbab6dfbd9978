/*
 * Shows the category 2 platform screen on top of BasePlatformFragmentV2, leaving list and tag
 * clicks to the base class. A banner resource of type 1 opens a one-image preview fed through
 * ResourceDataHolder, and type 2 opens the detail page.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

public class PictureMainFragmentV2 extends BasePlatformFragmentV2<BasePlatformPresenterV2> implements BasePlatformViewV2 {

    @Override
    protected void initData() {
        // The presenter is bound to this view before the refresh starts.
        mPresenter = new BasePlatformPresenterV2(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Forwards every item click unchanged to the base fragment.
        super.onItemClick(adapter, view, position);
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // A type other than 1 or 2 does nothing.
        if (resource.type == 1) {
            // Filled before the preview opens; position 0 points at the only entry.
            ResourceDataHolder.getInstance().setData(Collections.singletonList(resource));
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class)
                    .putExtra("position", 0)
                    .putExtra("holderName", "resource"));
        } else if (resource.type == 2) {
            startActivity(new Intent(getActivity(), PictureResourceDetailActivity.class)
                    .putExtra("contentId", resource.id).putExtra("catId", catId()));
        }
    }

    @Override
    protected int catId() {
        return 2;
    }
}
