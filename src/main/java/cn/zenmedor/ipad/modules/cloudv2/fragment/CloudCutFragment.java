/*
 * Browses one storage bucket as a folder list, with a horizontal breadcrumb row that shows the
 * current path. setArguments takes the bucket, root key and host from CloudInfo; initData builds
 * CloudCutPresenter, and the presenter's results come back through the CloudView callbacks
 * implemented here. The fragment keeps the current prefix, the full listing, the selection and the
 * scroll position of each folder it has shown. Create, upload, delete, rename, paste, share and
 * download requests are first checked here against the 800-item limit and the member permissions.
 * They are then passed to the presenter, and most completion callbacks reload the current prefix.
 * Two flags, isEdit and isPaste, change what an item tap does.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.SimpleNiceVideoPlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.cloud.entity.CloudObjectDirectory;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.CloudObjectResource;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.entity.PrefixPreviewLocation;
import cn.zenmedor.ipad.cloud.ui.CloudObtainErrorView;
import cn.zenmedor.ipad.cloud.ui.CloudPasteDialog;
import cn.zenmedor.ipad.cloud.ui.CloudUploadProgressDialog;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudObjectAdapter;
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudPrefixAdapter;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.presenter.CloudCutPresenter;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView;
import cn.zenmedor.ipad.modules.cloudv2.widget.EditView;
import cn.zenmedor.ipad.modules.cloudv2.widget.SortDialog;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.common.album.activity.DocumentActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.album.activity.VideoActivity;
import cn.zenmedor.ipad.modules.common.album.entity.VideoBean;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
import cn.zenmedor.ipad.ui.dialog.InputDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 机构云盘
 */

public class CloudCutFragment extends BaseFragmentLazy<CloudCutPresenter> implements CloudView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, OnRefreshListener {
    /**
     * Minimum gap in milliseconds between two accepted taps. Taps and long presses are throttled
     * separately, each with its own timestamp below.
     */
    private static final int FAST_CLICK_DELAY_TIME = 100;  // 快速点击间隔
    private long clickLastTime; //最后一次点击事件
    private long longClickLastTime;

