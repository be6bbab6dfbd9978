/*
 * Runs the platform screen for the fixed category 17 on top of BasePlatformFragment. A click on a
 * list resource or a banner resource shows a waiting dialog and asks the presenter for its
 * details. queryResourceResult closes the dialog, copies the result into a Posts object and opens
 * PictureThreeDActivity. Tag clicks open one of two fixed model list screens, or a resource
 * package list filtered by category and tag.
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

public class Picture3DMainFragment extends BasePlatformFragment<BasePlatformPresenter>
        implements BasePlatformView {

    @Override
    protected void initData() {
        // Created before the refresh, since the click and banner handlers all call mPresenter.
        mPresenter = new BasePlatformPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter type decides the branch because one listener serves the resource list, the
        // tag row and the resource-tag row; other adapters are ignored.
        if (adapter instanceof PlatformResourceAdapter) {
            Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
            if (resource != null) {
                // The dialog stays open until queryResourceResult runs.
                showDefaultDialog();
                mPresenter.queryResource(resource.id, catId());
            }
        } else if (adapter instanceof PlatformTagAdapter) {
            Tag tag = ((PlatformTagAdapter) adapter).getItem(position);
            // Tag ids 18 and 19 each open their own list screen; any other id does nothing.
            if (tag.id == 18) {
                startActivity(new Intent(getContext(), Picture3DModelsListActivity.class));
            } else if (tag.id == 19) {
                startActivity(new Intent(getContext(), Picture3DModelListActivity.class));
            }
        } else if (adapter instanceof PlatformResourceTagAdapter) {
            Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
            // Passes the category id, the tag id and the tag name, which the list screen gets as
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
        // Closed before the null check, so a null result still clears the dialog without opening
        // anything.
        hideDefaultDialog();
        if (resource != null) {
            Posts posts = new Posts();
            posts.setId(resource.id);
            posts.setTitle(resource.title);
            posts.setCatId(resource.catId);
            // The 3D fields and the attachment are copied only when present; a missing one leaves
            // the Posts defaults.
            if (resource.tdPhoto != null) {
                posts.setBestAngle(resource.tdPhoto.bestAngle);
                posts.setZipUrl(resource.tdPhoto.zipUrl);
            }
            if (resource.attachment != null) {
                posts.setAttachment(resource.attachment);
                posts.setThumb(resource.attachment.getId());
            }
            // seriesCode here is the fixed text "15", not derived from catId().
            startActivity(new Intent(getContext(), PictureThreeDActivity.class)
                    .putExtra("post", posts)
                    .putExtra("seriesCode", "15"));
        }
    }

    @Override
    protected int catId() {
        return 17;
    }
}
