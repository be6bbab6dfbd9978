/*
 * Main screen of the work section. initData creates a BasePlatformPresenter and starts the refresh
 * layout's automatic refresh, and catId fixes the category id passed to the detail and package
 * screens at 1. Item clicks are routed by the adapter that delivered them: resources open the
 * detail activity, plain tags open a category list keyed by tag code, and resource tags open a
 * package list keyed by tag id. Banner resources open either a single-image preview or the detail
 * activity, depending on their type.
 */
package cn.zenmedor.ipad.modules.platformv2.work.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragment;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenter;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.work.activity.CategoryWorkListActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

public class WorkMainFragment extends BasePlatformFragment<BasePlatformPresenter> implements BasePlatformView {

    @Override
    protected void initData() {
        mPresenter = new BasePlatformPresenter<>(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected int catId() {
        // Sent as catId to WorkResourceDetailActivity and ResourcePackageListActivity.
        return 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click from an adapter of any other class is ignored.
        if (adapter instanceof PlatformResourceAdapter) {
            Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
            // resource.id becomes contentId, which the detail activity reads with a default of 0.
            startActivity(new Intent(getActivity(), WorkResourceDetailActivity.class)
                    .putExtra("contentId", resource.id).putExtra("catId", catId()));
        } else if (adapter instanceof PlatformTagAdapter) {
            Tag tag = ((PlatformTagAdapter) adapter).getItem(position);
            startActivity(new Intent(getContext(), CategoryWorkListActivity.class)
                    .putExtra("title", tag.name)
                    .putExtra("catCode", tag.code));
        } else if (adapter instanceof PlatformResourceTagAdapter) {
            Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
            startActivity(new Intent(getContext(), ResourcePackageListActivity.class)
                    .putExtra("catId", catId()).putExtra("tagId", tag.id).putExtra("title", tag.name));
        }
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Type 1 previews just this resource as a one-element list at position 0, without the
        // seriesCode extra that the detail grid's preview sets; type 2 opens the detail screen;
        // any other type does nothing.
        if (resource.type == 1) {
            ResourceDataHolder.getInstance().setData(Collections.singletonList(resource));
            Intent intent = new Intent(getActivity(), ImageResourcePreviewActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("holderName", "resource");
            startActivity(intent);
        } else if (resource.type == 2) {
            Intent intent = new Intent(getActivity(), WorkResourceDetailActivity.class);
            intent.putExtra("contentId", resource.id).putExtra("catId", catId());
            startActivity(intent);
        }
    }
}
