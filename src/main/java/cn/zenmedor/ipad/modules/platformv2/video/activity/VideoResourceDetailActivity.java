/*
 * Detail screen for a video resource with several episodes. initData reads contentId and catId
 * from the intent and asks BaseResourceDetailPresenter for the detail, which returns through
 * showResourceDetail; that fills the cover, title, episode count and a two-column episode grid,
 * and holds the Resource. The collect button adds or cancels a collection through the presenter,
 * whose answer comes back in collectResult; share hands a message to ChooseConversationActivity
 * through MessageBucket.
 */
package cn.zenmedor.ipad.modules.platformv2.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.video.adapter.VideoResourceDetailListAdapter;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;

public class VideoResourceDetailActivity extends BaseCompatActivity<BaseResourceDetailPresenter> implements BaseResourceDetailView {


    @Bind(R.id.ib_collect)
    ImageView ibCollect;
    @Bind(R.id.iv_fresco_cover)
    SimpleDraweeView ivFrescoCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    /**
     * Set by showResourceDetail and null until then; share returns early while it is null.
     */
    Resource resource;
    /**
     * Positive when the held resource has a collection, zero otherwise; set only in collectResult
     * and used by collect to choose between adding and cancelling.
     */
    int collectionId;
    int contentId;
    int catId;
    VideoResourceDetailListAdapter videoResourceDetailListAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(videoResourceDetailListAdapter = new VideoResourceDetailListAdapter(null));
        videoResourceDetailListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The player is opened with the screen's own contentId plus the tapped grid position,
            // not with the tapped item's id.
            startActivity(new Intent(this, VideoResourcePlayActivity.class)
                    .putExtra("contentId", contentId).putExtra("position", position));
        });
    }

    @Override
    protected void initData() {
        // Both ids default to 0 when the extra is absent.
        contentId = getIntent().getIntExtra("contentId", 0);
        catId = getIntent().getIntExtra("catId", 0);
        mPresenter = new BaseResourceDetailPresenter(this);
        mPresenter.getResourceDetail(contentId, catId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail_common_normal;
    }

    @Override
    public void showResourceDetail(Resource resource) {
        if (resource == null) {
            showToast("数据异常 null");
            return;
        }
        this.resource = resource;
        // Collect and share are made clickable only once a resource has been loaded.
        ibCollect.setClickable(true);
        ibShare.setClickable(true);
        // Syncs collectionId and the collect icon with the newly held resource.
        collectResult("");
        // A missing attachment falls back to an empty path before the URL is sized to width 1280.
        String url = ImageUrlUtils.getImageUrlWithWidth(resource.attachment != null ? resource.attachment.getFileRemotePath() : "", 1280);
        ivFrescoCover.setImageURI(url);
        tvTitle.setText(resource.title);
        // For example, a totalNum of 12 shows as 12集.
        tvNumber.setText(String.format("%s集", resource.totalNum));
        videoResourceDetailListAdapter.setNewData(resource.contents);
    }

    @Override
    public void collectResult(String message) {
        showToast(message);
        // The state comes from the held resource's collection, not from the message, so it
        // reflects whatever collection that object holds at this call.
        Resource.Collection collection = resource != null ? resource.collection : null;
        if (collection != null && collection.id > 0) {
            this.collectionId = collection.id;
        } else {
            collectionId = 0;
        }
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
            default:
                break;
        }
    }

    /**
     * 分享
     */
    protected void share() {
        if (resource == null) {
            return;
        }
        // These are left out of the message. The collection is restored on the held resource
        // afterwards, so cancelling the collection still sends its id.
        Resource.Collection sharedCollection = resource.collection;
        resource.collection = null;
        // contents is not put back, so the held resource keeps no contents after sharing.
        resource.contents = null;
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1100));
        resource.collection = sharedCollection;
        startActivity(new Intent(this, ChooseConversationActivity.class));
    }


    /**
     * 收藏
     */
    protected void collect() {
        // A collectionId of 0 or less requests a new collection with catId; otherwise the existing
        // collection is cancelled.
        if (collectionId <= 0) {
            mPresenter.collect(resource, catId);
        } else {
            mPresenter.cancelCollect(resource);
        }
    }
}
