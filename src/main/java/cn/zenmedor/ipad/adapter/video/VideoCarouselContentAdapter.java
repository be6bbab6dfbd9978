/*
 * Binds each VideoSet as a titled section that holds its own nested grid of videos, drawn by a
 * VideoCarouselChildAdapter created on each bind. The grid has two columns when
 * DensityUtil.getScreenSize reports less than 7 for the hosting Activity, and three otherwise.
 * Tapping a video records it through RecordHelper and then passes it, with true, to the hosting
 * VideoCarouselHomeActivity's initRight, so the context must be that activity. The fromChat flag
 * and toUserName are kept for skipToVideoInfo, which builds the play Intent.
 */
package cn.zenmedor.ipad.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoCarouselHomeActivity;
import cn.zenmedor.ipad.activity.video.VideoPlayActivity;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSet;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoCarouselContentAdapter extends BaseQuickAdapter<VideoSet, BaseViewHolder> {
    private boolean fromChat;
    private String toUserName;

    public VideoCarouselContentAdapter(Context mContext, boolean fromChat, String toUserName, List<VideoSet> videoList) {
        super(R.layout.item_video_carousel_content, videoList);
        this.mContext = mContext;
        this.fromChat = fromChat;
        this.toUserName = toUserName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoSet item) {
        helper.setText(R.id.tv_title, item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The cast needs mContext to be an Activity. A plain Context given to the constructor
        // throws ClassCastException on the first bind.
        if (DensityUtil.getScreenSize((Activity) mContext) < 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        }
        // A new child adapter and layout manager are made on every bind, so a recycled section
        // never shows the previous set's videos.
        VideoCarouselChildAdapter videoAdapter = new VideoCarouselChildAdapter(mContext, item.getList());
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter argument is the child adapter, so position indexes the videos of
                // this set, not the sections.
                RecordHelper.recordDetailsWithVideo(1, 1, 4, (Video) adapter.getData().get(position));
                ((VideoCarouselHomeActivity) mContext).initRight((Video) adapter.getData()
                        .get(position), true);
            }
        });
    }

    /**
     * Starts VideoPlayActivity with the video and the fromChat flag. shareToUserName is added only
     * when toUserName is neither null nor empty.
     */
    private void skipToVideoInfo(Video video) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("fromChat", fromChat);
        if (!TextUtils.isEmpty(toUserName)) {
            intent.putExtra("shareToUserName", toUserName);
        }
        mContext.startActivity(intent);
    }
}
