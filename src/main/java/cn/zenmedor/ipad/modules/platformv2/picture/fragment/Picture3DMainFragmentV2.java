/*
 * Shows the category 17 platform screen on top of BasePlatformFragmentV2, leaving list and tag
 * clicks to the base class. A banner click shows a waiting dialog and asks the presenter for the
 * resource. queryResourceResult closes the dialog, builds a Posts object from the result and opens
 * PictureThreeDActivity.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class Picture3DMainFragmentV2 extends BasePlatformFragmentV2<BasePlatformPresenterV2>
        implements BasePlatformViewV2 {

    @Override
    protected void initData() {
        // Created before the refresh because the banner handler uses mPresenter.
        mPresenter = new BasePlatformPresenterV2(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only forwards; the base fragment handles every item click.
        super.onItemClick(adapter, view, position);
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
        // A null result still closes the dialog but opens nothing.
        hideDefaultDialog();
        if (resource != null) {
            Posts posts = new Posts();
            posts.setId(resource.id);
            posts.setTitle(resource.title);
            posts.setCatId(resource.catId);
            // The 3D fields and the attachment are copied only when present.
            if (resource.tdPhoto != null) {
                posts.setBestAngle(resource.tdPhoto.bestAngle);
                posts.setZipUrl(resource.tdPhoto.zipUrl);
            }
            if (resource.attachment != null) {
                posts.setAttachment(resource.attachment);
                posts.setThumb(resource.attachment.getId());
            }
            // seriesCode is the fixed text "15", independent of catId() returning 17.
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
