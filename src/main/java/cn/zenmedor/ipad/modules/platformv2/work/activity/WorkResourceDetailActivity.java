/*
 * Shows one work resource. initData reads contentId and catId from the launching intent and asks a
 * BaseResourceDetailPresenter for the detail. The result comes back through showResourceDetail,
 * which fills the cover, title, count and a three-column staggered grid of the contained images.
 * Collect and share act on the loaded resource. collectResult reads the resource's collection to
 * keep collectionId and the collect icon in step, and collect uses collectionId to choose between
 * collecting and cancelling. Tapping a grid image hands the grid's list to ResourceDataHolder and
 * opens the image preview at that position.
 */
package cn.zenmedor.ipad.modules.platformv2.work.activity;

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

public class WorkResourceDetailActivity extends BaseCompatActivity<BaseResourceDetailPresenter> implements BaseResourceDetailView {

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
    /**
     * Above 0 only while the loaded resource carries a collection with a positive id; 0 means not
     * collected and routes collect() to collecting.
     */
    int collectionId;
    ResourceImageStaggeredSAdapter imageStaggeredSAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail_common_normal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Three dp of padding on the left, top and right, with none at the bottom.
        int padding = DensityUtil.dip2px(3.0F);
        recyclerView.setPadding(padding, padding, padding, 0);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        // Starts with null data; showResourceDetail fills the list later through setNewData.
        imageStaggeredSAdapter = new ResourceImageStaggeredSAdapter(null);
        recyclerView.setAdapter(imageStaggeredSAdapter);
        imageStaggeredSAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole current list goes into the shared holder so the preview can page through
            // every image, with position picking the one tapped.
            List<Resource> data = imageStaggeredSAdapter.getData();
            ResourceDataHolder.getInstance().setData(data);
            Intent intent = new Intent(WorkResourceDetailActivity.this, ImageResourcePreviewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("seriesCode", "14");
            intent.putExtra("holderName", "resource");
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // Both ids default to 0 when the intent lacks them, and they are sent to the presenter
        // unchanged.
        contentId = getIntent().getIntExtra("contentId", 0);
        catId = getIntent().getIntExtra("catId", 0);
        mPresenter = new BaseResourceDetailPresenter(this);
        mPresenter.getResourceDetail(contentId, catId);
    }

    @Override
    public void showResourceDetail(Resource resource) {
        // A null result only shows a toast and keeps the earlier state; the buttons are set
        // clickable and the views filled only past this check.
        if (resource == null) {
            showToast("数据异常 null");
            return;
        }
        this.resource = resource;
        ibCollect.setClickable(true);
        ibShare.setClickable(true);
        // Calls collectResult with an empty message just to derive collectionId and the icon from
        // the newly loaded resource.
        collectResult("");
        // A missing attachment gives an empty url, which is still passed to ImageUrlUtils with a
        // width of 1280.
        String url = resource.attachment != null ? resource.attachment.getFileRemotePath() : "";
        String imageUrl = ImageUrlUtils.getImageUrlWithWidth(url, 1280);
        ivFrescoCover.setImageURI(imageUrl);
        tvTitle.setText(resource.title);
        // The count label is resource.totalNum followed by a fixed suffix.
        tvNumber.setText(String.format("%s张", resource.totalNum));
        imageStaggeredSAdapter.setNewData(resource.contents);
    }

    @Override
    public void collectResult(String result) {
        showToast(result);
        Resource.Collection collection = this.resource != null ? this.resource.collection : null;
        // Example: a collection with id 57 gives collectionId 57 and the collected icon; a null
        // resource, a null collection or id 0 gives 0 and the other icon.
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
        // These fields are left out of the message. The collection is restored on the loaded
        // resource afterwards, so cancelling the collection still sends its id.
        Resource.Collection sharedCollection = resource.collection;
        resource.collection = null;
        resource.contents = null;
        // The message is built from a one-element list while both fields are cleared; contents is
        // not restored, so resource.contents stays null after a share.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1100));
        resource.collection = sharedCollection;
        Intent intent = new Intent(this, ChooseConversationActivity.class);
        startActivity(intent);
    }

    protected void collect() {
        // Chooses by collectionId as last set in collectResult, so the decision follows the most
        // recently loaded collection state.
        if (collectionId <= 0) {
            mPresenter.collect(resource, catId);
        } else {
            mPresenter.cancelCollect(resource);
        }
    }
}
