/*
 * Shows a side panel in which a teacher browses online video resources, filters them by tag or
 * search text, refreshes and pages through them, or switches to a list of local videos. Tapping an
 * item passes a playable address to the attached RtcRoomTeacherView. The dialog asks
 * VideoResourcePresenter for data, and the presenter answers through showResourceTags,
 * showVideoResources, showNativeResources and errorData. Flags make the first video load run once
 * on first show, retry the tag fetch until it succeeds and load the local list once. detach
 * releases the views, the presenter and the teacher view.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.rtc.adapter.NativeVideoResourceAdapter;
import cn.zenmedor.ipad.modules.rtc.adapter.ResourceTagAdapter;
import cn.zenmedor.ipad.modules.rtc.adapter.VideoResourceAdapter;
import cn.zenmedor.ipad.modules.rtc.entity.CourseResource;
import cn.zenmedor.ipad.modules.rtc.entity.NativeVideoResource;
import cn.zenmedor.ipad.modules.rtc.presenter.VideoResourcePresenter;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.VideoResourceView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class VideoResourcesDialog extends BaseDialog implements VideoResourceView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, DialogInterface.OnShowListener {
    @Bind(R.id.tb_close)
    TextView tbClose;
    @Bind(R.id.tb_native_video)
    TextView tbNativeVideo;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view_online)
    RecyclerView recyclerViewOnline;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recycler_view_native)
    RecyclerView recyclerViewNative;
    @Bind(R.id.container_video_resource)
    LinearLayout containerVideoResource;

    /**
     * Becomes true only when tags arrive, so each refresh asks for tags again until one request
     * succeeds.
     */
    private boolean loadTag;
    /**
     * Makes the automatic refresh happen only the first time the dialog is shown.
     */
    private boolean loadVideo;
    /**
     * The local video list is fetched on the first switch to it and is not fetched again
     * afterwards.
     */
    private boolean loadNativeVideo;
    /**
     * Null until the first search; it holds the trimmed search text and is sent with every refresh
     * and load-more request.
     */
    private String searchContent;
    /**
     * Null means no tag filter is applied.
     */
    private Tag currentTag;

    /**
     * Creates the presenter and wires the tag, online and local lists. Each adapter starts with
     * null data and is filled later by the presenter callbacks.
     */
    public VideoResourcesDialog(@NonNull Context context) {
        super(context);
        setOnShowListener(this);
        mPresenter = new VideoResourcePresenter(this);

        //资源加载数据
        refreshLayout.setOnRefreshListener(this);

        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTag.setAdapter(resourceTagAdapter = new ResourceTagAdapter(null));
        resourceTagAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Tag tag = resourceTagAdapter.getItem(position);
            // Tags are compared by id, so tapping the selected tag clears the filter. With tag 3
            // selected, tapping 3 sets null and tapping 5 selects 5.
            if (this.currentTag != null && this.currentTag.id == tag.id) {
                currentTag = null;
                resourceTagAdapter.setCurrentTag(null);
            } else {
                currentTag = tag;
                resourceTagAdapter.setCurrentTag(tag);
            }
            resourceTagAdapter.notifyDataSetChanged();
            // Reloads the first page so that the list matches the new filter.
            onRefresh(refreshLayout);
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled. Returning false leaves other editor actions to
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索
                searchContent = v.getText().toString().trim();
                if (this.etSearch != null) {
                    this.etSearch.clearFocus();
                }
                onRefresh(refreshLayout);
                return true;
            }
            return false;
        });

        //视频列表
        recyclerViewOnline.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewOnline.setAdapter(videoResourceAdapter = new VideoResourceAdapter(null));
        // Loads the next page when the online list is scrolled to its end.
        videoResourceAdapter.setOnLoadMoreListener(this, recyclerViewOnline);
        videoResourceAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CourseResource courseResource = videoResourceAdapter.getItem(position);
            // The click is ignored when no teacher view is attached or the resource has no remote
            // file path.
            if (rtcRoomTeacherView != null && courseResource.orgAttachment != null && !TextUtils.isEmpty(courseResource
                    .orgAttachment.getFileRemotePath())) {
                rtcRoomTeacherView.showVideoResource(courseResource.orgAttachment.getFileRemotePath());
            }
        });

        //本地视频列表
        recyclerViewNative.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewNative.setAdapter(nativeVideoResourceAdapter = new NativeVideoResourceAdapter(null));
        nativeVideoResourceAdapter.setOnItemClickListener((adapter, view1, position) -> {
            NativeVideoResource nativeVideoResource = nativeVideoResourceAdapter.getItem(position);
            if (rtcRoomTeacherView != null && !TextUtils.isEmpty(nativeVideoResource.path)) {
                rtcRoomTeacherView.showVideoResource(String.format("file://%s", nativeVideoResource.path));
            }
        });
    }

    private RtcRoomTeacherView rtcRoomTeacherView;

    /**
     * Until this is called, taps on video items do nothing.
     */
    public void attachViewFeature(RtcRoomTeacherView rtcRoomTeacherView) {
        this.rtcRoomTeacherView = rtcRoomTeacherView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_rtc_room_resoure;
    }

    @Override
    protected int initWidth() {
        // Uses 46% of the screen width, truncated to an integer; for example, 2048 px gives 942.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.46f);
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initGravity() {
        return Gravity.END;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogEnd;
    }

    @OnClick({R.id.tb_close, R.id.tb_native_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_close:
                dismiss();
                break;
            case R.id.tb_native_video://本地视频
                etSearch.clearFocus();
                // The button toggles between the two lists. Hiding the online container also hides
                // its search field and tag bar.
                if (!showNativeVideo) {
                    containerVideoResource.setVisibility(View.GONE);
                    recyclerViewNative.setVisibility(View.VISIBLE);
                    showNativeVideo = true;
                    // mPresenter is null after detach, in which case no request is made and the
                    // flag stays false.
                    if (!loadNativeVideo && mPresenter != null) {
                        mPresenter.listNativeVideo();
                        loadNativeVideo = true;
                    }
                } else {
                    containerVideoResource.setVisibility(View.VISIBLE);
                    recyclerViewNative.setVisibility(View.GONE);
                    showNativeVideo = false;
                }
                // The label names the list that the next tap switches to, not the list shown now.
                tbNativeVideo.setText(showNativeVideo ? "在线视频" : "本地视频");
                break;
            default:
                break;
        }
    }

    private VideoResourcePresenter mPresenter;

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // autoRefresh starts the refresh animation and calls onRefresh through the listener
        // registered in the constructor.
        if (!loadVideo && refreshLayout != null) {
            refreshLayout.autoRefresh();
            loadVideo = true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!loadTag && mPresenter != null) {
            mPresenter.getTagData();
        }
        if (mPresenter != null) {
            // Passing false requests the first page, which replaces the current list.
            mPresenter.getVideoData(currentTag, searchContent, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            // Passing true requests the next page, which is appended to the list.
            mPresenter.getVideoData(currentTag, searchContent, true);
        }
    }

    @Override
    public void message(String message) {
    }

    @Override
    public void errorData(String message, boolean isLoadMoreEvent) {
        // Stops whichever loading indicator belongs to the failed request, so the refresh header
        // or load-more footer does not keep spinning.
        if (isLoadMoreEvent) {
            if (videoResourceAdapter != null) {
                videoResourceAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showResourceTags(List<Tag> tags) {
        // Set even when the list is null or empty, so tags are not requested again.
        loadTag = true;
        if (resourceTagAdapter != null) {
            resourceTagAdapter.setNewData(tags);
        }
    }

    private ResourceTagAdapter resourceTagAdapter;
    private VideoResourceAdapter videoResourceAdapter;

    @Override
    public void showVideoResources(List<CourseResource> courseResources, boolean isMore) {
        // Load-more results are appended only when there are items. Refresh results replace the
        // list, even when they are null.
        if (isMore) {
            if (videoResourceAdapter != null) {
                videoResourceAdapter.loadMoreComplete();
            }
            if (courseResources != null && courseResources.size() > 0) {
                if (videoResourceAdapter != null) {
                    videoResourceAdapter.addData(courseResources);
                }
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (videoResourceAdapter != null) {
                videoResourceAdapter.setNewData(courseResources);
            }
        }
        // Fewer than 20 items is treated as the last page. For example, 20 items keeps load-more
        // enabled, while 7 items or null turns it off. This applies after both refresh and
        // load-more.
        if (courseResources == null || courseResources.size() < 20) {
            if (videoResourceAdapter != null) {
                videoResourceAdapter.loadMoreEnd();
            }
        }
    }

    private NativeVideoResourceAdapter nativeVideoResourceAdapter;
    /**
     * True while the local list is visible in place of the online container.
     */
    private boolean showNativeVideo;

    @Override
    public void showNativeResources(List<NativeVideoResource> nativeVideoResources) {
        if (nativeVideoResourceAdapter != null) {
            nativeVideoResourceAdapter.setNewData(nativeVideoResources);
        }
    }

    @Override
    public void detach() {
        // Nulls the bound view fields. After this, callbacks that check for null do nothing, and
        // the presenter is told to detach before it is dropped.
        ButterKnife.unbind(this);
        rtcRoomTeacherView = null;
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

}
