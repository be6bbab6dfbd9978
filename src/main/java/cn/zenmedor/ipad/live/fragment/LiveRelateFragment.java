/*
 * Builds the related-content panel of the live play screen from the host activity's live session
 * and its recorded replays. init runs from initView after view binding. It reads the session from
 * the activity, chooses which entry starts checked, and tells the activity which stream or replay
 * path to play. It then fills a horizontal top list that serves as a header of the bottom list.
 * Clicking a top item switches the checked entry and the video, then either enters chat mode with
 * an empty bottom list or requests that replay's related content. findLiveRecordRelatedContent
 * parses the server reply into up to four titled sections that replace the bottom list's data.
 */
package cn.zenmedor.ipad.live.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.live.adapter.LiveRelateAdapter;
import cn.zenmedor.ipad.live.adapter.LiveRelateTopAdapter;
import cn.zenmedor.ipad.live.ui.LivePlayActivityView;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.pojo.LiveRelateEntity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能：直播相关
 */
public class LiveRelateFragment extends BaseFragment {
    /**
     * Live session taken from the host activity; when it is null, init stops early and neither
     * adapter is created.
     */
    private LiveHome liveHome;
    /**
     * Entry currently checked in the top list; it is set only to objects held by the top adapter,
     * so the click handler can compare by reference.
     */
    private LiveRecord currentLiveRecord;

