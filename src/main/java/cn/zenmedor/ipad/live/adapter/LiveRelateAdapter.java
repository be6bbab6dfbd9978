/*
 * Shows groups of content related to a live session, each row holding a title and a horizontal
 * list of child items. The row's contentType picks the child layout passed to a new
 * LiveRelateChildAdapter. The same contentType later decides where a child click leads:
 * attachments open an image viewer, coursewares open a course web page and videos open a video
 * player.
 */
package cn.zenmedor.ipad.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.ImageUrlsActivity;
import cn.zenmedor.ipad.activity.video.VideoDialogPlayActivity;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveRelateChildEntity;
import cn.zenmedor.ipad.pojo.LiveRelateEntity;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveRelateAdapter extends BaseQuickAdapter<LiveRelateEntity, BaseViewHolder> {

    public LiveRelateAdapter(Context mContext, List<LiveRelateEntity> data) {
        super(R.layout.item_live_relate, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRelateEntity item) {
        helper.setText(R.id.tv_name, item.title);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are set on every bind, since rows are reused for
        // groups of different types.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // -1 marks an unknown contentType; such a row shows only its title and gets no new child
        // adapter or click handling.
        int backRes = -1;
        if (item.contentType == LiveRelateEntity.completeAttas) {
            // Complete and in-use attachments share one child layout and, below, one click path.
            backRes = R.layout.item_relate_child_attachment;
        } else if (item.contentType == LiveRelateEntity.coursewares) {
            backRes = R.layout.item_relate_child_course;
        } else if (item.contentType == LiveRelateEntity.usingAttas) {
            backRes = R.layout.item_relate_child_attachment;
        } else if (item.contentType == LiveRelateEntity.videos) {
            backRes = R.layout.item_relate_child_video;
        }
        if (backRes != -1) {
            final LiveRelateChildAdapter liveRelateChildAdapter = new LiveRelateChildAdapter(mContext, backRes, item.contentType,
                    item.liveRelateChildEntityList);
            recyclerView.setAdapter(liveRelateChildAdapter);
            liveRelateChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the list from the child adapter at click time, so it matches what that
                    // strip is showing.
                    List<LiveRelateChildEntity> liveRelateChildEntityList = liveRelateChildAdapter.getData();
                    if (item.contentType == LiveRelateEntity.completeAttas || item.contentType == LiveRelateEntity.usingAttas) {
                        // Collects the remote path of every attachment in the group, not just the
                        // clicked one, so the viewer can page through all of them from the clicked
                        // position; with three images and a click on the second, position 1 is
                        // sent.
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (LiveRelateChildEntity liveRelateChildEntity : liveRelateChildEntityList) {
                            imgUrls.add((((Attachment) liveRelateChildEntity).getFileRemotePath()));
                        }
                        Intent intent = new Intent(mContext, ImageUrlsActivity.class);
                        intent.putStringArrayListExtra("imageUrls", imgUrls);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    } else if (item.contentType == LiveRelateEntity.coursewares) {
                        // The clicked child is cast to Posts and passed whole in the Intent, with
                        // fromType 1 and the system source code.
                        Posts post = (Posts) liveRelateChildEntityList.get(position);
                        Intent intent = new Intent(mContext, CourseWebActivity.class);
                        intent.putExtra("post", post);
                        intent.putExtra("fromType", 1);
                        intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                        mContext.startActivity(intent);
                    } else if (item.contentType == LiveRelateEntity.videos) {
                        LiveRelateChildEntity video = liveRelateChildEntityList.get(position);
                        Intent intent = new Intent(mContext, VideoDialogPlayActivity.class);
                        // The video entity is passed as a Serializable extra, so the child type
                        // must implement Serializable for this cast to work.
                        intent.putExtra("video", (Serializable) video);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
