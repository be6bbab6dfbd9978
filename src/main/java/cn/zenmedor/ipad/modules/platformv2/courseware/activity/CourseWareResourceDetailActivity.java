/*
 * Shows one courseware resource. initData reads contentId and catId from the intent and asks
 * BaseResourceDetailPresenter for the detail, which comes back through showResourceDetail to fill
 * the cover, title, count and a list of child contents. Tapping a child opens
 * CourseWareWebActivity for that child's id. The collect button collects or cancels depending on
 * collectionId, which collectResult recomputes from the held resource's collection. Share puts the
 * resource, minus its collection and child contents, into MessageBucket and opens the conversation
 * picker.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.zenmedor.ipad.modules.platformv2.courseware.adapter.CourseWareResourceListAdapter;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;

public class CourseWareResourceDetailActivity extends BaseCompatActivity<BaseResourceDetailPresenter> implements BaseResourceDetailView  {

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
    int contentId;
    int catId;
    int collectionId;
    Resource resource;
    CourseWareResourceListAdapter courseWareResourceListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail_common_normal;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled by setNewData once the detail arrives; the
        // field is assigned inline so the click listener below can reach it.
        recyclerView.setAdapter(courseWareResourceListAdapter = new CourseWareResourceListAdapter(null));
        courseWareResourceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource item = courseWareResourceListAdapter.getItem(position);
            startActivity(new Intent(this, CourseWareWebActivity.class).putExtra("contentId", item.id));
        });
    }

    @Override
    protected void initData() {
        // Missing extras default to 0 and are passed on to the presenter unchanged.
        contentId = getIntent().getIntExtra("contentId", 0);
        catId = getIntent().getIntExtra("catId", 0);
        mPresenter = new BaseResourceDetailPresenter(this);
        mPresenter.getResourceDetail(contentId, catId);
    }


    @Override
    public void showResourceDetail(Resource data) {
        // A null detail returns before anything is assigned, so the previously held resource and
        // views stay as they were.
        if (data == null) {
            showToast("数据异常 null");
            return;
        }
        resource = data;
        ibCollect.setClickable(true);
        ibShare.setClickable(true);
        // Reuses the collect-state refresh so the icon matches the collection carried in the newly
        // loaded detail.
        collectResult("");
        // 图片地址
        String imageUrl = ImageUrlUtils.getImageUrlWithWidth(data.attachment != null ? data.attachment.getFileRemotePath() : "", 1280);
        ivFrescoCover.setImageURI(imageUrl);
        // 标题
        tvTitle.setText(resource.title);
        // 设置内容
        tvNumber.setText(String.format("%s", resource.totalNum));
        courseWareResourceListAdapter.setNewData(resource.contents);
    }

    @Override
    public void collectResult(String message) {
        showToast(message);
        // A collection counts only with a positive id; a missing resource, a missing collection or
        // an id of 0 or less all reset collectionId to 0, which selects the gray icon and makes
        // the next tap collect.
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
        }
    }

    protected void share() {
        // 发送到私信
        if (resource == null) return;
        // Both fields are cleared on the same object this screen holds, and restored once the message is built.
        Resource.Collection savedCollection = resource.collection;
        java.util.List<Resource> savedContents = resource.contents;
        resource.collection = null; // 其他人不需要查看其收藏信息
        resource.contents = null; // 子目录不随消息发送
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1100));
        resource.collection = savedCollection;
        resource.contents = savedContents;
        startActivity(new Intent(this, ChooseConversationActivity.class));
    }

    protected void collect() {
        // collectionId decides the direction: 0 or less collects the resource under catId, a
        // positive value cancels it; the icon and id change only when collectResult runs again.
        if (collectionId <= 0) {
            mPresenter.collect(resource, catId);
        } else {
            mPresenter.cancelCollect(resource);
        }
    }
}
