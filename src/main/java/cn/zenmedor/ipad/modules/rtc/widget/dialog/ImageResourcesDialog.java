/*
 * Side panel, anchored to the end edge and filling the height, from which a teacher picks an image
 * to show in the live room. It keeps two sources. One is an online list paged through
 * ImageResourcePresenter and filtered by an optional tag and search text; the other is a local
 * list loaded once, and the toggle button swaps which source is visible. The presenter calls back
 * through the ImageResourceView methods to fill the adapters, and a picked item becomes a URL
 * passed to the RtcRoomTeacherView set with attachViewFeature. The first show starts the initial
 * refresh, and detach unbinds the views and releases the presenter.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import cn.zenmedor.ipad.modules.rtc.adapter.ImageResourceAdapter;
import cn.zenmedor.ipad.modules.rtc.adapter.NativeImageResourceAdapter;
import cn.zenmedor.ipad.modules.rtc.adapter.ResourceTagAdapter;
import cn.zenmedor.ipad.modules.rtc.entity.CourseResource;
import cn.zenmedor.ipad.modules.rtc.entity.NativeImageResource;
import cn.zenmedor.ipad.modules.rtc.presenter.ImageResourcePresenter;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.ImageResourceView;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ImageResourcesDialog extends BaseDialog implements ImageResourceView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DialogInterface.OnShowListener {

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
     * Receives picked image URLs; it is null until attachViewFeature runs, and item clicks do
     * nothing while it is null.
     */
    private RtcRoomTeacherView rtcRoomTeacherView;
    /**
     * True while the local grid is the visible one; it decides both the visibility swap and the
     * button label.
     */
    private boolean showNativeImage;
    private ImageResourcePresenter mPresenter;
    /**
     * Set only when tags arrive, so each refresh asks for tags again until one request succeeds.
     */
    private boolean loadTag;
    /**
     * Makes onShow start the automatic refresh only on the first show of this instance.
     */
    private boolean loadImage;
    /**
     * Local images are requested once; switching back to the local grid later reuses the list
     * already loaded.
     */
    private boolean loadNativeImage;
    /**
     * Null until the first search action; it is passed unchanged to every page request, including
     * load-more.
     */
    private String searchContent;
    /**
     * The selected tag filter, or null for none; it is kept across refresh and load-more so that
     * pages match.
     */
    private Tag currentTag;
    private ResourceTagAdapter resourceTagAdapter;
    ImageResourceAdapter imageResourceAdapter;
    NativeImageResourceAdapter nativeImageResourceAdapter;

    public ImageResourcesDialog(@NonNull Context context) {
        super(context);
        setOnShowListener(this);
        // The bound views are used right after super(context), so they must already be bound when
        // the base constructor returns.
        tbNativeVideo.setText("本地图片");
        mPresenter = new ImageResourcePresenter(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTag.setAdapter(resourceTagAdapter = new ResourceTagAdapter(null));
        resourceTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = resourceTagAdapter.getItem(position);
            // Tags are matched by id, not identity. Clicking the selected tag again clears the
            // filter, and any other tag replaces it; either way the list reloads from the first
            // page.
            if(currentTag != null && currentTag.id == tag.id){
                currentTag = null;
                resourceTagAdapter.setCurrentTag(null);
            }else {
                currentTag = tag;
                resourceTagAdapter.setCurrentTag(tag);
            }
            resourceTagAdapter.notifyDataSetChanged();
            onRefresh(refreshLayout);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is taken only on the keyboard's search action, so typing alone does
                // not filter.
                searchContent = v.getText().toString().trim();
                if(etSearch != null){
                    etSearch.clearFocus();
                }
                onRefresh(refreshLayout);
                return true;
            }
            return false;
        });
        // Two columns, scrolling vertically.
        recyclerViewOnline.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        recyclerViewOnline.setAdapter(imageResourceAdapter = new ImageResourceAdapter(null));
        // Scrolling recyclerViewOnline near its end triggers onLoadMoreRequested.
        imageResourceAdapter.setOnLoadMoreListener(this, recyclerViewOnline);

        imageResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseResource courseResource = imageResourceAdapter.getItem(position);
            // Items with no attachment or no remote path are ignored instead of being shown empty.
            if (rtcRoomTeacherView != null && courseResource.orgAttachment != null && !TextUtils.isEmpty(courseResource.orgAttachment.getFileRemotePath())) {
                // The remote path goes through ImageUrlUtils with a width of 1280 before it is
                // displayed.
                String url = ImageUrlUtils.getImageUrlWithWidth(courseResource.orgAttachment.getFileRemotePath(), 1280);
                rtcRoomTeacherView.showImageResource(url);
            }
        });

        recyclerViewNative.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        recyclerViewNative.setAdapter(nativeImageResourceAdapter = new NativeImageResourceAdapter(null));
        nativeImageResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            NativeImageResource localImageResource = nativeImageResourceAdapter.getItem(position);
            if (rtcRoomTeacherView != null && !TextUtils.isEmpty(localImageResource.path)) {
                rtcRoomTeacherView.showImageResource(String.format("file://%s", localImageResource.path));
            }
        });
    }

    public void attachViewFeature(RtcRoomTeacherView rtcRoomTeacherView) {
        this.rtcRoomTeacherView = rtcRoomTeacherView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_rtc_room_resoure;
    }

    @Override
    protected int initGravity() {
        return Gravity.END;
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initWidth() {
        float widthPercent = 0.46f;
        // The panel is 46% of the screen width in pixels: 2048 px gives 942.08, which the cast
        // truncates to 942.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthPercent);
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
            case R.id.tb_native_video:
                // Focus leaves the search box before the views are swapped.
                etSearch.clearFocus();
                if (!showNativeImage) {
                    containerVideoResource.setVisibility(View.GONE);
                    recyclerViewNative.setVisibility(View.VISIBLE);
                    showNativeImage = true;
                    // When the presenter is null after detach, nothing is requested and the flag
                    // stays false.
                    if (!loadNativeImage && mPresenter != null) {
                        mPresenter.listNativeImage();
                        loadNativeImage = true;
                    }
                } else {
                    containerVideoResource.setVisibility(View.VISIBLE);
                    recyclerViewNative.setVisibility(View.GONE);
                    showNativeImage = false;
                }
                // The label switches between two fixed texts to follow showNativeImage.
                tbNativeVideo.setText(showNativeImage ? "在线图片" : "本地图片");
                break;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Later shows keep the list already loaded.
        if (!loadImage && refreshLayout != null) {
            // autoRefresh plays the refresh animation and ends in onRefresh, which sends the
            // actual requests.
            refreshLayout.autoRefresh();
            loadImage = true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!loadTag && mPresenter != null) {
            mPresenter.getTagData();
        }
        if (mPresenter != null) {
            mPresenter.getImageData(currentTag, searchContent, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.getImageData(currentTag, searchContent, true);
        }
    }


    @Override
    public void message(String message) {

    }

    @Override
    public void errorData(String message, boolean loadMore) {
        if (loadMore) {
            if (imageResourceAdapter != null) {
                imageResourceAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showResourceTags(List<Tag> tags) {
        // The flag is set even for a null or empty list, so an empty tag set is not requested
        // again.
        loadTag = true;
        if (resourceTagAdapter != null) {
            resourceTagAdapter.setNewData(tags);
        }
    }

    @Override
    public void showImageResources(List<CourseResource> courseResources, boolean loadMore) {
        // On load-more, the footer is reset first and a non-empty page is then appended; an empty
        // or null page adds nothing.
        if (loadMore) {
            if (imageResourceAdapter != null) {
                imageResourceAdapter.loadMoreComplete();
            }
            if (courseResources != null && courseResources.size() > 0) {
                if (imageResourceAdapter != null) {
                    imageResourceAdapter.addData(courseResources);
                }
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (imageResourceAdapter != null) {
                // A refresh replaces the whole list, even with null.
                imageResourceAdapter.setNewData(courseResources);
            }
        }
        // a page shorter than 20 items means there is nothing more to load
        if (courseResources == null || courseResources.size() < 20) {
            if (imageResourceAdapter != null) {
                imageResourceAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showNativeResources(List<NativeImageResource> nativeImageResources) {
        if (nativeImageResourceAdapter != null) {
            // Replaces the whole local list.
            nativeImageResourceAdapter.setNewData(nativeImageResources);
        }
    }

    @Override
    public void detach() {
        // After unbinding, the view fields are null and the callbacks' null checks skip them.
        // Clearing mPresenter turns later refresh, load-more and toggle requests into no-ops.
        ButterKnife.unbind(this);
        rtcRoomTeacherView = null;
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }
}
