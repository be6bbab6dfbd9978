/*
 * Runs the platform screen for the fixed category 2 on top of BasePlatformFragment and routes
 * clicks to other screens without asking the presenter for details first. A list resource click
 * opens the detail page by content id. Tag clicks go to fixed 3D list or exam screens, and
 * resource-tag clicks go to a package list. A banner resource either opens a one-image preview fed
 * through ResourceDataHolder or opens the detail page, depending on its type.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.fragment;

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
import cn.zenmedor.ipad.modules.platformv2.exam.activity.ExamMainActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DModelListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DModelsListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

public class PictureMainFragment extends BasePlatformFragment<BasePlatformPresenter> implements BasePlatformView {

    @Override
    protected void initData() {
        // The presenter is bound to this fragment before the refresh starts.
        mPresenter = new BasePlatformPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves three adapters, so the adapter type chooses the branch; clicks from
        // other adapters are ignored.
        if (adapter instanceof PlatformResourceAdapter) {
            Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
            // The detail page gets the resource id as contentId, plus this fragment's category id.
            startActivity(new Intent(getActivity(), PictureResourceDetailActivity.class)
                    .putExtra("contentId", resource.id).putExtra("catId", catId()));
        } else if (adapter instanceof PlatformTagAdapter) {
            Tag tag = ((PlatformTagAdapter) adapter).getItem(position);
            // Tag ids 17, 18 and 19 each open their own 3D list screen, and ids 6 and 20 both open
            // ExamMainActivity; any other id does nothing.
            if (tag.id == 17) {
                startActivity(new Intent(getContext(), Picture3DListActivity.class));
            } else if (tag.id == 18) {
                startActivity(new Intent(getContext(), Picture3DModelsListActivity.class));
            } else if (tag.id == 19) {
                startActivity(new Intent(getContext(), Picture3DModelListActivity.class));
            } else if (tag.id == 6) {
                startActivity(new Intent(getContext(), ExamMainActivity.class));
            } else if (tag.id == 20) {
                startActivity(new Intent(getContext(), ExamMainActivity.class));
            }
        } else if (adapter instanceof PlatformResourceTagAdapter) {
            Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
            // The package list is filtered by category and tag id and titled with the tag name.
            startActivity(new Intent(getContext(), ResourcePackageListActivity.class)
                    .putExtra("catId", catId()).putExtra("tagId", tag.id)
                    .putExtra("title", tag.name));
        }
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Type 1 opens an image preview and type 2 the detail page; a banner resource of any other
        // type does nothing.
        if (resource.type == 1) {
            // The holder is filled with a one-item list before the preview starts, so position 0
            // is its only entry and "resource" names that holder.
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