    @Bind(R.id.recycler_view_prefix)
    RecyclerView recyclerViewPrefix;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.obtain_error_view)
    CloudObtainErrorView obtainErrorView;
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.ib_create_folder)
    ImageView ibCreateFolder;
    @Bind(R.id.ib_upload)
    ImageView ibUpload;
    @Bind(R.id.edit_view)
    EditView editView;
    @Bind(R.id.ib_change_layout)
    ImageView ibChangeLayout;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Full listing of the current folder as the presenter last reported it. Search and type
     * filters show only subsets in the adapter, and this list is kept so that "all" or an empty
     * search can restore everything.
     */
    private List<EntityCloudObject> cloudObjectList;
    private CloudObjectAdapter cloudObjectAdapter;
    /**
     * Objects checked in edit mode, created lazily. It is sent to the presenter for delete, paste,
     * share, download and rename, and each entry's checked flag is expected to mirror its
     * membership.
     */
    private List<EntityCloudObject> selectObjectList;
    private CloudPrefixAdapter cloudPrefixAdapter;

    private String bucketName;
    private String rootObjectKey; //根目录
    /**
     * Set only by showObjectList, so it stays empty until the first listing arrives. Sorting and
     * folder creation refuse to run while it is empty.
     */
    private String prefix; // 打开的路径 不存在为根目录
    private InputDialog inputDialog; // 创建文件夹/重命名dialog
    private SortDialog sortDialog;
    /**
     * cloudInfo.host plus a trailing "/", so an object key can be appended directly to form a URL.
     */
    private String hostDomain;

    /**
     * Item count reported with the last listing. It is compared against the 800 limit before
     * creating folders or uploading.
     */
    private int totalNum; //当前目录文件数量

    private boolean isEdit;

    private CloudPasteDialog cloudPasteDialog;
    /**
     * While true, tapping a file does nothing but folders still open, so the user can move to the
     * destination folder before pasting.
     */
    private boolean isPaste;

    /**
     * These codes tell onActivityResult which picker returned a result.
     */
    private final int REQUEST_CODE_VIDEO = 0X42;
    private final int REQUEST_CODE_PICTURE = 0X4D;
    private final int REQUEST_CODE_DOCUMENT = 0X58;

    private CloudUploadProgressDialog cloudUploadProgressDialog;
    /**
     * After a layout switch this can hold a GridLayoutManager, which extends LinearLayoutManager,
     * so the same scroll save and restore calls work in both layouts.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Maps each prefix to the position and pixel offset of the top visible item. The saved entry
     * is restored when that folder is shown again.
     */
    private HashMap<String, PrefixPreviewLocation> locationMaps = new HashMap<>();
    /**
     * Passed to the adapter's constructor, which is why changing it means building a new adapter.
     */
    private int layoutManagerTag;  //列表和列表样式 0 线性 1 网格
    private CloudInfo cloudInfo;

    public CloudCutFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_v2_common;
    }

    /**
     * Fields are filled as soon as the arguments are attached, before initView and initData need
     * them. If the bundle or its CloudInfo is missing, the fields stay null and
     * checkMemberPermission later fails. A host value h becomes hostDomain "h/".
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            cloudInfo = (CloudInfo) args.getSerializable("cloudInfo");
            if (cloudInfo != null) {
                fragmentTitle = cloudInfo.name;
                bucketName = cloudInfo.bucket;
                rootObjectKey = cloudInfo.prefix;
                hostDomain = cloudInfo.host + "/";
            }
        }
    }

    @Override
    protected void initView() {
        editView.setOrganization(true);
        // editView and obtainErrorView both call back into this fragment for their actions.
        editView.setPersonCloudView(this);
        initUserOperationPermission();

        obtainErrorView.setPersonCloudView(this);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Turning off change animations stops a row from flashing when notifyItemChanged redraws
        // it after its check state toggles.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        recyclerViewPrefix.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        // On every scroll-state change, records the first attached child's adapter position and
        // its top edge under the current prefix. The top is negative when that row is partly
        // scrolled off.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View topView = linearLayoutManager.getChildAt(0);
                if (topView != null) {
                    PrefixPreviewLocation location = new PrefixPreviewLocation();
                    location.lastOffset = topView.getTop();
                    location.lastPosition = linearLayoutManager.getPosition(topView);
                    locationMaps.put(prefix, location);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Shows the create and upload buttons only when the cloud type is 1 or 3 and the member role
     * is 1 or 4; every other case hides them. This runs again when edit or paste mode starts or
     * ends, because enterEditMode hides the buttons.
     */
    private void initUserOperationPermission() {
        if (cloudInfo == null) {
            ibCreateFolder.setVisibility(View.GONE);
            ibUpload.setVisibility(View.GONE);
            return;
        }
        if (cloudInfo.type == 1 || cloudInfo.type == 3) {
            if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                ibCreateFolder.setVisibility(View.VISIBLE);
                ibUpload.setVisibility(View.VISIBLE);
            } else {
                ibCreateFolder.setVisibility(View.GONE);
                ibUpload.setVisibility(View.GONE);
            }
        } else {
            ibCreateFolder.setVisibility(View.GONE);
            ibUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The presenter is created here rather than in the constructor, once the bucket, root key
        // and host have been read from the arguments.
        mPresenter = new CloudCutPresenter(this);
        mPresenter.init(bucketName, rootObjectKey, hostDomain);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only stops the pull-to-refresh indicator; it asks the presenter for nothing.
        refreshLayout.finishRefresh();
    }

    @Override
    public void obtainCloudError() {
        showToast("出错了,请检查网络连接!");
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
        if (obtainErrorView.getVisibility() == View.GONE) {
            obtainErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retry() {
        // With no prefix yet, the first load never succeeded, so the presenter is initialised
        // again. Otherwise the current folder is reloaded unsorted.
        if (TextUtils.isEmpty(prefix)) {
            mPresenter.init(bucketName, rootObjectKey, hostDomain);
        } else {
            mPresenter.listObjects(prefix, null, null);
        }
    }

    @Override
    public void showLoadingDialog(String title) {
        showDefaultDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideDefaultDialog();
    }

    @Override
    public void showPastingView(String title, String path) {
        if (cloudPasteDialog == null) {
            cloudPasteDialog = new CloudPasteDialog();
        }
        if (!TextUtils.isEmpty(title)) {
            cloudPasteDialog.setTitle(title);
        }
        cloudPasteDialog.setPath(path);
        // Flushing pending transactions makes isAdded reflect a show() issued just before, so the
        // dialog is never added to the fragment manager twice.
        getChildFragmentManager().executePendingTransactions();
        if (!cloudPasteDialog.isShowing() && !cloudPasteDialog.isAdded()) {
            cloudPasteDialog.show(getChildFragmentManager(), "CloudPasteDialog");
        }
    }

    @Override
    public void hidePastingView() {
        if (cloudPasteDialog != null) {
            cloudPasteDialog.dismiss();
        }
    }

    @Override
    public void createDirectory(boolean success) {
        showToast(success ? "创建文件夹成功" : "创建文件夹失败");
        if (success) {
            // After a new folder is created, the current folder is reloaded so it appears in the
            // list.
            mPresenter.listObjects(prefix, null, null);
        }
    }

    @Override
    public void sortFiltrateListObjectList(String metadataType, CloudSortType sortType) {

        // 错误状态不执行排序
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            showToast("错误:当前状态不能对文件进行排序!");
            return;
        }
        mPresenter.listObjects(prefix, metadataType, sortType);
    }

    @Override
    @Deprecated
    public void showObjectList(List<EntityCloudObject> objectList, String prefix, String objectKey, boolean hasMore, boolean refresh) {

    }


    @Override
    public void showObjectList(List<EntityCloudObject> objectList, String prefix, int totalNum) {
        this.prefix = prefix;
        this.totalNum = totalNum;
        cloudObjectList = objectList;
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (obtainErrorView.getVisibility() == View.VISIBLE) {
            obtainErrorView.setVisibility(View.GONE);
        }
        if (cloudObjectAdapter == null) {
            cloudObjectAdapter = new CloudObjectAdapter(objectList, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        } else {
            cloudObjectAdapter.setNewData(objectList);
        }
        // For example, a folder left with item 12 at the top, shifted up by 30 pixels, is restored
        // by scrollToPositionWithOffset(12, -30). A folder shown for the first time starts at item
        // 0.
        if (locationMaps.containsKey(prefix)) {
            PrefixPreviewLocation location = locationMaps.get(prefix);
            try {
                linearLayoutManager.scrollToPositionWithOffset(location.lastPosition, location.lastOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showObjectList(List<EntityCloudObject> list) {
        if (cloudObjectAdapter == null) {
            cloudObjectAdapter = new CloudObjectAdapter(list, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        } else {
            cloudObjectAdapter.setNewData(list);
        }
        try {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void searchObjectList(String searchKey) {
        // Does nothing before the first listing. An empty key restores the full list; any other
        // key has the presenter search cloudObjectList, not the filtered subset on screen.
        if (cloudObjectAdapter == null || cloudObjectList == null) {
            return;
        }
        if (TextUtils.isEmpty(searchKey)) {
            cloudObjectAdapter.setNewData(cloudObjectList);
            return;
        }

        mPresenter.searchObjectList(cloudObjectList, searchKey);
    }

    /**
     * Accepted types are "all", "image", "video" and "document"; any other string leaves the
     * adapter as it was. Every type except "all" keeps only CloudObjectFile entries, so folders
     * and web resources disappear.
     */
    public void filterObjects(String type) {
        if (cloudObjectAdapter == null || cloudObjectList == null) {
            return;
        }
        List<EntityCloudObject> objectList = new ArrayList<>();
        switch (type) {
            case "all":
                cloudObjectAdapter.setNewData(cloudObjectList);
                break;
            case "image":
                for (EntityCloudObject object : cloudObjectList) {
                    if (object instanceof CloudObjectFile && ((CloudObjectFile) object).isImage()) {
                        objectList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(objectList);
                break;
            case "video":
                for (EntityCloudObject object : cloudObjectList) {
                    if (object instanceof CloudObjectFile && ((CloudObjectFile) object).isVideo()) {
                        objectList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(objectList);
                break;
            case "document":
                for (EntityCloudObject object : cloudObjectList) {
                    if (object instanceof CloudObjectFile && ((CloudObjectFile) object).isDocument()) {
                        objectList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(objectList);
                break;
        }
    }


    @Override
    public void showPrefixList(List<CloudPrefix> prefixList) {
        // The adapter and its click listener are created once, and later calls only replace the
        // data.
        if (cloudPrefixAdapter == null) {
            cloudPrefixAdapter = new CloudPrefixAdapter(prefixList);
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
            cloudPrefixAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<CloudPrefix> list = cloudPrefixAdapter.getData();
                // Tapping the last crumb, which is the current folder, or a row holding a single
                // crumb does nothing.
                if (position == list.size() - 1 || list.size() <= 1) {
                    return;
                }
                // Keeps crumbs 0 through the tapped one. For example, with [root, a, b, c] and a
                // tap on index 1, the presenter lists [root, a].
                List<CloudPrefix> prefixes = list.subList(0, position + 1);
                mPresenter.listObjectsWithPrefixList(prefixes, null, null);
            });
        }
        cloudPrefixAdapter.setNewData(prefixList);
        try {
            // Scrolls to the last crumb so the current folder stays visible when the path is
            // longer than the row.
            recyclerViewPrefix.scrollToPosition(cloudPrefixAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showCreateDirectoryView() {
        // The same InputDialog serves both create and rename. Its hint and click listener are
        // reset on each opening so the last caller decides what the confirm button does.
        if (inputDialog == null) {
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        }
        inputDialog.setHint("请输入文件名");
        inputDialog.setOnDialogViewClickListener(v -> {
            String content = inputDialog.getContent();
            if (TextUtils.isEmpty(content)) {
                message("文件名称不能为空");
                return;
            }
            // Rejects "/" and "|", which createNewDirectory writes into the key as separators, as
            // well as "." and space.
            if (content.contains("/") || content.contains("|") || content.contains(".") || content.contains(" ")) {
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            // An empty type means createNewDirectory adds no type segment to the key.
            createNewDirectory(content, "");
        });
        inputDialog.show();
    }

    @Override
    public void showSortView() {
        if (sortDialog == null) {
            sortDialog = new SortDialog(Objects.requireNonNull(getContext()), this);
        }
        sortDialog.show();
    }

    @Override
    public void createNewDirectory(String dirName, String type) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (totalNum >= 800) {
            showToast("单个目录文件不能超过800个,请选择其他目录!");
            return;
        }
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            showToast("错误:当前状态不能创建文件夹!");
            return;
        }

        // The key is built as prefix + name + an optional "|" + type + "|D" + milliseconds + "|U"
        // + user name + "/". For example, prefix "docs/", name "plan", no type, time 123 and user
        // "u1" give "docs/plan|D123|Uu1/".
        String newName = prefix + dirName;
        if (!TextUtils.isEmpty(type)) {
            newName = newName +"|";
            newName = newName + type;
        }
        newName = newName +"|";
        newName = newName + "D";
        newName = newName + System.currentTimeMillis();

        newName = newName +"|";
        newName = newName + "U";
        newName = newName + MemberInfo.getInstance().getUserName();
        newName = newName + "/";
        mPresenter.createNewDirectory(newName, false);
    }

    @Override
    public List<EntityCloudObject> getCurrentObjectList() {
        return cloudObjectAdapter == null ? null : cloudObjectAdapter.getData();
    }

    @Override
    public List<EntityCloudObject> getCurrentTotalObjectList() {
        return cloudObjectList;
    }

    @Override
    public List<EntityCloudObject> getSelectObjectList() {
        return selectObjectList;
    }

    @Override
    @Deprecated
    public void checkAllOrNone(boolean checkEnable) {

    }

    @Override
    public void selectItem(EntityCloudObject selectObject, int position) {
        if (selectObjectList == null) {
            selectObjectList = new ArrayList<>();
        }

        if (!selectObject.isChecked()) {
            selectObjectList.add(selectObject);
        } else {
            int index = selectObjectList.indexOf(selectObject);
            if (index != -1) {
                selectObjectList.remove(index);
            }
        }
        selectObject.setChecked(!selectObject.isChecked());
        if (position != -1) {
            cloudObjectAdapter.notifyItemChanged(position);
            editView.updateEditView();
        }
    }

    @Override
    public void enterEditMode(int currentPosition) {
        if (isEdit) {
            return;
        }
        ibCreateFolder.setVisibility(View.GONE);
        ibUpload.setVisibility(View.GONE);

        isEdit = true;
        cloudObjectAdapter.setCheckEnable(true);
        editView.setVisibility(View.VISIBLE);

        if (selectObjectList == null) {
            selectObjectList = new ArrayList<>();
        }
        if (selectObjectList.size() > 0) {
            selectObjectList.clear();
        }
    }

    @Override
    public void exitEditMode() {
        if (!isEdit) {
            return;
        }
        initUserOperationPermission();
        isEdit = false;
        cloudObjectAdapter.setCheckEnable(false);
        editView.setVisibility(View.GONE);
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject selectObject : selectObjectList) {
                selectObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void showDeleteObjectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        builder.setTitle("删除");
        builder.setMessage("确定删除文件?该操作不可恢复");
        builder.setPositiveButton("删除", (dialog, which) -> deleteObjectList()).setNegativeButton("取消", null).show();
    }

    /**
     * Needs permission and at least one selected object. deleteObjectListComplete reloads the
     * folder and leaves edit mode on success.
     */
    @Override
    public void deleteObjectList() {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (selectObjectList != null && selectObjectList.size() > 0) {
            mPresenter.deleteObjectList(selectObjectList);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "请选择需要删除的文件!");
        }
    }

    @Override
    public void enterPasteMode(boolean isMoveMode) {
        if (isPaste) {
            return;
        }
        initUserOperationPermission();
        isPaste = true;
        isEdit = false;
        cloudObjectAdapter.setCheckEnable(false);
    }

    @Override
    public void exitPasteMode() {
        if (!isPaste) {
            return;
        }
        isPaste = false;
        editView.setVisibility(View.GONE);
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject selectObject : selectObjectList) {
                selectObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void pasteObjectList(boolean isMove) {
        // The destination is the current prefix, so the folder being viewed when paste is
        // confirmed receives the objects.
        mPresenter.pasteObjectList(selectObjectList, prefix, isMove);
    }

    @Override
    public void pasteComplete(boolean isMove, boolean success, String message) {
        // On failure the fragment stays in paste mode and keeps the selection so the paste can be
        // tried again. The folder is reloaded either way.
        hidePastingView();
        if (success) {
            showToast(isMove ? "文件移动完成" : "文件复制完成");
            exitPasteMode();
        } else {
            if (TextUtils.isEmpty(message)) {
                showToast(isMove ? "文件移动出错" : "文件复制出错");
            } else {
                showToast(message);
            }
        }
        mPresenter.listObjects(prefix, null, null);
    }

    @Override
    public void deleteObjectListComplete(boolean success) {
        showToast(success ? "删除文件成功!" : "删除文件遇到问题!!!");
        if (success) {
            mPresenter.listObjects(prefix, null, null);
            exitEditMode();
        }
    }

    /**
     * The hint shows the current name. For a file, the name is cut at the last occurrence of its
     * postfix; if getPostfix returned ".mp4" for "clip.mp4", the hint would be "clip".
     */
    @Override
    public void showRenameDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        }
        String hint = "请输入文件名";
        if (getSelectObjectList() != null && getSelectObjectList().size() == 1) {
            EntityCloudObject cloudObject = getSelectObjectList().get(0);
            if (cloudObject instanceof CloudObjectFile) {
                CloudObjectFile cloudObjectFile = (CloudObjectFile) cloudObject;
                String fileName = cloudObjectFile.getName();
                int lastIndex = fileName.lastIndexOf(cloudObjectFile.getPostfix());
                fileName = fileName.substring(0, lastIndex);
                hint = fileName;
            } else {
                hint = cloudObject.getName();
            }
        }
        inputDialog.setHint(hint);
        inputDialog.setOnDialogViewClickListener(v -> {
            String content = inputDialog.getContent();
            if (TextUtils.isEmpty(content)) {
                message("文件名称不能为空");
                return;
            }
            if (content.contains("/") || content.contains("|") || content.contains(".") || content.contains(" ")) {
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            renameObject(content);
        });
        inputDialog.show();
    }

    @Override
    public void renameObject(String newName) {
        // Acts only when exactly one object is selected; any other count is silently ignored.
        if (selectObjectList != null && selectObjectList.size() == 1) {
            EntityCloudObject cloudObject = selectObjectList.get(0);
            mPresenter.renameObject(cloudObject, newName);
        }
    }

    @Override
    public void renameObjectComplete(boolean success, String errorMessage) {
        if (success) {
            message("重命名成功");
            exitEditMode();
            mPresenter.listObjects(prefix, null, null);
        } else {
            message("重命名失败:" + errorMessage);
        }
    }

    @Override
    public void downloadObjectList() {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            if (selectObjectList.size() > 9) {
                message("单次最大仅支持下载9个文件!");
                return;
            }
            for (EntityCloudObject object : selectObjectList) {
                // 1 为文件夹
                if (object.getItemType() == 1) {
                    message("不能下载文件夹!");
                    return;
                }
            }
            // 1 仅下载
            mPresenter.copyShareObjectList(selectObjectList, 1);
        } else {
            message("还没有选择要下载的文件!");
        }
    }

    @Override
    public void shareObjectList() {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            if (selectObjectList.size() > 9) {
                message("单次最大仅支持分享9个文件!");
                return;
            }
            for (EntityCloudObject object : selectObjectList) {
                // 1 为文件夹
                if (object.getItemType() == 1) {
                    message("不能分享文件夹!");
                    return;
                }
            }
            // 0 分享
            mPresenter.copyShareObjectList(selectObjectList, 0);
        } else {
            message("还没有选择要分享的文件!");
        }
    }

    @Override
    public void prepareShareObjectComplete(int shareType) {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            List<CustomCloudFileContent> dataList = new ArrayList<>();
            for (EntityCloudObject object : selectObjectList) {
                CustomCloudFileContent data = new CustomCloudFileContent();
                if (object instanceof CloudObjectDirectory) {
                    continue;
                }
                CloudObjectFile cloudObjectFile = (CloudObjectFile) object;
                data.key = hostDomain + "share" + "/" + rootObjectKey + "/" + object.getName();
                if (cloudObjectFile.isImage()) {
                    data.contentType = "image";
                } else if (cloudObjectFile.isVideo) {
                    data.contentType = "video";
                } else {
                    data.contentType = "file";
                }
                data.fileSize = cloudObjectFile.getSize();
                data.fileName = cloudObjectFile.getName();
                dataList.add(data);
            }

            if (shareType == 0) {
                if (dataList.size() > 0) {
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildCloudFileMessage(dataList));
                    startActivity(new Intent(getContext(), ChooseConversationActivity.class));
                }
            } else if (shareType == 1) {
                if (dataList.size() > 0) {
                    mPresenter.downloadObjectList(dataList);
                    startActivity(new Intent(getContext(), DownloadedActivity.class));
                }
            }
            exitEditMode();
        }
    }


    @Override
    @Deprecated
    public void close() {

    }

    @Override
    public void selectVideo() {
        // maxNum 1 limits the picker to a single video, and onActivityResult reads only the first
        // one.
        startActivityForResult(new Intent(getContext(), VideoActivity.class).putExtra("maxNum", 1), REQUEST_CODE_VIDEO);
    }

    @Override
    public void selectPicture() {
        Intent intent = new Intent(getContext(), MultipleAlbumsActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PICTURE);
    }

    @Override
    public void selectDocument() {
        startActivityForResult(new Intent(getContext(), DocumentActivity.class), REQUEST_CODE_DOCUMENT);
    }

    @Override
    public void uploadVideo(String path, String fileName) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        // With 799 items one more is allowed, since 799 + 1 is not above 800; with 800 the upload
        // is refused.
        if (totalNum + 1 > 800) {
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        // replaceAll with a single space removes every space, so "my clip.mp4" becomes
        // "myclip.mp4". Other whitespace stays.
        if (fileName.contains(" ")) {
            fileName = fileName.replaceAll(" ", "");
        }
        mPresenter.uploadVideo(prefix, path, fileName);
    }

    @Override
    public void uploadPicture(List<String> paths) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        // The whole batch must fit: with 795 items, 6 pictures give 801 and are refused, while 5
        // are accepted.
        if (totalNum + paths.size() > 800) {
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        mPresenter.uploadPictures(prefix, paths);
    }

    @Override
    public void updateUploadProgress(int total, int progress, String progressText) {
        if (cloudUploadProgressDialog == null) {
            cloudUploadProgressDialog = new CloudUploadProgressDialog();
        }
        getChildFragmentManager().executePendingTransactions();
        if (!cloudUploadProgressDialog.isShowing() && !cloudUploadProgressDialog.isAdded()) {
            cloudUploadProgressDialog.show(getChildFragmentManager(), "CloudUploadProgressDialog");
        }
        cloudUploadProgressDialog.updateProgress(total, progress, progressText);
    }

    @Override
    public void uploadComplete(boolean success) {
        // Closes the progress dialog and reloads the folder whether the upload succeeded or
        // failed.
        if (cloudUploadProgressDialog != null) {
            cloudUploadProgressDialog.dismiss();
        }
        mPresenter.listObjects(prefix, null, null);
        message(success ? "上传完成!" : "上传失败!");
    }


    /**
     * 文件夹子项点击
     *
     * @param adapter  适配器
     * @param view     点击视图
     * @param position 点击下标
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap within 100 ms of the last accepted tap is dropped, and only accepted taps move the
        // timestamp. The bounds check guards against data replaced since the row was drawn.
        long currentTime = System.currentTimeMillis(); //时间戳
        if (currentTime - clickLastTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        clickLastTime = currentTime;
        if (cloudObjectAdapter.getData() == null || cloudObjectAdapter.getData().size() <= position) {
            return;
        }
        EntityCloudObject object = cloudObjectAdapter.getData().get(position);
        if (object == null) {
            return;
        }

        // 1 文件夹 2 文件 3 网页资源
        if (isEdit && object.getItemType() != 3) {
            selectItem(object, position);
            return;
        }

        switch (object.getItemType()) {
            case 1:
                // A folder's key becomes the next prefix to list.
                mPresenter.listObjects(object.getKey(), null, null);
                break;
            case 2:
                if (isPaste) {
                    return;
                }
                CloudObjectFile cloudObjectFile = (CloudObjectFile) object;
                if (cloudObjectFile.isImage()) {
                    // Collects every image in the displayed, possibly filtered, list and opens the
                    // preview at the tapped one's index among them. For [folder, a.jpg, doc,
                    // b.jpg], tapping b.jpg gives images [a, b] and position 1.
                    List<EntityCloudObject> list = cloudObjectAdapter.getData();
                    List<CloudObjectFile> resourceList = new ArrayList<>();
                    List<ImageBody> bodyList = new ArrayList<>();
                    for (EntityCloudObject entityCloudObject : list) {
                        if (!(entityCloudObject instanceof CloudObjectFile)) {
                            continue;
                        }
                        CloudObjectFile resourceFile = (CloudObjectFile) entityCloudObject;
                        if (resourceFile.isImage()) {
                            resourceList.add(resourceFile);
                            bodyList.add(resourceFile.createImageBody());
                        }
                    }
                    ImageBodyDataHolder.getInstance().setData(bodyList);
                    boolean extraOperateEnable;
                    // Extra preview operations are off when there is no CloudInfo or the cloud
                    // type is 2.
                    if (cloudInfo == null || cloudInfo.type == 2) {
                        extraOperateEnable = false;
                    } else {
                        extraOperateEnable = true;
                    }
                    startActivity(new Intent(getContext(), ImageResourcePreviewActivity.class).putExtra("position",
                            resourceList.indexOf(cloudObjectFile)).putExtra("holderName", "imageBody")
                            .putExtra("extraOperateEnable",extraOperateEnable));
                } else if (cloudObjectFile.isVideo) {
                    // Videos and other files are opened by URL, built as hostDomain followed by
                    // the object key.
                    startActivity(new Intent(getContext(), SimpleNiceVideoPlayActivity.class)
                            .putExtra("videoUrl", hostDomain + cloudObjectFile.getKey()));
                } else {
                    startActivity(new Intent(getContext(), FileContentPreviewActivity.class)
                            .putExtra("fileUrl", hostDomain + cloudObjectFile.getKey())
                            .putExtra("fileName", cloudObjectFile.getName())
                            .putExtra("fileSize", cloudObjectFile.getSize()));
                }
                break;
            case 3:
                CloudObjectResource resource = (CloudObjectResource) object;
                resource.nav(getActivity());
                break;
        }
    }

    /**
     * 文件夹子项长按
     *
     * @param adapter  适配器
     * @param view     点击view
     * @param position 点击位置
     * @return 是否拦截
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns true on every path. Long presses are throttled like taps but with their own
        // timestamp.
        long currentTime = System.currentTimeMillis(); //时间戳
        if (currentTime - longClickLastTime < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        longClickLastTime = currentTime;
        // Edit mode starts by long press only for cloud type 1 or 3, on an item that is not a web
        // resource, and outside edit and paste modes.
        if (cloudInfo == null) {
            return true;
        }
        if (cloudInfo.type != 1 && cloudInfo.type != 3) {
            return true;
        }
        EntityCloudObject object = cloudObjectAdapter.getData().get(position);
        if (object == null || object.getItemType() == 3) {
            return true;
        }
        if (isEdit) {
            return true;
        }
        if (isPaste) {
            return true;
        }
        enterEditMode(position);

        if (cloudObjectAdapter.getData() == null || cloudObjectAdapter.getData().size() <= position) {
            return true;
        }
        // The pressed item becomes the first selection of the new edit session.
        selectItem(object, position);
        return true;
    }

    @OnClick({R.id.ib_back, R.id.ib_create_folder, R.id.ib_change_layout, R.id.ib_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBack();
                break;
            case R.id.ib_create_folder:
                showCreateDirectoryView();
                break;
            case R.id.ib_change_layout:
                // Switches between a list and a 4-column grid. Because the adapter takes the
                // layout tag in its constructor, a new adapter is built around the currently
                // displayed data, and it gets its listeners and check state from isEdit back.
                List<EntityCloudObject> objectList;
                if (layoutManagerTag == 0) {
                    layoutManagerTag = 1;
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout);
                    linearLayoutManager = new GridLayoutManager(getContext(), 4);
                    recyclerView.setLayoutManager(linearLayoutManager);
                } else {
                    layoutManagerTag = 0;
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout_grid);
                    linearLayoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                if (cloudObjectAdapter == null) {
                    break;
                }
                objectList = cloudObjectAdapter.getData();
                cloudObjectAdapter = new CloudObjectAdapter(objectList, layoutManagerTag);
                recyclerView.setAdapter(cloudObjectAdapter);
                cloudObjectAdapter.setEnableLoadMore(false);
                cloudObjectAdapter.bindToRecyclerView(recyclerView);
                cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
                cloudObjectAdapter.setOnItemClickListener(this);
                cloudObjectAdapter.setOnItemLongClickListener(this);
                cloudObjectAdapter.setCheckEnable(isEdit);
                break;
            case R.id.ib_upload:
                PopupMenu popupMenu = new PopupMenu(Objects.requireNonNull(getContext()), view);
                Menu menu = popupMenu.getMenu();
                menu.add("上传图片");
                menu.add("上传视频");
                menu.add("上传文档");
                // Menu items are matched by title text, so these case labels must stay identical
                // to the strings passed to menu.add.
                popupMenu.setOnMenuItemClickListener(item -> {
                    String title = item.getTitle().toString();
                    switch (title) {
                        case "上传图片":
                            selectPicture();
                            break;
                        case "上传视频":
                            selectVideo();
                            break;
                        case "上传文档":
                            selectDocument();
                            break;
                    }

                    return true;
                });
                popupMenu.show();
                break;
        }
    }

    /**
     * In edit mode, back only leaves edit mode. Otherwise it removes the last crumb from the
     * breadcrumb adapter's own list and lists the remaining path; at one crumb or none it does
     * nothing.
     */
    private void onBack() {
        if (isEdit) {
            exitEditMode();
            return;
        }
        List<CloudPrefix> list = cloudPrefixAdapter != null ? cloudPrefixAdapter.getData() : null;
        if (list == null || list.size() <= 1) {
            return;
        }
        list.remove(list.size() - 1);
        mPresenter.listObjectsWithPrefixList(list, null, null);
    }

    /**
     * Dialogs are detached and dropped with the view, so the next view builds new ones with a
     * fresh context.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (inputDialog != null) {
            inputDialog.detach();
            inputDialog = null;
        }
        if (sortDialog != null) {
            sortDialog.detach();
            sortDialog = null;
        }
    }

    /**
     * Requires a non-empty user name, role 1 or 4, and a CloudInfo of type 1 or 3. It shows the
     * failure toast itself and returns false.
     */
    private boolean checkMemberPermission() {
        if (TextUtils.isEmpty(MemberInfo.getInstance().getUserName())) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (MemberInfo.getInstance().getRoleId() != 1 && MemberInfo.getInstance().getRoleId() != 4) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (cloudInfo == null) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (cloudInfo.type == 1 || cloudInfo.type == 3) {
            return true;
        }
        showToast("身份验证失败,请从新登录");
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results with no data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_VIDEO:
                List<VideoBean> videos = (List<VideoBean>) data.getSerializableExtra("videos");
                if (videos != null && videos.size() > 0) {
                    VideoBean video = videos.get(0);
                    // The first selected video must exist and be smaller than 1024 × 1024 × 1024
                    // bytes (1 GiB); a file of exactly that size is refused.
                    File file = new File(video.path);
                    if (!file.exists()) {
                        message("选择的文件不存在");
                        return;
                    }
                    if (file.length() >= 1024 * 1024 * 1024) {
                        message("单个文件不能超过1GB");
                        return;
                    }
                    uploadVideo(video.path, file.getName());
                }
                break;
            case REQUEST_CODE_PICTURE:
                List<String> paths = data.getStringArrayListExtra("images");
                if (paths != null && paths.size() > 0) {
                    uploadPicture(paths);
                }
                break;
            case REQUEST_CODE_DOCUMENT:
                ArrayList<String> files = data.getStringArrayListExtra("filePaths");
                if (files != null && files.size() > 0) {
                    // Documents are checked here rather than in an upload method: the 800 limit
                    // comes first, then permission, and then the presenter uploads into the
                    // current prefix.
                    if (totalNum + files.size() > 800) {
                        message("单个目录文件总数不能超过800个,请选择其他目录上传!");
                        return;
                    }
                    if (!checkMemberPermission()) {
                        showToast("身份验证失败,请从新登录");
                        return;
                    }
                    mPresenter.uploadDocument(prefix, files);
                }
                break;
        }

    }
}
