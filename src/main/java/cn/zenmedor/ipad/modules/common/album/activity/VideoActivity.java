/*
 * A grid screen for picking videos, returned to the caller as a list under the extra "videos".
 * initView reads the limit maxNum. initData creates the presenter, then asks for storage
 * permission or starts listing videos. The VideoView callbacks store the folder list and fill the
 * grid through one VideoItemAdapter. In multi-select mode (maxNum above 1) the picks live in both
 * checkedList and each VideoBean's checked flag, and checkItem keeps the two in step. With maxNum
 * of 1 or less, tapping a video returns it at once.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.SimpleNiceVideoPlayActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.adapter.VideoItemAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.VideoBean;
import cn.zenmedor.ipad.modules.common.album.entity.VideoFolder;
import cn.zenmedor.ipad.modules.common.album.presenter.VideoPresenter;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.VideoView;
import cn.zenmedor.ipad.modules.common.album.widget.VideoFolderChooseDialog;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频列表选择器
 */
public class VideoActivity extends BaseCompatActivity<VideoPresenter> implements VideoView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code matched in onRequestPermissionsResult to tell this storage request apart from
     * others.
     */
    final int REQUEST_PERMISSION_CODE = 100; // 权限code
    VideoFolderChooseDialog videoFolderChooseDialog;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tb_choose_folder)
    AppTextView tbChooseFolder;
    @Bind(R.id.tb_check_num)
    AppTextView tbCheckNum;
    /**
     * Selection limit after clamping; values of 1 or less mean single-pick mode throughout this
     * class and in VideoItemAdapter.
     */
    int maxNum;
    /**
     * Last list given to showVideoFolders, returned by getVideoFolders; null until the presenter
     * reports.
     */
    List<VideoFolder> videoFolders;

    /**
     * Videos picked so far, created on first toggle; stays null if nothing was ever checked.
     */
    List<VideoBean> checkedList;

    VideoItemAdapter videoItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The default of 9 applies when the caller passes no limit. Passing 0 gives maxNum 1 and
        // hides the counter, so the screen runs in single-pick mode.
        maxNum = getIntent().getIntExtra("maxNum",9);
        if (maxNum < 1) {
            maxNum = 1;
            tbCheckNum.setVisibility(View.GONE);
        }
        LogUtil.d(this, "max:" + maxNum);
        // Counter starts at "0/9" for the default limit and is rewritten by checkItem.
        tbCheckNum.setText(String.format("0/%s", maxNum));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops the cell from cross-fading each time checkItem calls
        // notifyItemChanged on a toggle.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void initData() {
        // The presenter is created before the permission branch so that onRequestPermissionsResult
        // can call listVideos on it later.
        mPresenter = new VideoPresenter(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        } else {
            mPresenter.listVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE: {
                // Only the first result is read, since exactly one permission was requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //SD卡读权限
                    mPresenter.listVideos();
                } else {
                    showToast("需要存储权限!");
                }
                break;
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_choose_folder, R.id.tb_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_choose_folder:
                // The dialog is built once and reused, so the folder chooser keeps a single
                // instance across taps.
                if (videoFolderChooseDialog == null) {
                    videoFolderChooseDialog = new VideoFolderChooseDialog();
                    videoFolderChooseDialog.setAlbumView(this);
                }
                videoFolderChooseDialog.show(getSupportFragmentManager(), videoFolderChooseDialog.getClass().getSimpleName());
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_complete:
                // Single-pick mode, or a multi-pick with nothing checked, leaves through
                // onBackPressed without setting a result here.
                if (maxNum <= 1) {
                    onBackPressed();
                } else {
                    if (checkedList == null || checkedList.size() <= 0) {
                        onBackPressed();
                    } else {
                        Intent intent = new Intent();
                        // The current checkedList is sent as is, in the order the videos were
                        // checked.
                        intent.putExtra("videos", (Serializable) checkedList);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void showVideoFolders(List<VideoFolder> videoFolders) {
        this.videoFolders = videoFolders;
    }

    @Override
    public void showVideoFolder(VideoFolder videoFolder) {
        // The first folder creates and binds the adapter with its listeners. Later folders only
        // swap the data, and checkedList is left alone, so picks from earlier folders still count
        // toward the limit.
        if (videoItemAdapter == null) {
            videoItemAdapter = new VideoItemAdapter(maxNum, videoFolder.videoList);
            videoItemAdapter.setOnItemClickListener(this);
            videoItemAdapter.setOnItemChildClickListener(this);
            videoItemAdapter.bindToRecyclerView(recyclerView);
        } else {
            videoItemAdapter.setNewData(videoFolder.videoList);
        }
        tbChooseFolder.setText(videoFolder.name);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Fired only for child views the adapter registered, which are the radio button and the
     * thumbnail.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoBean item = videoItemAdapter.getItem(position);
        if (item == null) {
            return false;
        }
        // In single-pick mode any registered tap returns that one video straight away.
        if (maxNum <= 1) {
            Intent intent = new Intent();
            intent.putExtra("videos", (Serializable) Collections.singletonList(item));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (view.getId() == R.id.radioButton) {
                checkItem(item, position);
            } else if (view.getId() == R.id.iv_image) {
                startActivity(new Intent(this, SimpleNiceVideoPlayActivity.class).putExtra("videoUrl", item.path));
            }
        }
        return true;
    }

    private void checkItem(VideoBean item, int position) {
        if (checkedList == null) {
            checkedList = new ArrayList<>();
        }
        // List and flag are updated together. A full list rejects a new pick before the flag
        // flips; with maxNum 3 and three picks, a fourth tap only shows the toast.
        if (item.checked) {
            checkedList.remove(item);
        } else {
            if (checkedList.size() >= maxNum) {
                showToast(String.format("%s%s", "最大选择数量", maxNum));
                return;
            }
            checkedList.add(item);
        }
        // After a second pick with maxNum 3 this reads "2/3".
        tbCheckNum.setText(String.format("%s%s%s", checkedList.size(), "/", maxNum));
        item.checked = !item.checked;
        try {
            // Rebinding the cell makes the radio button show the flipped flag.
            videoItemAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    @Override
    public List<VideoFolder> getVideoFolders() {
        return videoFolders;
    }
}
