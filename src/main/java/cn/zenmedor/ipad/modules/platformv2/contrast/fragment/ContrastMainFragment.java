/*
 * Screen fragment for category 21 that creates its presenter and starts a refresh in initData,
 * then routes clicks. Resource items and banners of type 1 open ContrastPreviewActivity with the
 * resource id as "contentId". Resource-tag items open ResourcePackageListActivity, filtered by
 * this category and the tapped tag. Clicks on plain tags do nothing.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragment;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenter;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.contrast.activity.ContrastPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ContrastMainFragment extends BasePlatformFragment<BasePlatformPresenter> implements BasePlatformView {

    @Override
    protected void initData() {
        // The presenter is created here, before autoRefresh starts the first load.
        mPresenter = new BasePlatformPresenter<>(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One handler serves every adapter, so the adapter's runtime type chooses the action; any
        // adapter type not listed here is ignored.
        if (adapter instanceof PlatformResourceAdapter) {
            Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
            Intent intent = new Intent(getContext(), ContrastPreviewActivity.class);
            intent.putExtra("contentId", resource.id);
            startActivity(intent);
        } else if (adapter instanceof PlatformTagAdapter) {
            // clicks on plain tags are ignored
        } else if (adapter instanceof PlatformResourceTagAdapter) {
            Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
            // catId() ties the opened list to category 21, and the tag name becomes that screen's
            // "title" extra.
            startActivity(new Intent(getContext(), ResourcePackageListActivity.class)
                    .putExtra("catId", catId())
                    .putExtra("tagId", tag.id)
                    .putExtra("title", tag.name));
        }
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Only banners of type 1 open a preview; banners of other types do nothing here.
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
