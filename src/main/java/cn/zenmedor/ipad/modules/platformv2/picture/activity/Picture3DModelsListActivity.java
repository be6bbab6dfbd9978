/*
 * Keeps the parent's grid screen and paging, titled for multiple models. Page loads go to its own
 * presenter, and a tapped item opens Multi3DPictureActivity with seriesCode "16".
 */
package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.presenter.Picture3DModelsListPresenter;
import cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures.Picture3DModelsListView;
import cn.zenmedor.ipad.pojo.Posts;

/**
 * 3D 多模型列表：与 3D 模型列表同一屏（控件由它的 ViewBinder 绑定），数据来自多模型接口，点开由 Multi3DPictureActivity 展示
 */
public class Picture3DModelsListActivity extends Picture3DModelListActivity implements Picture3DModelsListView {

    private Picture3DModelsListPresenter modelsPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText("3D多模型");
    }

    @Override
    protected void initData() {
        // The parent's initData is not called, so the parent's presenter is never built there;
        // every load goes through modelsPresenter via the overridden loadData.
        modelsPresenter = new Picture3DModelsListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData(boolean loadMore) {
        modelsPresenter.getData(loadMore);
    }

    @Override
    protected void openPosts(Posts posts) {
        startActivity(new Intent(this, Multi3DPictureActivity.class)
                .putExtra("post", posts)
                .putExtra("seriesCode", "16"));
    }

    @Override
    protected void onDestroy() {
        // modelsPresenter is null when the screen is destroyed before initData ran.
        if (modelsPresenter != null) {
            modelsPresenter.detach();
        }
        super.onDestroy();
    }
}
