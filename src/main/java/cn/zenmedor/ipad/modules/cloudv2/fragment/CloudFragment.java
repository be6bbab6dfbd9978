/*
 * Shows an organisation cloud drive as a horizontal breadcrumb row of prefixes above a list of
 * directories, files and resource entries, both filled by CloudPresenter through the CloudView
 * callbacks. User actions (taps, back, breadcrumbs, create, upload, rename, delete, paste, share,
 * download) are checked here and handed to the presenter, which answers through showObjectList,
 * showPrefixList or a completion callback. Shared state includes the current prefix, the open
 * cloudInfo that gates buttons and permissions, totalNum for the 800-item limit, and the edit and
 * paste flags with selectObjectList.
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
import cn.zenmedor.ipad.modules.cloudv2.presenter.CloudPresenter;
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
public class CloudFragment extends BaseFragmentLazy<CloudPresenter> implements CloudView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, OnRefreshListener {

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

    private CloudPrefixAdapter cloudPrefixAdapter;
    private CloudObjectAdapter cloudObjectAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Key prefix of the folder currently listed. While it is empty, sorting, folder creation,
     * pasting and scroll-position saving are all refused.
     */
    private String prefix;
    /**
     * Cloud entry opened from a resource item, or null on the home listing. Its type and host
     * drive button visibility, permission checks, long-press editing and preview URLs.
     */
    private CloudInfo cloudInfo;
    /**
     * Entries received through setArguments and passed to the presenter when it is built in
     * initData.
     */
    private List<CloudInfo> cloudInfos;
    /**
     * True while rows show checkboxes and taps toggle selection instead of opening items.
     */
    private boolean isEdit;
    /**
     * True while a selection is kept for pasting and the user navigates to a target folder.
     * enterPasteMode clears isEdit when it sets this flag.
     */
    private boolean isPaste;
    /**
     * Full listing last delivered for the current prefix. Filtering and searching read from it,
     * while the adapter may show only a subset.
     */
    private List<EntityCloudObject> cloudObjectList;
    /**
     * Objects chosen in edit mode, created lazily. Delete, rename, paste, share and download all
     * read this same list.
     */
    private List<EntityCloudObject> selectObjectList;
    private SortDialog sortDialog;
    /**
     * Item count delivered with the current listing, compared with 800 before creating a folder or
     * uploading.
     */
    private int totalNum;
    private CloudPasteDialog cloudPasteDialog;
    private CloudUploadProgressDialog cloudUploadProgressDialog;
    private InputDialog inputDialog;
    /**
     * Minimum gap in milliseconds between two accepted taps, and separately between two accepted
     * long presses.
     */
    private final static int FAST_CLICK_DELAY_TIME = 100;
    private long clickLastTime;
    private long longClickLastTime;
    /**
     * 0 for the linear list and 1 for the 4-column grid. The value is passed to every
     * CloudObjectAdapter created here.
     */
    private int layoutManagerTag;
    // scroll position remembered per prefix
    private HashMap<String, PrefixPreviewLocation> locationMaps = new HashMap<>();

    @Override
    public void setArguments(@Nullable Bundle args) {
        // A null bundle leaves cloudInfos as it was.
        super.setArguments(args);
        if (args != null)
            cloudInfos = (List<CloudInfo>) args.getSerializable("cloudInfos");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_v2_common;
    }

    @Override
    protected void initView() {
        // Kept in a field rather than a local because the scroll listener and showObjectList read
        // positions through it. The grid toggle later replaces it with a GridLayoutManager.
        editView.setOrganization(true);
        editView.setPersonCloudView(this);
        initUserOperationPermission();
        obtainErrorView.setPersonCloudView(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops a row from flashing when selectItem calls
        // notifyItemChanged on it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerViewPrefix.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // On each scroll state change, stores the first attached child's adapter position and top
        // offset under the current prefix. Example: with item 12 scrolled 30px above the top edge,
        // it saves lastPosition 12 and lastOffset -30, which showObjectList later feeds to
        // scrollToPositionWithOffset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View view = linearLayoutManager.getChildAt(0);
                if (TextUtils.isEmpty(prefix))
                    return;
                if (view != null) {
                    PrefixPreviewLocation prefixPreviewLocation = new PrefixPreviewLocation();
                    prefixPreviewLocation.lastOffset = view.getTop();
                    prefixPreviewLocation.lastPosition = linearLayoutManager.getPosition(view);
                    locationMaps.put(prefix, prefixPreviewLocation);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Create and upload appear only when a cloudInfo is open, its type is 1 or 3, and the member
     * role id is 1 or 4; every other case hides both. Re-run whenever cloudInfo changes or edit
     * mode ends, since enterEditMode hides the two buttons.
     */
    private void initUserOperationPermission() {
        if (null == cloudInfo) {
            ibCreateFolder.setVisibility(View.GONE);
            ibUpload.setVisibility(View.GONE);
        } else {
            if (cloudInfo.type != 1 && cloudInfo.type != 3) {
                ibCreateFolder.setVisibility(View.GONE);
                ibUpload.setVisibility(View.GONE);
            } else {
                //非管理员权限
                if (MemberInfo.getInstance().getRoleId() != 1 && MemberInfo.getInstance().getRoleId() != 4) {
                    ibCreateFolder.setVisibility(View.GONE);
                    ibUpload.setVisibility(View.GONE);
                } else {
                    ibCreateFolder.setVisibility(View.VISIBLE);
                    ibUpload.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The presenter is built here from the argument list; initHome then requests the home
        // listing.
        mPresenter = new CloudPresenter(this, cloudInfos);
        mPresenter.initHome();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only closes the refresh header; this gesture requests no listing.
        refreshLayout.finishRefresh();
    }

    @Override
    public void obtainCloudError() {
        // Swaps the list for the error view. The next successful showObjectList swaps them back.
        showToast("出错了,请检查网络连接!");
        if (recyclerView.getVisibility() == View.VISIBLE)
            recyclerView.setVisibility(View.GONE);
        if (obtainErrorView.getVisibility() == View.GONE)
            obtainErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void retry() {
        // Reinitialises the open cloud from its bucket, prefix and host plus a trailing slash, or
        // reloads home when no cloud is open.
        if (null != cloudInfo) {
            mPresenter.init(cloudInfo.bucket, cloudInfo.prefix, cloudInfo.host + "/");
        } else {
            mPresenter.initHome();
        }
    }

    @Override
    public void showLoadingDialog(String message) {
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
        // Flushing pending transactions makes isAdded see a show that is still queued, so two
        // quick calls do not add the same dialog twice.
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
    public void createDirectory(boolean isSuccess) {
        showToast(isSuccess ? "创建文件夹成功" : "创建文件夹失败");
        // Only a successful create relists the current prefix, so the new folder appears.
        if (isSuccess)
            mPresenter.listObjects(prefix, null, null);
    }

    @Override
    public void sortFiltrateListObjectList(String metadataType, CloudSortType cloudSortType) {
        // Sorting is refused on the home listing and while the error view is showing.
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            showToast("错误:当前状态不能对文件进行排序!");
            return;
        }
        mPresenter.listObjects(prefix, metadataType, cloudSortType);
    }

    @Override
    @Deprecated
    public void showObjectList(List<EntityCloudObject> cloudObjectList, String prefix, String continuationToken, boolean isTruncated, boolean keepScroll) {
    }

    /**
     * 添加并更新列表
     *
     * @param cloudObjectList 列表
     * @param prefix          前缀
     */
    @Override
    public void showObjectList(List<EntityCloudObject> cloudObjectList, String prefix, int size) {
        // Prefix, count and full list are stored before any UI work, because search, filtering and
        // the 800 limit read them afterwards.
        this.prefix = prefix;
        this.totalNum = size;
        this.cloudObjectList = cloudObjectList;
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (obtainErrorView.getVisibility() == View.VISIBLE) {
            obtainErrorView.setVisibility(View.GONE);
        }
        // The adapter is created once, bound with the empty-folder view and both click listeners.
        // Later listings only replace its data.
        if (cloudObjectAdapter == null) {
            cloudObjectAdapter = new CloudObjectAdapter(cloudObjectList, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        } else {
            cloudObjectAdapter.setNewData(cloudObjectList);
        }
        // Restores the position saved by the scroll listener for this prefix, or goes to the top
        // for a folder not seen before. Layout manager exceptions are printed and otherwise
        // ignored.
        if (locationMaps.containsKey(prefix)) {
            PrefixPreviewLocation prefixPreviewLocation = locationMaps.get(prefix);
            try {
                linearLayoutManager.scrollToPositionWithOffset(prefixPreviewLocation.lastPosition, prefixPreviewLocation.lastOffset);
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
    public void showObjectList(List<EntityCloudObject> cloudObjectList) {
        // Unlike the three-argument overload, this one leaves prefix, totalNum and cloudObjectList
        // unchanged and always scrolls to the top.
        if (cloudObjectAdapter == null) {
            cloudObjectAdapter = new CloudObjectAdapter(cloudObjectList, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        } else {
            cloudObjectAdapter.setNewData(cloudObjectList);
        }
        try {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchObjectList(String key) {
        if (cloudObjectAdapter == null || cloudObjectList == null)
            return;
        // An empty key restores the full listing. Otherwise the presenter matches against
        // cloudObjectList, not against a filtered subset currently shown.
        if (TextUtils.isEmpty(key)) {
            cloudObjectAdapter.setNewData(cloudObjectList);
            return;
        }
        mPresenter.searchObjectList(cloudObjectList, key);
    }

    /**
     * Filters the stored full listing by file kind. Only CloudObjectFile instances are tested, so
     * directories and resources never pass the image, video or document filters. A filter string
     * outside the four cases leaves the shown data unchanged.
     */
    public void filterObjects(String filter) {
        if (cloudObjectAdapter == null || cloudObjectList == null)
            return;

        List<EntityCloudObject> filterList = new ArrayList<>();
        switch (filter) {
            case "all": {
                cloudObjectAdapter.setNewData(cloudObjectList);
                break;
            }
            case "image": {
                for (EntityCloudObject object : cloudObjectList) {
                    if (object instanceof CloudObjectFile && ((CloudObjectFile) object).isImage()) {
                        filterList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(filterList);
                break;
            }
            case "video": {
                for (EntityCloudObject object : cloudObjectList) {
                    if (object instanceof CloudObjectFile && ((CloudObjectFile) object).isVideo()) {
                        filterList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(filterList);
                break;
            }
            case "document": {
                for (EntityCloudObject object : cloudObjectList) {
                    if (object instanceof CloudObjectFile && ((CloudObjectFile) object).isDocument()) {
                        filterList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(filterList);
                break;
            }
        }
    }

    @Override
    @Deprecated
    public void checkAllOrNone(boolean checkAll) {
    }

    @Override
    public void showPrefixList(List<CloudPrefix> prefixList) {
        // Prepends a home crumb and attaches cloudInfo to the first real crumb. Example: the
        // presenter sends [a, b]; the row becomes [home, a carrying cloudInfo, b] and scrolls to
        // b. A null list yields just [home].
        CloudPrefix organizationPrefix = new CloudPrefix(true);
        if (null == prefixList)
            prefixList = new ArrayList<>();
        prefixList.add(0, organizationPrefix);
        if (prefixList.size() > 1)
            prefixList.get(1).setCloudInfo(cloudInfo);
        if (null == cloudPrefixAdapter) {
            cloudPrefixAdapter = new CloudPrefixAdapter(prefixList);
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
            cloudPrefixAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<CloudPrefix> data = cloudPrefixAdapter.getData();
                // Taps on the last crumb, or on any crumb when only home exists, are ignored.
                // Tapping home leaves both modes and clears cloudInfo before relisting home.
                // Tapping crumb i sends crumbs 1 to i: position 2 in [home, a, b, c] sends [a, b].
                if (position == data.size() - 1 || data.size() <= 1) {
                    return;
                }
                if (position == 0) {
                    exitEditMode();
                    exitPasteMode();
                    cloudInfo = null;
                    mPresenter.initHome();
                    initUserOperationPermission();
                } else {
                    List<CloudPrefix> list = data.subList(1, position + 1);
                    mPresenter.listObjectsWithPrefixList(list, null, null);
                }
            });
        }
        cloudPrefixAdapter.setNewData(prefixList);
        try {
            recyclerViewPrefix.scrollToPosition(cloudPrefixAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public void close() {
    }

    @Override
    public void showCreateDirectoryView() {
        if (null == inputDialog)
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        inputDialog.setHint("请输入文件名");
        inputDialog.setOnDialogViewClickListener(view -> {
            String directoryName = inputDialog.getContent();
            if (TextUtils.isEmpty(directoryName)) {
                message("文件名称不能为空");
                return;
            }
            // Slash and pipe are rejected because createNewDirectory uses them as separators in
            // the object key; dots and spaces are rejected as well.
            if (directoryName.contains("/") || directoryName.contains("|") || directoryName.contains(".") || directoryName.contains(" ")) {
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            createNewDirectory(directoryName, "");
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
    public void createNewDirectory(String directoryName, String metadataType) {
        // Checks run in order: member permission, the 800-item limit, then a non-empty prefix with
        // the error view hidden.
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (totalNum >= 800) {
            showToast("单个目录文件不能超过800个,请选择其他目录!");
            return;
        }
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            showToast("当前页面不能创建文件夹!");
            return;
        }
        // Example: prefix "a/", name "x", empty metadataType gives "a/x|D<millis>|U<userName>/".
        // With metadataType "T01" it gives "a/x|T01|D<millis>|U<userName>/". The trailing "/"
        // marks a directory key.
        String endKey = prefix + directoryName;
        if (!TextUtils.isEmpty(metadataType)) {
            endKey += "|";
            endKey += metadataType;
        }
        endKey += "|";
        endKey += "D";
        endKey += System.currentTimeMillis();
        endKey += "|";
        endKey += "U";
        endKey += MemberInfo.getInstance().getUserName();
        endKey += "/";
        mPresenter.createNewDirectory(endKey, false);
    }

    @Override
    public List<EntityCloudObject> getCurrentObjectList() {
        // Returns what the adapter currently shows, which may be a filtered or searched subset, or
        // null before the first listing.
        if (cloudObjectAdapter == null) {
            return null;
        }
        return cloudObjectAdapter.getData();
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
    public void selectItem(EntityCloudObject entityCloudObject, int position) {
        if (selectObjectList == null) {
            selectObjectList = new ArrayList<>();
        }
        // Toggles by the current checked flag: unchecked objects are appended, checked ones
        // removed by an equals lookup, and then the flag flips.
        if (!entityCloudObject.isChecked()) {
            selectObjectList.add(entityCloudObject);
        } else {
            int index = selectObjectList.indexOf(entityCloudObject);
            if (index != -1) {
                selectObjectList.remove(index);
            }
        }
        entityCloudObject.setChecked(!entityCloudObject.isChecked());
        // A position of -1 updates only the model and the selection, without redrawing the row or
        // the edit bar.
        if (position == -1) {
            return;
        }
        cloudObjectAdapter.notifyItemChanged(position);
        editView.updateEditView();
    }

    @Override
    public void enterEditMode(int position) {
        // Repeated calls while already editing do nothing. Otherwise it hides create and upload,
        // turns on checkboxes and starts with an empty selection.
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
        // Restores buttons, then unchecks every selected object before clearing the list so no
        // check marks stay behind in the model.
        initUserOperationPermission();
        isEdit = false;
        cloudObjectAdapter.setCheckEnable(false);
        editView.setVisibility(View.GONE);
        if (null != selectObjectList && selectObjectList.size() > 0) {
            for (EntityCloudObject cloudObject : selectObjectList) {
                cloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void showDeleteObjectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        builder.setTitle("删除");
        builder.setMessage("确定删除文件?该操作不可恢复");
        // Deletion runs only from the dialog's positive button.
        builder.setPositiveButton("删除", (dialog, which) -> deleteObjectList())
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void deleteObjectList() {
        // Needs permission and a non-empty selection; the presenter reports back through
        // deleteObjectListComplete.
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (selectObjectList == null || selectObjectList.size() <= 0) {
            ToastUtil.showToast(BasicApplication.getContext(), "请选择需要删除的文件!");
            return;
        }
        mPresenter.deleteObjectList(selectObjectList);
    }

    @Override
    public void enterPasteMode(boolean isMove) {
        // Keeps selectObjectList but clears isEdit and hides checkboxes, so directory taps
        // navigate to a destination while file taps do nothing while isPaste is set.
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
        // Unlike exitEditMode, this does not re-run initUserOperationPermission; it hides the edit
        // bar and unchecks and empties the selection.
        if (!isPaste) {
            return;
        }
        isPaste = false;
        editView.setVisibility(View.GONE);
        if (null != selectObjectList && selectObjectList.size() > 0) {
            for (EntityCloudObject cloudObject : selectObjectList) {
                cloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void pasteObjectList(boolean isMove) {
        if (TextUtils.isEmpty(prefix)) {
            showToast("不能粘贴到此处");
            return;
        }
        // Pastes the retained selection into whichever prefix is current at the moment of the
        // call.
        mPresenter.pasteObjectList(selectObjectList, prefix, isMove);
    }

    @Override
    public void pasteComplete(boolean isMove, boolean isSuccess, String msg) {
        // Relists the current prefix whatever the outcome. Only success leaves paste mode, so
        // after a failure the selection stays for another attempt.
        hidePastingView();
        if (isSuccess) {
            showToast(isMove ? "文件移动完成" : "文件复制完成");
            exitPasteMode();
        } else {
            if (TextUtils.isEmpty(msg)) {
                showToast(isMove ? "文件移动出错" : "文件复制出错");
            } else {
                showToast(msg);
            }
        }
        mPresenter.listObjects(prefix, null, null);
    }

    @Override
    public void deleteObjectListComplete(boolean isSuccess) {
        showToast(isSuccess ? "删除文件成功!" : "删除文件遇到问题!!!");
        if (isSuccess) {
            // The relist is requested first; exitEditMode then unchecks and clears the selection.
            mPresenter.listObjects(prefix, null, null);
            exitEditMode();
        }
    }

    @Override
    public void showRenameDialog() {
        if (null == inputDialog)
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        String hint;
        // With exactly one selected object, the hint is its name; for files the text is cut at the
        // last occurrence of getPostfix. Example: 'scan.v2.pdf' with postfix '.pdf' gives
        // 'scan.v2'. Any other selection size gets the generic hint.
        if (getSelectObjectList() == null || getSelectObjectList().size() != 1) {
            hint = "请输入文件名";
        } else {
            EntityCloudObject cloudObject = getSelectObjectList().get(0);
            if (cloudObject instanceof CloudObjectFile) {
                CloudObjectFile cloudObjectFile = (CloudObjectFile) cloudObject;
                String fileName = cloudObjectFile.getName();
                hint = fileName.substring(0, fileName.lastIndexOf(cloudObjectFile.getPostfix()));
            } else {
                hint = cloudObject.getName();
            }
        }
        inputDialog.setHint(hint);
        inputDialog.setOnDialogViewClickListener(view -> {
            String directoryName = inputDialog.getContent();
            if (TextUtils.isEmpty(directoryName)) {
                message("文件名称不能为空");
                return;
            }
            if (directoryName.contains("/") || directoryName.contains("|") || directoryName.contains(".") || directoryName.contains(" ")) {
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            renameObject(directoryName);
        });
        inputDialog.show();
    }

    @Override
    public void renameObject(String newObjectName) {
        // Works only with exactly one selected object; any other count returns silently.
        if (null == selectObjectList || selectObjectList.size() != 1)
            return;
        EntityCloudObject oldObject = selectObjectList.get(0);
        mPresenter.renameObject(oldObject, newObjectName);
    }

    @Override
    public void renameObjectComplete(boolean isSuccess, String message) {
        // Success leaves edit mode and relists; failure shows the returned message after the
        // failure prefix.
        if (isSuccess) {
            message("重命名成功");
            exitEditMode();
            mPresenter.listObjects(prefix, null, null);
        } else {
            message("重命名失败:" + message);
        }
    }

    @Override
    public void downloadObjectList() {
        // Accepts 1 to 9 selected files and rejects any directory. The type 1 passed on matches
        // the download branch of prepareShareObjectComplete.
        if (selectObjectList == null || selectObjectList.size() <= 0) {
            message("还没有选择要下载的文件!");
        } else if (selectObjectList.size() > 9) {
            message("单次最大仅支持下载9个文件!");
        } else {
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                // item type 1: directory
                if (entityCloudObject.getItemType() == 1) {
                    message("不能下载文件夹!");
                    return;
                }
            }
            mPresenter.copyShareObjectList(selectObjectList, 1);
        }
    }

    @Override
    public void shareObjectList() {
        // Same checks as download. Type 0 matches the share branch of prepareShareObjectComplete.
        if (selectObjectList == null || selectObjectList.size() <= 0) {
            message("还没有选择要分享的文件!");
        } else if (selectObjectList.size() > 9) {
            message("单次最大仅支持分享9个文件!");
        } else {
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                // item type 1: directory
                if (entityCloudObject.getItemType() == 1) {
                    message("不能分享文件夹!");
                    return;
                }
            }
            mPresenter.copyShareObjectList(selectObjectList, 0);
        }
    }

    @Override
    public void prepareShareObjectComplete(int type) {
        // Needs a selection and an open cloud. It builds one entry per selected file, skipping
        // directories, and ends by leaving edit mode.
        if (null == selectObjectList || selectObjectList.size() <= 0)
            return;
        if (null == cloudInfo)
            return;
        List<CustomCloudFileContent> customFileList = new ArrayList<>();
        for (EntityCloudObject entityCloudObject : selectObjectList) {
            CustomCloudFileContent customCloudFileContent = new CustomCloudFileContent();
            if (entityCloudObject instanceof CloudObjectDirectory) {
                continue;
            } else {
                CloudObjectFile cloudObjectFile = (CloudObjectFile) entityCloudObject;
                // Example: host 'h', cloud prefix 'p' and file 'a.jpg' give key 'h/share/p/a.jpg',
                // typed image.
                customCloudFileContent.key = cloudInfo.host + "/" + "share" + "/" + cloudInfo.prefix + "/" + entityCloudObject.getName();
                if (cloudObjectFile.isImage()) {
                    customCloudFileContent.contentType = "image";
                } else if (cloudObjectFile.isVideo) {
                    customCloudFileContent.contentType = "video";
                } else {
                    customCloudFileContent.contentType = "file";
                }
                customCloudFileContent.fileSize = cloudObjectFile.getSize();
                customCloudFileContent.fileName = cloudObjectFile.getName();
                customFileList.add(customCloudFileContent);
            }
        }
        // Type 0 stores the message and opens conversation choice; type 1 starts the download and
        // opens the downloaded-files screen. Neither happens with no files.
        if (type == 0) {
            if (customFileList.size() > 0) {
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildCloudFileMessage(customFileList));
                startActivity(new Intent(getContext(), ChooseConversationActivity.class));
            }
        } else if (type == 1) {
            if (customFileList.size() > 0) {
                mPresenter.downloadObjectList(customFileList);
                startActivity(new Intent(getContext(), DownloadedActivity.class));
            }
        }
        exitEditMode();
    }

    /**
     * Request codes for the three pickers, matched in onActivityResult.
     */
    private final int REQUEST_CODE_VIDEO = 66;

    @Override
    public void selectVideo() {
        startActivityForResult(new Intent(getContext(), VideoActivity.class).putExtra("maxNum", 9), REQUEST_CODE_VIDEO);
    }

    private final int REQUEST_CODE_PICTURE = 77;

    @Override
    public void selectPicture() {
        startActivityForResult(new Intent(getContext(), MultipleAlbumsActivity.class), REQUEST_CODE_PICTURE);
    }

    private final int REQUEST_CODE_DOCUMENT = 88;

    @Override
    public void selectDocument() {
        startActivityForResult(new Intent(getContext(), DocumentActivity.class), REQUEST_CODE_DOCUMENT);
    }

    @Override
    public void uploadVideo(String originalPath, String fileName) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        // One more item must keep the folder at or under 800; spaces are stripped from the file
        // name before upload.
        if (totalNum + 1 > 800) {
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        if (fileName.contains(" "))
            fileName = fileName.replaceAll(" ", "");
        mPresenter.uploadVideo(prefix, originalPath, fileName);
    }

    @Override
    public void uploadPicture(List<String> pictures) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        // Example: 795 items plus 6 pictures gives 801, which is over 800, so nothing uploads; 5
        // pictures would be allowed.
        if (totalNum + pictures.size() > 800) {
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        mPresenter.uploadPictures(prefix, pictures);
    }

    @Override
    public void updateUploadProgress(int total, int progress, String progressText) {
        // The dialog is created and shown on the first update and reused afterwards. Pending
        // transactions are flushed so isAdded sees a show that is still queued.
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
        // Dismisses progress and relists the prefix whatever the outcome before reporting it.
        if (cloudUploadProgressDialog != null) {
            cloudUploadProgressDialog.dismiss();
        }
        mPresenter.listObjects(prefix, null, null);
        message(success ? "上传完成!" : "上传失败!");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within 100 ms of the last accepted tap are dropped.
        long clickCurrentTime = System.currentTimeMillis();
        if ((clickCurrentTime - clickLastTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        clickLastTime = clickCurrentTime;
        if (cloudObjectAdapter.getData() == null || cloudObjectAdapter.getData().size() <= position)
            return;
        EntityCloudObject cloudObject = cloudObjectAdapter.getData().get(position);
        if (null == cloudObject)
            return;
        // In edit mode, taps on non-resource items toggle selection instead of opening them.
        if (isEdit && cloudObject.getItemType() != 3) {
            selectItem(cloudObject, position);
            return;
        }
        switch (cloudObject.getItemType()) {
            // directory
            case 1: {
                mPresenter.listObjects(cloudObject.getKey(), null, null);
                break;
            }
            // file
            case 2: {
                if (isPaste) {
                    break;
                }
                CloudObjectFile cloudObjectFile = (CloudObjectFile) cloudObject;
                if (cloudObjectFile.isImage()) {

                    // Collects every image file in the shown data into the shared holder and opens
                    // the previewer at the tapped image's index in that image-only list. Example:
                    // data [dir, img1, doc, img2] with img2 tapped gives position 1.
                    List<EntityCloudObject> allCloudObjectList = cloudObjectAdapter.getData();
                    List<CloudObjectFile> cloudObjectFileList = new ArrayList<>();
                    List<ImageBody> dataList = new ArrayList<>();
                    for (EntityCloudObject entityCloudObject : allCloudObjectList) {
                        if (!(entityCloudObject instanceof CloudObjectFile))
                            continue;
                        CloudObjectFile file = (CloudObjectFile) entityCloudObject;
                        if (!file.isImage())
                            continue;
                        cloudObjectFileList.add(file);
                        dataList.add(file.createImageBody());
                    }
                    ImageBodyDataHolder.getInstance().setData(dataList);

                    boolean extraOperatableEnable = true;
                    // Extra operations in the previewer are off on the home listing and for
                    // cloudInfo type 2.
                    if (null == cloudInfo || 2 == cloudInfo.type)
                        extraOperatableEnable = false;
                    startActivity(new Intent(getContext(), ImageResourcePreviewActivity.class)
                            .putExtra("position", cloudObjectFileList.indexOf(cloudObjectFile))
                            .putExtra("holderName", "imageBody")
                            .putExtra("extraOperateEnable", extraOperatableEnable));
                } else if (cloudObjectFile.isVideo) {
                    // Video and file URLs join the host and the object key with a slash; without
                    // an open cloud nothing opens.
                    if (null != cloudInfo) {
                        startActivity(new Intent(getContext(), SimpleNiceVideoPlayActivity.class)
                                .putExtra("videoUrl", cloudInfo.host + "/" + cloudObjectFile.getKey()));
                    }
                } else {
                    if (null != cloudInfo) {
                        startActivity(new Intent(getContext(), FileContentPreviewActivity.class)
                                .putExtra("fileUrl", cloudInfo.host + "/" + cloudObjectFile.getKey())
                                .putExtra("fileName", cloudObjectFile.getName())
                                .putExtra("fileSize", cloudObjectFile.getSize()));
                    }
                }
                break;
            }
            // resource
            case 3: {
                CloudObjectResource cloudObjectResource = (CloudObjectResource) cloudObject;
                // A resource carrying a cloudInfo becomes the open cloud: permissions are
                // recomputed and the presenter initialises its bucket, prefix and host. Otherwise
                // the resource navigates on its own from the activity.
                if (null != cloudObjectResource.getCloudInfo()) {
                    this.cloudInfo = cloudObjectResource.getCloudInfo();
                    initUserOperationPermission();
                    mPresenter.init(this.cloudInfo.bucket, this.cloudInfo.prefix, this.cloudInfo.host + "/");
                } else {
                    cloudObjectResource.nav(getActivity());
                }
                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Always returns true, so the long press is consumed. Editing starts only inside a cloud
        // of type 1 or 3, on a non-resource item, with neither mode active; the pressed item
        // becomes the first selection.
        long longClickCurrentTime = System.currentTimeMillis();
        if ((longClickCurrentTime - longClickLastTime) < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        longClickLastTime = longClickCurrentTime;
        if (null == cloudInfo)
            return true;
        if (cloudInfo.type == 1 || cloudInfo.type == 3) {
            EntityCloudObject cloudObject = cloudObjectAdapter.getData().get(position);
            if (null == cloudObject || cloudObject.getItemType() == 3)
                return true;

            if (isEdit) {
                return true;
            }
            if (isPaste) {
                return true;
            }
            enterEditMode(position);
            if (cloudObjectAdapter.getData() == null || cloudObjectAdapter.getData().size() <= position)
                return true;

            selectItem(cloudObject, position);
        }
        return true;
    }

    private void onBack() {
        // Back first leaves edit mode. Otherwise it removes the last crumb from the adapter's own
        // list: [home, a, b] becomes [home, a] and the presenter gets [a]. When only home remains,
        // the view resets to home and leaves paste mode.
        if (isEdit) {
            exitEditMode();
            return;
        }
        List<CloudPrefix> data = null;
        if (cloudPrefixAdapter != null) {
            data = cloudPrefixAdapter.getData();
        }
        if (data == null || data.size() <= 1) {
            return;
        }
        data.remove(data.size() - 1);
        if (data.size() <= 1) {
            cloudInfo = null;
            exitPasteMode();
            mPresenter.initHome();
            initUserOperationPermission();
        } else {
            List<CloudPrefix> list = data.subList(1, data.size());
            mPresenter.listObjectsWithPrefixList(list, null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both dialogs were built with this view's context; they are detached and dropped so the
        // next view creates new ones.
        if (null != inputDialog) {
            inputDialog.detach();
            inputDialog = null;
        }
        if (null != sortDialog) {
            sortDialog.detach();
            sortDialog = null;
        }
    }

    @OnClick({R.id.ib_back, R.id.ib_change_layout, R.id.ib_upload, R.id.ib_create_folder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBack();
                break;
            case R.id.ib_change_layout: {
                // Builds a fresh adapter over the shown data with the new tag and restores
                // listeners, the empty view and the checkbox state. The field named
                // linearLayoutManager then holds the grid manager, which the scroll listener and
                // restore code use.
                if (layoutManagerTag == 0) {
                    layoutManagerTag = 1;
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout);
                    linearLayoutManager = new GridLayoutManager(getContext(),4);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }else {
                    layoutManagerTag = 0;
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout_grid);
                    linearLayoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                }

                if (cloudObjectAdapter == null)
                    break;
                List<EntityCloudObject> data = cloudObjectAdapter.getData();
                cloudObjectAdapter = new CloudObjectAdapter(data,layoutManagerTag);
                recyclerView.setAdapter(cloudObjectAdapter);
                cloudObjectAdapter.setEnableLoadMore(false);
                cloudObjectAdapter.bindToRecyclerView(recyclerView);
                cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
                cloudObjectAdapter.setOnItemClickListener(this);
                cloudObjectAdapter.setOnItemLongClickListener(this);
                cloudObjectAdapter.setCheckEnable(isEdit);
                break;
            }
            case R.id.ib_create_folder:
                showCreateDirectoryView();
                break;
            case R.id.ib_upload:
                PopupMenu popup = new PopupMenu(Objects.requireNonNull(getContext()), view);
                Menu menu = popup.getMenu();
                menu.add("上传图片");
                menu.add("上传视频");
                menu.add("上传文档");
                // Items are matched by their title text, so the labels added above and the case
                // strings must stay identical.
                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getTitle().toString()) {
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
                popup.show();
                break;
        }
    }

    private boolean checkMemberPermission() {
        // Passes only with a non-empty user name, role id 1 or 4, and an open cloudInfo of type 1
        // or 3. Each failure shows the same message.
        if (TextUtils.isEmpty(MemberInfo.getInstance().getUserName())) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (MemberInfo.getInstance().getRoleId() != 1 && MemberInfo.getInstance().getRoleId() != 4) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (null == cloudInfo) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (cloudInfo.type != 1 && cloudInfo.type != 3) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and missing data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case REQUEST_CODE_VIDEO: {
                List<VideoBean> videoList = (List<VideoBean>) data.getSerializableExtra("videos");
                if (null == videoList || videoList.size() <= 0)
                    return;
                // Only the first returned video is uploaded, and only after its file is found on
                // disk.
                VideoBean videoBean = videoList.get(0);
                File videoFile = new File(videoBean.path);
                if (!videoFile.exists()) {
                    message("选择的文件不存在");
                    return;
                }
                uploadVideo(videoBean.path, videoFile.getName());
                break;
            }
            case REQUEST_CODE_PICTURE: {
                List<String> pictures = data.getStringArrayListExtra("images");
                if (null == pictures || pictures.size() <= 0)
                    return;
                uploadPicture(pictures);
                break;
            }
            case REQUEST_CODE_DOCUMENT: {
                ArrayList<String> documents = data.getStringArrayListExtra("filePaths");
                if (null == documents || documents.size() <= 0)
                    return;
                // Documents are checked against the 800 limit before permission; pictures and
                // videos are checked inside uploadPicture and uploadVideo, permission first.
                if (totalNum + documents.size() > 800) {
                    message("单个目录文件总数不能超过800个,请选择其他目录上传!");
                    return;
                }
                if (!checkMemberPermission()) {
                    showToast("身份验证失败,请从新登录");
                    return;
                }
                mPresenter.uploadDocument(prefix, documents);
                break;
            }
        }
    }
}
