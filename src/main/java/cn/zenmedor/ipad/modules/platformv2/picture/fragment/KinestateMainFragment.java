/*
 * Runs the platform screen for the fixed category 25 on top of BasePlatformFragment, and hides its
 * tag row on start. A click on a resource, in the list or in the banner, shows a waiting dialog
 * and asks the presenter for that resource's details. queryResourceResult then closes the dialog,
 * copies the returned fields into a Posts object and opens PictureThreeDActivity with it. Tag
 * clicks open one of two fixed model list screens, or a resource package list for the chosen tag.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragment;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenter;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DModelListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.Picture3DModelsListActivity;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class KinestateMainFragment extends BasePlatformFragment<BasePlatformPresenter> implements BasePlatformView {

    @Override
    protected void initData() {
        // Created before the refresh, since the click and banner handlers below all call
        // mPresenter.
        mPresenter = new BasePlatformPresenter(this);
        refreshLayout.autoRefresh();
        //隐藏该版块标签
        recyclerViewTag.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves the resource list, the tag row and the resource-tag row, so the
        // adapter type picks the branch; clicks from any other adapter do nothing.
        if (adapter instanceof PlatformResourceAdapter) {
            Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
            if (resource != null) {
                // The dialog stays up until queryResourceResult hides it.
                showDefaultDialog();
                mPresenter.queryResource(resource.id, catId());
            }
        } else if (adapter instanceof PlatformTagAdapter) {
            Tag tag = ((PlatformTagAdapter) adapter).getItem(position);
            // Only tag ids 18 and 19 lead anywhere; any other tag in this row is ignored.
            if (tag.id == 18) {
                startActivity(new Intent(getContext(), Picture3DModelsListActivity.class));
            } else if (tag.id == 19) {
                startActivity(new Intent(getContext(), Picture3DModelListActivity.class));
            }
        } else if (adapter instanceof PlatformResourceTagAdapter) {
            Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
            // The list screen receives this fragment's category id, the tag id and the tag name as
            // its title.
            startActivity(new Intent(getContext(), ResourcePackageListActivity.class)
                    .putExtra("catId", catId()).putExtra("tagId", tag.id)
                    .putExtra("title", tag.name));
        }
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        if (resource != null) {
            showDefaultDialog();
            mPresenter.queryResource(resource.id, catId());
        }
    }

    @Override
    public void queryResourceResult(Resource resource) {
        // Hidden before the null check, so a null result still closes the dialog, though nothing
        // opens then.
        hideDefaultDialog();
        if (resource != null) {
            Posts posts = new Posts();
            posts.setId(resource.id);
            posts.setTitle(resource.title);
            posts.setCatId(resource.catId);
            // bestAngle and zipUrl are set only when the resource carries 3D photo data; otherwise
            // Posts keeps its defaults.
            if (resource.tdPhoto != null) {
                posts.setBestAngle(resource.tdPhoto.bestAngle);
                posts.setZipUrl(resource.tdPhoto.zipUrl);
            }
            if (resource.attachment != null) {
                posts.setAttachment(resource.attachment);
                posts.setThumb(resource.attachment.getId());
            }
            // seriesCode is the category id as text, here "25".
            startActivity(new Intent(getContext(), PictureThreeDActivity.class)
                    .putExtra("post", posts)
                    .putExtra("seriesCode", catId() + ""));
        }
    }

    @Override
    protected int catId() {
        return 25;
    }
}
