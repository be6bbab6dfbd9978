/*
 * Renders each VideoSet as a titled section containing a fixed three-column grid of its videos,
 * through a VideoChildAdapter built on each bind. Tapping a cell opens VideoPlayActivity for that
 * video via skipToVideoInfo. The launch carries the fromChat flag given to the constructor and,
 * when it is not empty, toUserName as shareToUserName. Nested scrolling is turned off on the inner
 * grid so the outer list does the scrolling.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoPlayActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoContentAdapter extends BaseQuickAdapter<VideoSet, BaseViewHolder> {
    private boolean fromChat;
    private String toUserName;

    public VideoContentAdapter(Context mContext, boolean fromChat, String toUserName, List<VideoSet> videoList) {
        super(R.layout.item_video, videoList);
        this.mContext = mContext;
        this.fromChat = fromChat;
        this.toUserName = toUserName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoSet item) {
        helper.setText(R.id.tv_title, item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Rebuilt on each bind, so a recycled row shows only the current set's list.
        VideoChildAdapter videoAdapter = new VideoChildAdapter(mContext, item.getList());
        recyclerView.setAdapter(videoAdapter);

        // With nested scrolling off, the inner grid does not take scroll gestures, and the whole
        // list scrolls as one.
        recyclerView.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is relative to the child adapter, so it picks a video within this set.
                skipToVideoInfo((Video) adapter.getData().get(position));
            }
        });
    }

    /**
     * The extra keys must match what the play screen reads. fromChat is always sent;
     * shareToUserName only for a non-empty name.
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
