package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.platformv2.base.BaseResourceDetailPresenter;
import cn.zenmedor.ipad.modules.platformv2.base.BaseResourceDetailView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.ResourceImageStaggeredSAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.List;

/**
 * 图片资源（catId 2 等）详情：封面、标题、张数和三列瀑布流的图片，收藏和分享交给 presenter；
 * 点图片进入大图预览，编码前缀 seriesCode "13"
 */
public class PictureResourceDetailActivity extends BaseCompatActivity<BaseResourceDetailPresenter> implements BaseResourceDetailView {

    @Bind(R.id.ib_collect)
    ImageView ibCollect;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    @Bind(R.id.iv_fresco_cover)
    SimpleDraweeView ivFrescoCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    Resource resource;
    int contentId;
    int catId;
    int collectionId;
    ResourceImageStaggeredSAdapter imageStaggeredSAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail_common_normal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        int padding = (int) DensityUtil.dip2px(3.0F);
        recyclerView.setPadding(padding, padding, padding, 0);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        imageStaggeredSAdapter = new ResourceImageStaggeredSAdapter(null);
        recyclerView.setAdapter(imageStaggeredSAdapter);
        imageStaggeredSAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Resource> data = imageStaggeredSAdapter.getData();
            ResourceDataHolder.getInstance().setData(data);
            Intent intent = new Intent(PictureResourceDetailActivity.this, ImageResourcePreviewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("seriesCode", "13");
            intent.putExtra("holderName", "resource");
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        contentId = getIntent().getIntExtra("contentId", 0);
        catId = getIntent().getIntExtra("catId", 0);
        mPresenter = new BaseResourceDetailPresenter(this);
        mPresenter.getResourceDetail(contentId, catId);
    }

    @Override
    public void showResourceDetail(Resource resource) {
        if (resource == null) {
            showToast("数据异常 null");
            return;
        }
        this.resource = resource;
        ibCollect.setClickable(true);
        ibShare.setClickable(true);
        collectResult("");
        String url = resource.attachment != null ? resource.attachment.getFileRemotePath() : "";
        String imageUrl = ImageUrlUtils.getImageUrlWithWidth(url, 1280);
        ivFrescoCover.setImageURI(imageUrl);
        tvTitle.setText(resource.title);
        tvNumber.setText(String.format("%s张", resource.totalNum));
        imageStaggeredSAdapter.setNewData(resource.contents);
    }

    @Override
    public void collectResult(String result) {
        showToast(result);
        Resource.Collection collection = this.resource != null ? this.resource.collection : null;
        collectionId = collection != null && collection.id > 0 ? collection.id : 0;
        ibCollect.setImageResource(collectionId > 0 ? R.drawable.icon_like_nomal_l_video : R.drawable.icon_like_resource_nomal_gray2);
    }

    @OnClick({R.id.ib_back, R.id.ib_collect, R.id.ib_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_collect:
                collect();
                break;
            case R.id.ib_share:
                share();
                break;
        }
    }

    protected void share() {
        if (resource == null) {
            return;
        }
        resource.collection = null;
        resource.contents = null;
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1100));
        Intent intent = new Intent(this, ChooseConversationActivity.class);
        startActivity(intent);
    }

    protected void collect() {
        if (collectionId <= 0) {
            mPresenter.collect(resource, catId);
        } else {
            mPresenter.cancelCollect(resource);
        }
    }
}