    @Bind(R.id.recycler_view_bottom)
    RecyclerView recyclerViewBottom;
    /**
     * Not bound by ButterKnife: it lives inside the inflated header layout and is looked up by
     * hand in init.
     */
    RecyclerView recyclerViewTop;
    private LiveRelateAdapter liveRelateAdapter;
    private LiveRelateTopAdapter liveRelateTopAdapter;
    private VideoHelper videoHelper;
    /**
     * Host activity seen through its interface; it supplies the session and replays and receives
     * the video path and chat mode calls.
     */
    private LivePlayActivityView livePlayActivityView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_relate, container, false);
        // Binding must come before init, because init configures recyclerViewBottom.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        videoHelper = new VideoHelper();

        FragmentActivity activity = getActivity();

        // If the fragment is detached or the host does not implement LivePlayActivityView, init
        // returns before any list is configured, so the bottom list gets no adapter.
        if (activity != null && activity instanceof LivePlayActivityView) {
            livePlayActivityView = (LivePlayActivityView) activity;
            liveHome = livePlayActivityView.getLiveHome();
        } else {
            return;
        }
        if (liveHome == null) {
            return;
        }
        //直播topList
        List<LiveRecord> liveRecordList = new ArrayList<>();

        // Synthetic record standing for the live session itself; it is flagged as live home so
        // clicks route to the stream address and chat mode, and it is added first, at index 0 of
        // the top list.
        LiveRecord liveHomeRecord = new LiveRecord();
        liveHomeRecord.setLiveHome(true);
        liveHomeRecord.setTitle(liveHome.getTitle());
        liveHomeRecord.setAttachment(liveHome.getAttachment());
        liveRecordList.add(liveHomeRecord);

        // With replays and a state other than 1, the first replay starts checked and plays; with
        // replays and state 1, or with no replays, the live entry starts checked and the live
        // address plays. Example: state 2 with three replays gives a top list of four items with
        // the item at index 1 checked.
        if (livePlayActivityView.getLiveRecords() != null && livePlayActivityView.getLiveRecords().size() > 0) {
            List<LiveRecord> liveRecords = livePlayActivityView.getLiveRecords();
            if (liveHome.getState() != 1) {
                //进入回放，第一个选中
                LiveRecord liveRecord = liveRecords.get(0);
                // Only this replay is checked here; the live entry stays unchecked.
                liveRecord.setChecked(true);
                currentLiveRecord = liveRecord;
                //直播结束，播放第一个回放视频
                if (liveRecord.getVideoAtta() != null) {
                    livePlayActivityView.setVideoPath(liveRecord.getVideoAtta().getFileRemotePath(), false);
                }
                // Its related content loads now, because here the replay, not the live entry, is
                // the selected item.
                findLiveRecordRelatedContent(liveRecord.getId());
            } else {
                liveHomeRecord.setChecked(true);
                currentLiveRecord = liveHomeRecord;
                //选中直播主题
                livePlayActivityView.setVideoPath(liveHome.getLiveAddress(), true);
            }
            // Replays follow the live entry, so a replay's top-list position is its index in the
            // activity's list plus one.
            liveRecordList.addAll(liveRecords);
        } else {
            liveHomeRecord.setChecked(true);
            currentLiveRecord = liveHomeRecord;
            livePlayActivityView.setVideoPath(liveHome.getLiveAddress(), true);
        }

        // The header is inflated with no parent and is attached later as a header of the bottom
        // adapter, so the top list scrolls above the sections.
        View headerTop = LayoutInflater.from(getContext()).inflate(R.layout.header_live_relate_top, null);
        recyclerViewTop = (RecyclerView) headerTop.findViewById(R.id.recycler_view_top);
        recyclerViewTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        liveRelateTopAdapter = new LiveRelateTopAdapter(getContext(), liveRecordList);
        recyclerViewTop.setAdapter(liveRelateTopAdapter);


        liveRelateTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked item is checked first; when it differs from the current one, the old
                // one is unchecked and the video is switched, and the list is redrawn at the end.
                LiveRecord pickedLiveRecord = liveRelateTopAdapter.getItem(position);
                pickedLiveRecord.setChecked(true);

                // Clicking the already checked item leaves the current video playing without
                // reloading it.
                if (currentLiveRecord != pickedLiveRecord) {
                    currentLiveRecord.setChecked(false);
                    //切视频
                    if (pickedLiveRecord.isLiveHome()) {
                        livePlayActivityView.setVideoPath(liveHome.getLiveAddress(), true);
                    } else if (pickedLiveRecord.getVideoAtta() != null) {
                        livePlayActivityView.setVideoPath(pickedLiveRecord.getVideoAtta().getFileRemotePath(), false);
                    }
                }

                // For the live entry, the chat view is shown and the bottom sections are cleared,
                // even on a repeated click.
                if (pickedLiveRecord.isLiveHome()) {
                    //进入直播聊天模式
                    if (livePlayActivityView != null) {
                        livePlayActivityView.showLiveChatView();
                    }
                    if (liveRelateAdapter != null) {
                        liveRelateAdapter.setNewData(null);
                    }
                } else {
                    //回放模式
                    if (currentLiveRecord == pickedLiveRecord) {
                        // Re-clicking the checked replay returns here, skipping both the request
                        // and the redraw.
                        return;
                    }
                    findLiveRecordRelatedContent(pickedLiveRecord.getId());
                }
                // Updated only after the comparisons above, which need the previous selection.
                currentLiveRecord = pickedLiveRecord;
                liveRelateTopAdapter.notifyDataSetChanged();
            }
        });

        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; sections arrive later from findLiveRecordRelatedContent.
        liveRelateAdapter = new LiveRelateAdapter(getContext(), null);
        // The adapter is linked to the list before the header is added, so the top list sits above
        // the section rows.
        liveRelateAdapter.bindToRecyclerView(recyclerViewBottom);
        recyclerViewBottom.setAdapter(liveRelateAdapter);

        liveRelateAdapter.addHeaderView(headerTop);
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests a replay's related content and rebuilds the bottom list from the reply. Each of the
     * four arrays is parsed in its own try block, so a missing or malformed array is skipped while
     * the others still show. Sections are added in a fixed order and only when non-empty. Example:
     * a reply with two courseware posts and one video yields two sections, coursewares first and
     * videos second.
     */
    private void findLiveRecordRelatedContent(int liveRecordId) {
        videoHelper.findLiveRecordRelatedContent(liveRecordId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject root = null;
                try {
                    root = JSONObject.parseObject(response.body()).getJSONObject("root");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that fails to parse or has no root object leaves root null, and the
                // current list data stays unchanged.
                if (root == null) {
                    return;
                }
                List<LiveRelateEntity> list = new ArrayList<>();

                List<Attachment> completeAttaList = null;
                try {
                    completeAttaList = JSONArray.parseArray(root.getJSONArray("completeAttas").toJSONString(),
                            Attachment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (completeAttaList != null && completeAttaList.size() > 0) {

                    LiveRelateEntity liveRelateEntity = new LiveRelateEntity();
                    liveRelateEntity.title = "直播完成图";
                    liveRelateEntity.contentType = LiveRelateEntity.completeAttas;

                    // A raw list lets the parsed items be stored in the entity's child list field
                    // whatever their element type.
                    List liveRelateChildEntityList = new ArrayList<>();
                    liveRelateChildEntityList.addAll(completeAttaList);
                    liveRelateEntity.liveRelateChildEntityList = liveRelateChildEntityList;

                    list.add(liveRelateEntity);
                }

                List<Posts> courseArray = null;
                try {
                    courseArray = JSONArray.parseArray(root.getJSONArray("coursewares").toJSONString(),
                            Posts.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (courseArray != null && courseArray.size() > 0) {
                    LiveRelateEntity liveRelateEntity = new LiveRelateEntity();
                    liveRelateEntity.title = "直播学习课件";
                    liveRelateEntity.contentType = LiveRelateEntity.coursewares;

                    List liveRelateChildEntityList = new ArrayList<>();
                    liveRelateChildEntityList.addAll(courseArray);
                    liveRelateEntity.liveRelateChildEntityList = liveRelateChildEntityList;

                    list.add(liveRelateEntity);
                }

                List<Attachment> usingAttaList = null;
                try {
                    usingAttaList = JSONArray.parseArray(root.getJSONArray("usingAttas").toJSONString(),
                            Attachment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (usingAttaList != null && usingAttaList.size() > 0) {
                    LiveRelateEntity liveRelateEntity = new LiveRelateEntity();
                    liveRelateEntity.title = "直播使用图片";
                    liveRelateEntity.contentType = LiveRelateEntity.usingAttas;

                    List liveRelateChildEntityList = new ArrayList<>();
                    liveRelateChildEntityList.addAll(usingAttaList);
                    liveRelateEntity.liveRelateChildEntityList = liveRelateChildEntityList;

                    list.add(liveRelateEntity);
                }

                List<Video> videoList = null;
                try {
                    videoList = JSONArray.parseArray(root.getJSONArray("videos").toJSONString(),
                            Video.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (videoList != null && videoList.size() > 0) {
                    LiveRelateEntity liveRelateEntity = new LiveRelateEntity();
                    liveRelateEntity.title = "直播学习视频";
                    liveRelateEntity.contentType = LiveRelateEntity.videos;

                    List liveRelateChildEntityList = new ArrayList<>();
                    liveRelateChildEntityList.addAll(videoList);
                    liveRelateEntity.liveRelateChildEntityList = liveRelateChildEntityList;

                    list.add(liveRelateEntity);
                }
                // All sections replace the list at once; if every array was empty or missing, this
                // sets an empty list and clears the earlier sections.
                liveRelateAdapter.setNewData(list);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerViewBottom through the generated binder; recyclerViewTop keeps
        // its reference.
        ButterKnife.unbind(this);
    }
}
