/*
 * Shows the files, folders and resource entries of one cloud storage folder in a list or a
 * four-column grid, with a horizontal breadcrumb row of parent folders above it. Users with the
 * right role can create folders, upload, rename, delete, cut or copy and paste, share and
 * download. CloudPresenterV2 does the storage work and reports back through the view callbacks
 * (showObjectList, showPrefixList and the *Complete methods), which update the shared fields
 * prefix, totalNum, cloudObjectList and cloudInfo. The selection list and the isEdit, isCut and
 * isPaste flags decide what taps do. initData creates mPresenter, so it must run before any
 * handler that calls the presenter.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.H5WebUrlActivity;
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
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudObjectAdapterV2;
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudPrefixAdapter;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.exception.CantShareException;
import cn.zenmedor.ipad.modules.cloudv2.presenter.CloudPresenterV2;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudViewV2;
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
import cn.zenmedor.ipad.ui.dialog.CommonDialog;
import cn.zenmedor.ipad.ui.dialog.InputDialog;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.video.VideoValidator;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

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
 * Acts as its own child-click, long-click and pull-to-refresh listener; the adapter and refresh
 * layout are pointed at this instance in showObjectList, the layout switch and initView.
 */
public class CloudFragmentV2 extends BaseFragmentLazy<CloudPresenterV2> implements CloudViewV2, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    /**
     * 上一级的文件夹位置
     */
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
    @Bind(R.id.tvCreateNew)
    TextView tvCreateNew;
    @Bind(R.id.ib_upload)
    ImageView ibUpload;
    @Bind(R.id.tvUpload)
    TextView tvUpload;
    @Bind(R.id.edit_view)
    EditView editView;
    @Bind(R.id.ib_change_layout)
    ImageView ibChangeLayout;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvGridStyle)
    TextView tvGridStyle;
    @Bind(R.id.tvListStyle)
    TextView tvListStyle;
    @Bind(R.id.clEditModel)
    ConstraintLayout clEditModel;
    @Bind(R.id.clChangeShowStyle)
    ConstraintLayout clChangeShowStyle;
    @Bind(R.id.tvSelItemNum)
    TextView tvSelItemNum;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.tb_filter)
    TextView tb_filter;
    /**
     * Created on the first progress update and reused for later uploads; uploadComplete only
     * dismisses it.
     */
    private CloudUploadProgressDialog cloudUploadProgressDialog;
    private CloudPasteDialog cloudPasteDialog;
    /**
     * Key of the folder now shown, set only by the three-argument showObjectList. While it is
     * empty, sorting, creating folders, pasting and saving the scroll position are all refused.
     */
    private String prefix;
    /**
     * Holds whichever manager the list uses at the moment. The grid switch stores a
     * GridLayoutManager here, which is a subclass, so saving and restoring the scroll position
     * keep working in either layout.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * 内容列表的布局,0为列表布局,1为网格布局
     */
    private int layoutManagerTag;
    /**
     * 是否处于剪切模式
     */
    private boolean isCut;
    /**
     * 是否处于粘贴模式
     */
    private boolean isPaste;
    /**
     * Null until the first list arrives. The layout switch replaces it with a new adapter built on
     * the same data.
     */
    private CloudObjectAdapterV2 cloudObjectAdapter;
    /**
     * 存放选择的云文件列表
     */
    private List<EntityCloudObject> selectObjectList;
    /**
     * 是否处于编辑模式
     */
    private boolean isEdit;
    /**
     * 存放当前页面显示的文件和文件夹列表
     */
    private List<EntityCloudObject> cloudObjectList;
    private InputDialog inputDialog;
    private CloudPrefixAdapter cloudPrefixAdapter;
    /**
     * Entry count reported with the last listing. It is checked against the 800-entry limit before
     * a folder is created or anything is uploaded.
     */
    private int totalNum;
    private SortDialog sortDialog;
    /**
     * The cloud now open, or null on the home page. It is set when a resource entry with a
     * CloudInfo is tapped and cleared when the user returns home, and it drives both permission
     * checks and the URLs built for preview and share.
     */
    private CloudInfo cloudInfo;
    /**
     * Read from the arguments; passed to getCloudInfos and to the breadcrumb adapter.
     */
    private int orgType;
    /**
     * Separate timestamps for long clicks and child clicks, so each kind of click is debounced on
     * its own.
     */
    private long longClickLastTime;
    private long clickLastTime;
    /**
     * Milliseconds; a second click of the same kind within this gap is swallowed.
     */
    private static final int FAST_CLICK_DELAY_TIME = 100;  // 快速点击间隔
    private List<CloudInfo> cloudInfos;
    private CloudSortType documentSortType = CloudSortType.DOCUMENT_TYPE_ASC;

    /**
     * When the key is missing, orgType falls back to 0. A null bundle leaves the field at its
     * default of 0 too.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            orgType = args.getInt("orgType", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_v2;
    }

    @Override
    protected void initView() {
        editView.setOrganization(true);
        editView.setPersonCloudView(this);
        initUserOperationPermission();
        obtainErrorView.setPersonCloudView(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged in selectItem redraws a row in place
        // instead of cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerViewPrefix.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Whenever the scroll state changes, the adapter position and top offset of the first
        // attached child are saved under the current prefix. showObjectList restores them when the
        // same folder is listed again. Example: scroll folder A to row 20, open a subfolder, go
        // back, and A reopens at row 20.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View childAt = linearLayoutManager.getChildAt(0);
                if (TextUtils.isEmpty(prefix)) return;
                if (childAt != null) {
                    PrefixPreviewLocation prefixPreviewLocation = new PrefixPreviewLocation();
                    prefixPreviewLocation.lastOffset = childAt.getTop();
                    prefixPreviewLocation.lastPosition = linearLayoutManager.getPosition(childAt);
                    locationMaps.put(prefix, prefixPreviewLocation);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Every keystroke runs search, so the list filters while the user types; tb_search runs
        // the same path.
        etSearch.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search();
            }
        });

    }

    /**
     * Create and upload stay visible only when a cloud is open, its type is 1 or 3, its orgId
     * equals the member's orgId, and the member's role is 1 or 4. Example: type 3, same org, role
     * 2 hides both. Mode changes call this again to reapply the rule after hiding the buttons.
     */
    private void initUserOperationPermission() {
        if (cloudInfo == null) {
            tvCreateNew.setVisibility(View.GONE);
            tvUpload.setVisibility(View.GONE);
            return;
        }
        if (cloudInfo.type != 1 && cloudInfo.type != 3) {
            tvCreateNew.setVisibility(View.GONE);
            tvUpload.setVisibility(View.GONE);
            return;
        }
        if ((cloudInfo.orgId == MemberInfo.getInstance().getOrgId()) && (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4)) {
            tvCreateNew.setVisibility(View.VISIBLE);
            tvUpload.setVisibility(View.VISIBLE);
        } else {
            tvCreateNew.setVisibility(View.GONE);
            tvUpload.setVisibility(View.GONE);
        }
    }

    /**
     * Trimming makes a key of only spaces count as empty, which restores the full list.
     */
    private void search() {
        String trim = etSearch.getText().toString().trim();
        searchObjectList(trim);
    }


    /**
     * Scroll position per folder key, filled by the scroll listener and read by showObjectList.
     */
    private HashMap<String, PrefixPreviewLocation> locationMaps = new HashMap<>();

    /**
     * mPresenter is created here, and every method below that calls it depends on this having run.
     * The cloud list for orgType comes back through showCloudInfos.
     */
    @Override
    protected void initData() {
        mPresenter = new CloudPresenterV2(this);
        mPresenter.getCloudInfos(orgType);

    }

    /**
     * The list is not stored here; the presenter builds the home page from it.
     */
    @Override
    public void showCloudInfos(List<CloudInfo> cloudInfos) {
        mPresenter.initHome(cloudInfos);
    }

    /**
     * Ends the pull gesture at once without asking the presenter to reload.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }


    /**
     * Replaces the list with the error view. While the error view is visible, sorting and folder
     * creation are refused; the next three-argument showObjectList swaps the two back.
     */
    @Override
    public void obtainCloudError() {
        showToast("出错了,请检查网络连接!");
        if (recyclerView.getVisibility() == View.VISIBLE)
            recyclerView.setVisibility(View.GONE);
        if (obtainErrorView.getVisibility() == View.GONE) {
            obtainErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the root of the open cloud from cloudInfo.prefix, with a slash appended to the host,
     * and not the subfolder in prefix. With no cloud open it reloads the home page.
     */
    @Override
    public void retry() {
        if (cloudInfo != null) {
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


    /**
     * Reuses one dialog instance. Pending transactions are run first so that isAdded also reflects
     * a show() still queued; otherwise two quick calls could add the same dialog fragment twice.
     */
    @Override
    public void showPastingView(String title, String path) {
        if (cloudPasteDialog == null) {
            cloudPasteDialog = new CloudPasteDialog();
        }
        if (!TextUtils.isEmpty(title))
            cloudPasteDialog.setTitle(title);
        cloudPasteDialog.setPath(path);
        getChildFragmentManager().executePendingTransactions();
        if (!cloudPasteDialog.isShowing() && !cloudPasteDialog.isAdded())
            cloudPasteDialog.show(getChildFragmentManager(), "CloudPasteDialog");
    }

    @Override
    public void hidePastingView() {
        if (cloudPasteDialog != null)
            cloudPasteDialog.dismiss();
    }

    /**
     * The current folder is relisted only on success, so the new folder shows up in the list.
     */
    @Override
    public void createDirectory(boolean success) {
        showToast(success ? "创建文件夹成功" : "创建文件夹失败");
        if (success)
            mPresenter.listObjects(prefix, null, null);
    }

    /**
     * 云文件排序
     */
    @Override
    public void sortFiltrateListObjectList(String metadataType, CloudSortType sortType) {
        // Sorting needs an open folder and a list without error. The field prefix is the folder
        // relisted; the metadataType argument is passed on as the second value.
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            showToast("错误:当前状态不能对文件进行排序!");
            return;
        }
        mPresenter.listObjects(prefix, metadataType, sortType);
    }

    @Deprecated
    @Override
    public void showObjectList(List<EntityCloudObject> cloudObjectList, String prefix, String title, boolean isExtraCloudTitle, boolean isEndLoading) {

    }

    /**
     * Keeps the unfiltered list in cloudObjectList, which search and filter start from, while the
     * adapter may later hold a subset. After the data is in place, the saved scroll position for
     * this prefix is restored, or the list goes to the top for a folder not seen before; scroll
     * errors are printed and otherwise ignored.
     */
    @Override
    public void showObjectList(List<EntityCloudObject> cloudObjectList, String prefix, int totalNum) {
        this.prefix = prefix;
        this.totalNum = totalNum;
        this.cloudObjectList = cloudObjectList;
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (obtainErrorView.getVisibility() == View.VISIBLE) {
            obtainErrorView.setVisibility(View.GONE);
        }
        // The first list creates and wires the adapter; later lists swap its data and reattach it
        // to a rebuilt list. The same setup appears in the other showObjectList and in the layout
        // switch, so keep all three in step.
        if (cloudObjectAdapter == null) {
            cloudObjectAdapter = new CloudObjectAdapterV2(cloudObjectList, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemChildClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        } else {
            cloudObjectAdapter.setNewData(cloudObjectList);
            if (recyclerView.getAdapter() != cloudObjectAdapter) {
                recyclerView.setAdapter(cloudObjectAdapter);
            }
        }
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

    /**
     * 显示文件和文件夹列表
     */
    @Override
    public void showObjectList(List<EntityCloudObject> cloudObjectList) {
        if (cloudObjectAdapter == null) {
            cloudObjectAdapter = new CloudObjectAdapterV2(cloudObjectList, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemChildClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        } else {
            cloudObjectAdapter.setNewData(cloudObjectList);
            if (recyclerView.getAdapter() != cloudObjectAdapter) {
                recyclerView.setAdapter(cloudObjectAdapter);
            }
        }
        try {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchObjectList(String key) {
        if (cloudObjectAdapter == null || cloudObjectList == null) return;
        if (TextUtils.isEmpty(key))
            cloudObjectAdapter.setNewData(cloudObjectList);
        else {
            mPresenter.searchObjectList(cloudObjectList, key);
        }
    }

    /**
     * 过滤云文件
     */
    public void filterObjects(String key) {
        if (cloudObjectAdapter == null || cloudObjectList == null) return;
        List<EntityCloudObject> list = new ArrayList<>();
        switch (key) {
            case "all":
                cloudObjectAdapter.setNewData(cloudObjectList);
                break;
            case "video":
                for (EntityCloudObject entityCloudObject : cloudObjectList) {
                    if (entityCloudObject instanceof CloudObjectFile) if (((CloudObjectFile) entityCloudObject).isVideo())
                        list.add(entityCloudObject);

                }
                cloudObjectAdapter.setNewData(list);
                break;
            case "image":
                for (EntityCloudObject entityCloudObject : cloudObjectList) {
                    if (entityCloudObject instanceof CloudObjectFile) if (((CloudObjectFile) entityCloudObject).isImage())
                        list.add(entityCloudObject);

                }
                cloudObjectAdapter.setNewData(list);
                break;
            case "document":
                for (EntityCloudObject entityCloudObject : cloudObjectList) {
                    if (entityCloudObject instanceof CloudObjectFile) if (((CloudObjectFile) entityCloudObject).isDocument())
                        list.add(entityCloudObject);

                }
                cloudObjectAdapter.setNewData(list);
                break;
        }


    }

    /**
     * 显示文件夹层级列表
     */
    @Override
    public void showPrefixList(List<CloudPrefix> prefixList) {
        // The home entry is inserted at index 0 of the list passed in; a null list becomes just
        // the home entry. The first real folder, at index 1, receives the open cloudInfo.
        CloudPrefix homePrefix = new CloudPrefix(true);

        if (prefixList == null) {
            prefixList = new ArrayList<>();
        }
        prefixList.add(0, homePrefix);
        if (prefixList.size() > 1) {
            prefixList.get(1).setCloudInfo(cloudInfo);
        }
        if (cloudPrefixAdapter == null) {
            cloudPrefixAdapter = new CloudPrefixAdapter(prefixList, this.orgType);
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
            // The click listener is attached only when the adapter is first created; later calls
            // only swap its data.
            cloudPrefixAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<CloudPrefix> tempPrefixList = cloudPrefixAdapter.getData();
                // Tapping the last crumb, which is the folder already shown, or tapping when only
                // home exists, does nothing.
                if (position == tempPrefixList.size() - 1 || tempPrefixList.size() <= 1) {
                    return;
                }
                // Order matters here: exitPasteMode ends in enterEditMode, which sets isEdit, so
                // the following exitEditMode does not return early and does turn edit mode off.
                // cloudInfo is cleared before the permission check so the buttons hide.
                if (position == 0) {
                    //如果是在云首页

                    exitPasteMode();
                    cloudInfo = null;
                    exitEditMode();
                    mPresenter.initHome();
                    initUserOperationPermission();
                    return;
                }
                // Outside cut and copy mode, jumping clears the selection through enterEditMode.
                // In cut or copy mode the selection is kept so it can be pasted into the target
                // folder.
                if (!isPaste && !isCut) {
                    enterEditMode(0);
                }
                // Drops the home entry and keeps every crumb up to the one tapped. Example: [home,
                // A, B, C] tapped at 2 gives [A, B]. The result is a view over the adapter's list,
                // not a copy.
                List<CloudPrefix> newPrefixList = tempPrefixList.subList(1, position + 1);
                mPresenter.listObjectsWithPrefixList(newPrefixList, null, null);
            });
        }
        cloudPrefixAdapter.setNewData(prefixList);
        if (recyclerViewPrefix.getAdapter() != cloudPrefixAdapter) {
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
        }
        try {
            // Keeps the deepest crumb in view.
            recyclerViewPrefix.scrollToPosition(cloudPrefixAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示创建文件夹对话框
     */
    @Override
    public void showCreateDirectoryView() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        }
        inputDialog.setHint("请输入文件名");
        inputDialog.setOnDialogViewClickListener(v -> {
            String name = inputDialog.getContent();
            if (TextUtils.isEmpty(name)) {
                message("文件名称不能为空");
                return;
            }
            if (name.contains("/") || name.contains("|") || name.contains(".") || name.contains(" ")) {
                message("文件名称包含非法字符");
                return;
            }
            // The content is cleared only when a name is accepted, so a rejected name stays in the
            // field for correction.
            inputDialog.clearContent();
            inputDialog.dismiss();
            createNewDirectory(name, "");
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

    /**
     * 创建新的文件夹
     *
     * @param name         文件夹名字
     * @param metadataType 文件夹类型(T01 至 T06),可为空
     */
    @Override
    public void createNewDirectory(String name, String metadataType) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (totalNum >= 800) {
            showToast("单个目录文件不能超过800个,请选择其他目录!");
            return;
        }
        if (TextUtils.isEmpty(this.prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            showToast("当前页面不能创建文件夹!");
            return;
        }
        // The key is this.prefix, then the name, then an optional "|" plus metadataType, then
        // "|D" with the current millis, "|U" with the user name, and a closing "/". For
        // this.prefix "a/b/", name "x" and an empty argument it reads "a/b/x|D<millis>|U<user>/".
        // No separator is inserted between this.prefix and the name.
        String key = this.prefix + name;
        if (!TextUtils.isEmpty(metadataType)) {
            key += "|";
            key += metadataType;
        }

        key += "|";

        key += "D";

        key += System.currentTimeMillis();

        key += "|";

        key += "U";

        key += MemberInfo.getInstance().getUserName();

        key += "/";
        mPresenter.createNewDirectory(key, false);
    }

    /**
     * 获取当前页面显示的文件和文件夹信息
     */
    @Override
    public List<EntityCloudObject> getCurrentObjectList() {
        // Returns what the adapter currently shows, which may be a search or filter subset.
        // getCurrentTotalObjectList returns the full list last passed to the three-argument
        // showObjectList.
        return cloudObjectAdapter == null ? null : cloudObjectAdapter.getData();
    }

    /**
     * 获取包括搜索和排序后的总的文件列表
     */
    @Override
    public List<EntityCloudObject> getCurrentTotalObjectList() {
        return cloudObjectList;
    }


    /**
     * 获取被选中的云存储文件列表
     */
    @Override
    public List<EntityCloudObject> getSelectObjectList() {
        return selectObjectList;
    }

    /**
     * 选定某个item
     */
    @Override
    public void selectItem(EntityCloudObject entityCloudObject, int position) {
        if (selectObjectList == null) selectObjectList = new ArrayList<>();
        if (!entityCloudObject.isChecked())
            selectObjectList.add(entityCloudObject);
        else {
            int index = selectObjectList.indexOf(entityCloudObject);
            if (index != -1) selectObjectList.remove(index);
        }
        entityCloudObject.setChecked(!entityCloudObject.isChecked());
        if (position != -1) {
            cloudObjectAdapter.notifyItemChanged(position);
            editView.updateEditView();
        }
        if (selectObjectList.size() > 0) {
            clEditModel.setVisibility(View.VISIBLE);
            clChangeShowStyle.setVisibility(View.GONE);
        } else {
            clEditModel.setVisibility(View.GONE);
            clChangeShowStyle.setVisibility(View.VISIBLE);
            initUserOperationPermission();
        }
        setSelNumAndEditViewVisible();
    }


    /**
     * Expects selectObjectList to be non-null; the callers create it first.
     */
    private void setSelNumAndEditViewVisible() {
        if (selectObjectList.size() > 0) {
            tvSelItemNum.setText("已选择" + selectObjectList.size() + "项");
            editView.setVisibility(View.VISIBLE);
        } else {
            tvSelItemNum.setText("请选择");
            editView.setVisibility(View.GONE);
        }
    }

    /**
     * 选定或取消选定所有的item
     */
    private void selectAllItem(boolean isCheck) {
        if (selectObjectList == null) selectObjectList = new ArrayList<>();
        selectObjectList.clear();
        for (EntityCloudObject entityCloudObject : cloudObjectAdapter.getData()) {
            entityCloudObject.setChecked(isCheck);
            if (isCheck)
                selectObjectList.add(entityCloudObject);
        }
        if (selectObjectList.size() > 0) {
            tvSelItemNum.setText("已选择" + selectObjectList.size() + "项");
        } else {
            tvSelItemNum.setText("请选择");
        }
        cloudObjectAdapter.notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    @Override
    public void enterEditMode(int position) {
        cloudObjectAdapter.setCheckEnable(true);
        tvCreateNew.setVisibility(View.GONE);
        tvUpload.setVisibility(View.GONE);
        isEdit = true;
        isCut = false;
        isPaste = false;
        clEditModel.setVisibility(View.GONE);
        clChangeShowStyle.setVisibility(View.VISIBLE);
        if (selectObjectList == null) selectObjectList = new ArrayList<>();
        if (selectObjectList.size() > 0) {
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                entityCloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
        setSelNumAndEditViewVisible();
        initUserOperationPermission();
    }

    /**
     * 退出编辑模式
     */
    @Override
    public void exitEditMode() {
        // Returns early unless edit mode is on; see the home branch of the breadcrumb listener for
        // how callers rely on this.
        if (!isEdit) return;
        cloudObjectAdapter.setCheckEnable(false);
        initUserOperationPermission();
        isEdit = false;
        isCut = false;
        isPaste = false;
        editView.setVisibility(View.GONE);
        clEditModel.setVisibility(View.GONE);
        clChangeShowStyle.setVisibility(View.VISIBLE);
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                entityCloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
        setSelNumAndEditViewVisible();
        initUserOperationPermission();
    }

    @Deprecated
    @Override
    public void checkAllOrNone(boolean isChecked) {

    }

    /**
     * 显示删除对话框
     */
    @Override
    public void showDeleteObjectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        builder.setTitle("删除");
        builder.setMessage("确定删除文件?该操作不可恢复");
        builder.setPositiveButton("删除", (dialog, which) -> deleteObjectList()).setNegativeButton("取消", null).show();
    }

    /**
     * 删除云文件或文件夹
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

    /**
     * 进入粘贴模式
     */
    @Override
    public void enterPasteMode(boolean isCut) {
        initUserOperationPermission();
        this.isPaste = !isCut;
        this.isCut = isCut;
        isEdit = false;
        cloudObjectAdapter.setCheckEnable(false);
    }

    /**
     * 退出粘贴模式
     */
    @Override
    public void exitPasteMode() {
        isPaste = false;
        isCut = false;
        editView.setVisibility(View.GONE);
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                entityCloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
        enterEditMode(0);
    }

    /**
     * 粘贴当前列表的文件或文件夹
     *
     * @param isCut true为移动,false为复制
     */
    @Override
    public void pasteObjectList(boolean isCut) {
        if (TextUtils.isEmpty(prefix)) {
            showToast("不能粘贴到此处");
            return;
        }
        mPresenter.pasteObjectList(selectObjectList, prefix, isCut);
    }

    /**
     * 复制和移动完成
     */
    @Override
    public void pasteComplete(boolean isCut, boolean success, String reason) {
        hidePastingView();
        if (success) {
            showToast(isCut ? "文件移动完成" : "文件复制完成");
            exitPasteMode();
        } else {
            if (TextUtils.isEmpty(reason)) {
                showToast(isCut ? "文件移动出错" : "文件复制出错");
            } else {
                showToast(reason);
            }
        }
        mPresenter.listObjects(this.prefix, null, null);
        enterEditMode(0);
    }

    /**
     * 删除云文件列表完成
     */
    @Override
    public void deleteObjectListComplete(boolean success) {
        showToast(success ? "删除文件成功!" : "删除文件遇到问题!!!");
        if (success) {
            mPresenter.listObjects(this.prefix, null, null);
            enterEditMode(0);
        }
    }

    /**
     * 显示重命名对话框
     */
    @Override
    public void showRenameDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        }
        String hintName = "请输入文件名";
        if (getSelectObjectList() != null && getSelectObjectList().size() == 1) {
            EntityCloudObject entityCloudObject = getSelectObjectList().get(0);
            if (entityCloudObject instanceof CloudObjectFile) {
                CloudObjectFile cloudObjectFile = (CloudObjectFile) entityCloudObject;
                String s = cloudObjectFile.getName();
                hintName = s.substring(0, s.lastIndexOf(cloudObjectFile.getPostfix()));
            } else {
                hintName = entityCloudObject.getName();
            }
        }
        inputDialog.setHint(hintName);
        inputDialog.setOnDialogViewClickListener(v -> {
            String name = inputDialog.getContent();
            if (TextUtils.isEmpty(name)) {
                message("文件名称不能为空");
                return;
            }
            if (name.contains("/") || name.contains("|") || name.contains(".") || name.contains(" ")) {
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            renameObject(name);
        });
        inputDialog.show();
    }

    /**
     * 重命名文件
     */
    @Override
    public void renameObject(String name) {
        if (selectObjectList != null && selectObjectList.size() == 1) {
            EntityCloudObject entityCloudObject = selectObjectList.get(0);
            mPresenter.renameObject(entityCloudObject, name);
        }
    }

    /**
     * 重命名文件结果回调
     */
    @Override
    public void renameObjectComplete(boolean success, String errorMessage) {
        if (success) {
            message("重命名成功");
            enterEditMode(0);
            mPresenter.listObjects(this.prefix, null, null);
        } else {
            message("重命名失败:" + errorMessage);
        }
    }

    /**
     * 下载文件列表
     */
    @Override
    public void downloadObjectList() {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            if (selectObjectList.size() > 9) {
                message("单次最大仅支持下载9个文件!");
                return;
            }
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                if (entityCloudObject.getItemType() == 1) {
                    message("不能下载文件夹!");
                    return;
                }
            }
            mPresenter.copyShareObjectList(selectObjectList, 1);
        } else {
            message("还没有选择要下载的文件!");
        }
    }

    /**
     * 分享文件列表
     */
    @Override
    public void shareObjectList() throws CantShareException {
        if (selectObjectList == null || selectObjectList.size() <= 0) {
            message("还没有选择要分享的文件!");
            throw new CantShareException();
        }
        if (selectObjectList.size() > 9) {
            message("单次最大仅支持分享9个文件!");
            throw new CantShareException();
        }
        for (EntityCloudObject entityCloudObject : selectObjectList) {
            if (entityCloudObject.getItemType() == 1) {
                message("不能分享文件夹!");
                throw new CantShareException();
            }
        }
        mPresenter.copyShareObjectList(selectObjectList, 0);
    }

    @Deprecated
    @Override
    public void close() {

    }

    /**
     * 准备分享做的事
     */
    @Override
    public void prepareShareObjectComplete(int shareType) {
        if (selectObjectList == null || selectObjectList.size() <= 0) return;
        if (cloudInfo == null) return;
        List<CustomCloudFileContent> cloudFileContentList = new ArrayList<>();
        for (EntityCloudObject entityCloudObject : selectObjectList) {
            CustomCloudFileContent cloudFileContent = new CustomCloudFileContent();
            if (entityCloudObject instanceof CloudObjectDirectory) {
                continue;
            }
            CloudObjectFile cloudObjectFile = (CloudObjectFile) entityCloudObject;
            cloudFileContent.key = cloudInfo.host + "/share/" + cloudInfo.prefix + "/" + entityCloudObject.getName();
            if (cloudObjectFile.isImage()) {
                cloudFileContent.contentType = "image";
            } else if (cloudObjectFile.isVideo) {
                cloudFileContent.contentType = "video";
            } else {
                cloudFileContent.contentType = "file";
            }
            cloudFileContent.fileSize = cloudObjectFile.getSize();
            cloudFileContent.fileName = cloudObjectFile.getName();
            cloudFileContentList.add(cloudFileContent);
        }
        // shareType 0 sends the files as a chat message chosen in ChooseConversationActivity; 1
        // downloads them and opens DownloadedActivity. Either way edit mode is reset at the end.
        if (shareType == 0) {
            //直接分享
            if (cloudFileContentList.size() > 0) {
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildCloudFileMessage(cloudFileContentList));
                startActivity(new Intent(getContext(), ChooseConversationActivity.class));
            }
        } else if (shareType == 1) {
            //直接下载
            if (cloudFileContentList.size() > 0) {
                mPresenter.downloadObjectList(cloudFileContentList);
                startActivity(new Intent(getContext(), DownloadedActivity.class));
            }
        }
        enterEditMode(0);
    }

    /**
     * 添加视频
     */
    private final int REQUEST_CODE_VIDEO = 66;

    @Override
    public void selectVideo() {
        // The picker is limited to one video, and onActivityResult uses only the first result.
        startActivityForResult(new Intent(getContext(), VideoActivity.class).putExtra("maxNum", 1), REQUEST_CODE_VIDEO);
    }

    /**
     * 添加图片
     */
    private final int REQUEST_CODE_PICTURE = 77;

    @Override
    public void selectPicture() {
        // Up to 30 pictures per pick.
        startActivityForResult(new Intent(getContext(), MultipleAlbumsActivity.class).putExtra("maxNum", 30), REQUEST_CODE_PICTURE);
    }

    /**
     * 选择文档内容
     */
    private final int REQUEST_CODE_DOCUMENT = 88;

    @Override
    public void selectDocument() {
        startActivityForResult(new Intent(getContext(), DocumentActivity.class), REQUEST_CODE_DOCUMENT);
    }

    /**
     * 上传视频
     */
    @Override
    public void uploadVideo(String path, String videoName) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (totalNum + 1 > 800) {
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        String name = videoName;
        if (videoName.contains(" ")) {
            name = videoName.replaceAll(" ", "");
        }
        mPresenter.uploadVideo(prefix, path, name);
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadPicture(List<String> imagePaths) {
        if (!checkMemberPermission()) {
            showToast("身份验证失败,请从新登录");
            return;
        }
        if (totalNum + imagePaths.size() > 800) {
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        mPresenter.uploadPictures(prefix, imagePaths);
    }

    /**
     * 更新上传进度
     */
    @Override
    public void updateUploadProgress(int total, int progress, String progressText) {
        if (cloudUploadProgressDialog == null) {
            cloudUploadProgressDialog = new CloudUploadProgressDialog();
        }
        getChildFragmentManager().executePendingTransactions();
        if (!cloudUploadProgressDialog.isShowing() && !cloudUploadProgressDialog.isAdded())
            cloudUploadProgressDialog.show(getChildFragmentManager(), "CloudUploadProgressDialog");
        cloudUploadProgressDialog.updateProgress(total, progress, progressText);
    }

    /**
     * 文件上传完成
     */
    @Override
    public void uploadComplete(boolean success) {
        if (cloudUploadProgressDialog != null) cloudUploadProgressDialog.dismiss();

        mPresenter.listObjects(this.prefix, null, null);
        message(success ? "上传完成!" : "上传失败!");
    }


    /**
     * Returns true in every branch. Clicks within 100 ms of the last one and positions past the
     * end of the data are ignored. The check box toggles the selection; any other child opens the
     * entry by item type: 1 lists the folder at its key, 2 previews the file, and 3 opens a
     * resource.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        long nowTimeStamp = System.currentTimeMillis();
        if (nowTimeStamp - clickLastTime < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        clickLastTime = nowTimeStamp;
        if (cloudObjectAdapter.getData() == null || cloudObjectAdapter.getData().size() <= position)
            return true;
        EntityCloudObject entityCloudObject = cloudObjectAdapter.getData().get(position);
        if (entityCloudObject == null)
            return true;
        if (viewId == R.id.radioButton) {
            selectItem(entityCloudObject, position);
            return true;
        } else {
            switch (entityCloudObject.getItemType()) {
                case 1:
                    if (!isPaste && !isCut) {
                        // Opening a folder outside cut or copy mode drops the selection, but
                        // checked flags on the old entries are not reset here.
                        selectObjectList.clear();
                        setSelNumAndEditViewVisible();
                    }
                    mPresenter.listObjects(entityCloudObject.getKey(), null, null);
                    break;
                case 2:
                    // In copy mode file taps are ignored; in cut mode files can still be opened.
                    if (isPaste) return true;
                    CloudObjectFile cloudObjectFile = (CloudObjectFile) entityCloudObject;
                    if (cloudObjectFile.isImage()) {
                        // Collects every image in the adapter's current data for the preview,
                        // which reads them through ImageBodyDataHolder under the name "imageBody".
                        // The position is counted among images only: for [folder, img1, doc,
                        // img2], tapping img2 sends 1. Extra operations are enabled when a cloud
                        // is open and its type is not 2.
                        List<EntityCloudObject> allCloudFileList = cloudObjectAdapter.getData();
                        List<CloudObjectFile> imageList = new ArrayList<>();
                        List<ImageBody> newImageBodyList = new ArrayList<>();
                        for (EntityCloudObject entityCloudObject1 : allCloudFileList) {
                            if (!(entityCloudObject1 instanceof CloudObjectFile))
                                continue;
                            CloudObjectFile file = (CloudObjectFile) (entityCloudObject1);
                            if (file.isImage()) {
                                imageList.add(file);
                                newImageBodyList.add(file.createImageBody());
                            }
                        }
                        ImageBodyDataHolder.getInstance().setData(newImageBodyList);
                        boolean canOperate = false;
                        if (cloudInfo != null && cloudInfo.type != 2) {
                            canOperate = true;
                        }
                        startActivity(new Intent(getContext(), ImageResourcePreviewActivity.class).putExtra("position", imageList.indexOf(cloudObjectFile)).putExtra("holderName", "imageBody").putExtra("extraOperateEnable", canOperate));
                    } else if (cloudObjectFile.isVideo) {
                        if (cloudInfo != null)
                            startActivity(new Intent(getContext(), SimpleNiceVideoPlayActivity.class).putExtra("videoUrl", cloudInfo.host + "/" + cloudObjectFile.getKey()));
                    } else {
                        if (cloudInfo != null)
                            startActivity(new Intent(getContext(), FileContentPreviewActivity.class).putExtra("fileUrl", cloudInfo.host + "/" + cloudObjectFile.getKey()).putExtra("fileName", cloudObjectFile.getName()).putExtra("fileSize", cloudObjectFile.getSize()));
                    }
                    break;
                case 3:
                    CloudObjectResource cloudObjectResource = (CloudObjectResource) entityCloudObject;

                    // A resource that carries a CloudInfo opens that cloud: it becomes cloudInfo,
                    // edit mode resets, the button rule is applied again, and the presenter starts
                    // at the cloud's bucket, prefix and host plus "/". Resources without one
                    // handle navigation themselves.
                    if (cloudObjectResource.getCloudInfo() != null) {
                        cloudInfo = cloudObjectResource.getCloudInfo();
                        if (cloudInfo == null) {
                            exitEditMode();
                        } else {
                            enterEditMode(0);
                        }
                        initUserOperationPermission();
                        mPresenter.init(cloudInfo.bucket, cloudInfo.prefix, cloudInfo.host + "/");
                    } else {
                        cloudObjectResource.nav(getActivity());
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Works only inside a cloud of type 1 or 3, and resource entries are ignored. In edit or copy
     * mode the press does nothing; in cut mode it enters edit mode, which ends cut, and then
     * selects the pressed entry.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        long nowTimeStamp = System.currentTimeMillis();
        if (nowTimeStamp - longClickLastTime < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        longClickLastTime = nowTimeStamp;
        if (cloudInfo == null || (cloudInfo.type != 1 && cloudInfo.type != 3)) {
            return true;
        }
        EntityCloudObject entityCloudObject = cloudObjectAdapter.getData().get(position);
        if (entityCloudObject != null && entityCloudObject.getItemType() != 3) {
            if (isEdit) return true;
            if (isPaste) return true;
            enterEditMode(position);
            if (cloudObjectAdapter.getData() != null && cloudObjectAdapter.getData().size() > position) {
                selectItem(entityCloudObject, position);
            }
        }
        return true;
    }

    @OnClick({R.id.ib_back, R.id.ib_create_folder, R.id.ib_upload, R.id.ib_change_layout, R.id.tvGridStyle, R.id.tvListStyle, R.id.tvCreateNew, R.id.tvUpload, R.id.tvOrder, R.id.tb_filter, R.id.tvExitEidtModel, R.id.tvSelAllItem, R.id.tvCancelSelAllItem, R.id.tb_search
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBack();
                break;
            case R.id.ib_create_folder:
            case R.id.tvCreateNew:
                showCreateDirectoryView();
                break;
            case R.id.ib_upload:
            case R.id.tvUpload:
                PopupMenu menu = new PopupMenu(Objects.requireNonNull(getContext()), view);
                Menu menuItems = menu.getMenu();
                menuItems.add("上传图片");
                menuItems.add("上传视频");
                menuItems.add("上传文档");
                // Menu items are matched by their title text, so a changed title must also change
                // its case label.
                menu.setOnMenuItemClickListener(menuItem -> {
                    String title = menuItem.getTitle().toString();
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
                menu.show();

                break;
            case R.id.ib_change_layout:
            case R.id.tvGridStyle:
            case R.id.tvListStyle:
                // ib_change_layout shares this case but matches neither branch, so it keeps
                // layoutManagerTag and the manager and only rebuilds the adapter below.
                if (view.getId() == R.id.tvGridStyle) {
                    layoutManagerTag = 1;
                    tvListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_gray, 0, 0, 0);
                    tvListStyle.setTextColor(getResources().getColor(R.color.color_text_747474));
                    tvGridStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid_orange, 0, 0, 0);
                    tvGridStyle.setTextColor(getResources().getColor(R.color.colorOrange));
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout);
                    // Four columns. GridLayoutManager extends LinearLayoutManager, which lets the
                    // same field and the scroll save and restore code serve both layouts.
                    linearLayoutManager = new GridLayoutManager(getContext(), 4);
                    recyclerView.setLayoutManager(linearLayoutManager);
                } else if (view.getId() == R.id.tvListStyle) {
                    layoutManagerTag = 0;
                    tvListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_orange, 0, 0, 0);
                    tvListStyle.setTextColor(getResources().getColor(R.color.colorOrange));
                    tvGridStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid_style_gray, 0, 0, 0);
                    tvGridStyle.setTextColor(getResources().getColor(R.color.color_text_747474));
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout_grid);
                    linearLayoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                if (cloudObjectAdapter == null) break;
                List<EntityCloudObject> resList = cloudObjectAdapter.getData();
                boolean checkEnable = cloudObjectAdapter.isCheckEnable();
                // A new adapter is built because it takes layoutManagerTag only in its
                // constructor. The check-box state is copied over, and selection survives because
                // the checked flags live on the entities. Child-click and long-click listeners
                // must be set again on the new instance.
                cloudObjectAdapter = new CloudObjectAdapterV2(resList, layoutManagerTag);
                cloudObjectAdapter.setCheckEnable(checkEnable);
                recyclerView.setAdapter(cloudObjectAdapter);
                cloudObjectAdapter.setEnableLoadMore(false);
                cloudObjectAdapter.bindToRecyclerView(recyclerView);
                cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
                cloudObjectAdapter.setOnItemChildClickListener(this);
                cloudObjectAdapter.setOnItemLongClickListener(this);

                break;
            case R.id.tvOrder:
                showSortView();
                break;
            case R.id.tb_filter:
                showFilterPopupWindow();
                break;
            case R.id.tb_search:
                search();
                break;
            case R.id.tvExitEidtModel:
                // Calls enterEditMode, which clears the selection but stays in edit mode.
                enterEditMode(0);
                break;
            case R.id.tvSelAllItem:
                // Select-all is blocked during cut or copy so the pending selection is not
                // replaced; cancel-all is not blocked.
                if (isCut || isPaste) {
                    ToastUtil.showToast(getContext(), "正在复制和移动中，不可点击");
                    return;
                }
                selectAllItem(true);
                break;
            case R.id.tvCancelSelAllItem:
                selectAllItem(false);
                break;
        }
    }

    /**
     * Requires a non-empty user name, role 1 or 4, an open cloud, and cloud type 1 or 3. Unlike
     * initUserOperationPermission it does not compare organisation ids. It shows its own toast on
     * failure, before the caller's.
     */
    private boolean checkMemberPermission() {
        if (TextUtils.isEmpty(MemberInfo.getInstance().getUserName()) || (MemberInfo.getInstance().getRoleId() != 1 && MemberInfo.getInstance().getRoleId() != 4)) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (cloudInfo == null) {
            showToast("身份验证失败,请从新登录");
            return false;
        }

        if (cloudInfo.type != 1 && cloudInfo.type != 3) {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        return true;
    }

    /**
     * Maps each menu title to a filterObjects key; any other title changes nothing.
     */
    private void showFilterPopupWindow() {
        PopupMenu menu = new PopupMenu(Objects.requireNonNull(getContext()), tb_filter);
        Menu menuItems = menu.getMenu();
        menuItems.add("全部");
        menuItems.add("照片");
        menuItems.add("视频");
        menuItems.add("文档");
        menu.setOnMenuItemClickListener(menuItem -> {
            String title = menuItem.getTitle().toString();
            switch (title) {
                case "全部":
                    filterObjects("all");
                    break;
                case "视频":
                    filterObjects("video");
                    break;
                case "照片":
                    filterObjects("image");
                    break;
                case "文档":
                    filterObjects("document");
                    break;
            }
            return true;
        });
        menu.show();
    }

    /**
     * In edit mode, back only leaves edit mode. Otherwise the last crumb is removed straight from
     * the adapter's list: [home, A, B] becomes [home, A] and lists [A], while [home, A] becomes
     * [home] and returns to the home page just as the home crumb does. With only home left, back
     * does nothing.
     */
    private void onBack() {
        if (isEdit) {
            exitEditMode();
            return;
        }
        List<CloudPrefix> tempPrefixList = null;
        if (cloudPrefixAdapter != null) {
            tempPrefixList = cloudPrefixAdapter.getData();
        }
        if (tempPrefixList != null && tempPrefixList.size() > 1) {
            tempPrefixList.remove(tempPrefixList.size() - 1);
            if (tempPrefixList.size() <= 1) {
                cloudInfo = null;
                exitPasteMode();
                exitEditMode();
                mPresenter.initHome();
                initUserOperationPermission();
            } else {
                List<CloudPrefix> newPrefixList = tempPrefixList.subList(1, tempPrefixList.size());
                mPresenter.listObjectsWithPrefixList(newPrefixList, null, null);
            }
        }
    }

    /**
     * The dialogs are detached and dropped with the view, so the next view builds new ones from
     * its own context.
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
     * Results are used only when RESULT_OK comes with data. The document branch checks the limit
     * before the role, the reverse of uploadPicture, and sends every path to the presenter under
     * the current prefix.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case REQUEST_CODE_VIDEO:
                    // The video has to exist on disk and pass VideoValidator; otherwise the
                    // requirements dialog appears and nothing is uploaded.
                    List<VideoBean> videoBeanList = (List<VideoBean>) data.getSerializableExtra("videos");
                    if (videoBeanList == null || videoBeanList.size() <= 0) return;
                    VideoBean videoBean = videoBeanList.get(0);
                    File videoFile = new File(videoBean.path);
                    if (!videoFile.exists()) {
                        message("选择的文件不存在");
                        return;
                    }
                    if (!VideoValidator.validateVideo(getContext(), videoBean.path)) {
                        showLoginErrorDialog();
                        return;
                    }
                    uploadVideo(videoBean.path, videoFile.getName());
                    break;
                case REQUEST_CODE_PICTURE:
                    ArrayList<String> resultFileList = data.getStringArrayListExtra("images");
                    if (resultFileList == null || resultFileList.size() <= 0) return;
                    uploadPicture(resultFileList);
                    break;

                case REQUEST_CODE_DOCUMENT:
                    ArrayList<String> filePathList = data.getStringArrayListExtra("filePaths");
                    if (filePathList == null || filePathList.size() <= 0) return;
                    if (totalNum + filePathList.size() > 800) {
                        message("单个目录文件总数不能超过800个,请选择其他目录上传!");
                        return;
                    }
                    if (!checkMemberPermission()) {
                        showToast("身份验证失败,请从新登录");
                        return;
                    }
                    mPresenter.uploadDocument(prefix, filePathList);
                    break;
            }

        }
    }

    /**
     * Holds the last requirements dialog so it can be dismissed before a new one is built, leaving
     * at most one shown.
     */
    CommonDialog videoUploadErrorDialog;

    /**
     * The right button only closes the dialog; the left one opens the tutorial page through
     * goUseTutorials.
     */
    private void showLoginErrorDialog() {
        if (videoUploadErrorDialog != null) videoUploadErrorDialog.dismiss();
        videoUploadErrorDialog = new CommonDialog.Builder(getContext())
                .setTitle("提示")
                .setContent("仅支持上传小于1G以内且1080p以内的MP4格式视频文件，如不符合要求，请使用剪辑或转码软件处理成合适的文件上传。\n\n" +
                        "格式：MP4，分辨率：1080p，帧率：30fps，码率：5000kbps\n\n" +
                        "如果文件较多且需要批量处理的，请联系学校会画了管理人员在电脑上进行处理后，再使用后台网页管理端进行上传。")
                .setLeftBtnText("查看更多详情")
                .setRightBtnText("好的，了解")
                .addListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onClickLeftBtn() {
                        goUseTutorials();
                    }

                    @Override
                    public void onClickRightBtn() {

                    }
                })
                .show()
                .builder();
    }

    /**
     * Passes a site-relative path under "url" and starts from mActivity, which the base class
     * provides.
     */
    private void goUseTutorials() {
        Intent intent = new Intent();
        intent.setClass(mActivity, H5WebUrlActivity.class);
        intent.putExtra("url", "/SchoolManage/useTutorial/useTutorial.html");
        startActivity(intent);
    }
}
