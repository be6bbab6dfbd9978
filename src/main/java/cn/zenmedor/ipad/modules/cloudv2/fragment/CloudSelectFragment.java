/*
 * Shows one cloud storage directory as a list that switches into selection mode on each listing,
 * so the user can tick files, while a breadcrumb row tracks the path and lets them jump back up.
 * The arguments supply the bucket, root key and host, and a CloudSelectPresenter does the listing,
 * creating, pasting, deleting, renaming, sharing and uploading, calling back into the CloudView
 * methods here with results. The current directory key in prefix, the full listing in
 * cloudObjectList and the ticked items in selectObjectList are shared by most actions. Most
 * successful operations end by asking the presenter to list the current prefix again. The isEdit
 * and isPaste flags decide which taps select, open or are ignored.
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
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudSelectObjectAdapter;
import cn.zenmedor.ipad.modules.cloudv2.adapter.CloudSelectPrefixAdapter;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.presenter.CloudSelectPresenter;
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
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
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

public class CloudSelectFragment extends BaseFragmentLazy<CloudSelectPresenter> implements CloudView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,OnRefreshListener {

    /**
     * Filled from the cloudInfo argument in setArguments and passed to the presenter's init.
     * hostDomain carries a trailing slash so object keys can be appended directly to build URLs.
     */
    private String bucketName, rootObjectKey, hostDomain;

    /**
     * Type filter passed with listing requests; it is assigned only in setArguments and stays
     * fixed after that.
     */
    private String metadataType;

    /**
     * Null when no arguments arrive; then create, upload and long-press selection are all
     * disabled.
     */
    private CloudInfo cloudInfo;

    @Bind(R.id.recycler_view_prefix)
    RecyclerView recyclerViewPrefix;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.obtain_error_view)
    CloudObtainErrorView obtainErrorView;

    @Bind(R.id.ib_back)
    ImageView ibBack;

    @Bind(R.id.ib_change_layout)
    ImageView ibChangeLayout;

    @Bind(R.id.ib_create_folder)
    ImageView ibCreateFolder;

    @Bind(R.id.edit_view)
    EditView editView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager after a switch to grid layout.
     * Both support scrollToPositionWithOffset, and the scroll listener reads positions through
     * this field.
     */
    private LinearLayoutManager linearLayoutManager;

    @Bind(R.id.ib_upload)
    ImageView ibUpload;

    private CloudPasteDialog cloudPasteDialog;
    private CloudUploadProgressDialog cloudUploadProgressDialog;
    private SortDialog sortDialog;

    /**
     * Times in milliseconds of the last accepted tap and long press, compared with
     * FAST_CLICK_DELAY_TIME to drop quick repeats.
     */
    private long clickLastTime,longClickLastTime;

    /**
     * 标记是否是编辑状态
     */
    private boolean isEdit;

    /**
     * Ticked objects in tick order, created lazily. Delete, paste, rename, share and download all
     * act on this list, so it must be cleared whenever the check flags are reset.
     */
    private List<EntityCloudObject> selectObjectList;

    private InputDialog inputDialog;

    /**
     * 0 means the one-column list and 1 the four-column grid. It is also passed to every new
     * adapter so rows are drawn for the current layout.
     */
    private int layoutManagerTag;

    private CloudSelectObjectAdapter cloudObjectAdapter;

    private CloudSelectPrefixAdapter cloudPrefixAdapter;

    /**
     * 多个图片(视频)上传相关
     */

    private final int REQUEST_CODE_VIDEO=0x42;
    /**
     * Distinct request codes let onActivityResult tell the three pickers' results apart.
     */
    private final int REQUEST_CODE_PICTURE=0x4d;
    private final int REQUEST_CODE_DOCUMENT=0x58;

    /**
     * Key of the directory being shown, set by each full listing. It is empty until the first
     * listing arrives, and retry, sort and folder creation treat that as "nothing loaded yet".
     */
    private String prefix;

    /**
     * 记录各目录列表滑动位置的缓存
     */
    private HashMap<String, PrefixPreviewLocation> locationMaps = new HashMap<>();

    /**
     * Full, unfiltered listing of the current directory. Filtering and search rebuild the adapter
     * from this list, so the adapter's data can be a subset of it.
     */
    private List<EntityCloudObject> cloudObjectList;

    /**
     * True between enterPasteMode and exitPasteMode. While it is set, tapping a file does nothing
     * and new listings do not switch back into selection mode.
     */
    private boolean isPaste;

    /**
     * Object count reported with the last listing, used to cap each directory at 800 objects
     * before a folder is created or files are uploaded.
     */
    private int totalNum;

    /**
     * Example: a tap accepted at 1000 ms blocks one at 1050 ms, while one at 1100 ms passes,
     * because 100 is not below the limit.
     */
    private static final int FAST_CLICK_DELAY_TIME = 100;// 快速点击间隔。

    @Override
    public void setArguments(@Nullable Bundle args){
        // The bundle must arrive before initData runs, because the presenter is initialised with
        // the fields filled here.
        super.setArguments(args);
        if(args != null){
            cloudInfo = (CloudInfo) args.getSerializable("cloudInfo");
            metadataType=args.getString("metadataType");
            if(cloudInfo != null){
                this.fragmentTitle = cloudInfo.name;
                bucketName = cloudInfo.bucket;
                rootObjectKey = cloudInfo.prefix;
                // Example: a host of "h" gives "h/", so a key "a/b.png" later becomes the URL
                // "h/a/b.png".
                hostDomain = cloudInfo.host + "/";
            }
        }
    }



    @Override
    protected void initView() {
        editView.setOrganization(true);
        editView.setPersonCloudView(this);
        initUserOperationPermission();
        obtainErrorView.setPersonCloudView(this);
        // Starts in one-column list mode, matching a layoutManagerTag of 0.
        linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, rows do not flash when selectItem calls notifyItemChanged
        // for a tick.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        recyclerViewPrefix.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each scroll state change, the first visible row's position and top offset are
                // stored under the current prefix. showObjectList uses this to return the user to
                // the same spot when that directory is listed again. An empty list has no child,
                // so nothing is stored.
                View topView = linearLayoutManager.getChildAt(0);
                if (topView != null) {
                    PrefixPreviewLocation prefixPreviewLocation = new PrefixPreviewLocation();
                    prefixPreviewLocation.lastOffset = topView.getTop();
                    prefixPreviewLocation.lastPosition =linearLayoutManager.getPosition(topView);
                    locationMaps.put(prefix, prefixPreviewLocation);
                }
            }
        });

        // The refresh gesture has no action: onRefresh only ends the spinner.
        refreshLayout.setOnRefreshListener(this);

    }

    private void initUserOperationPermission(){
        // Without cloud info the create and upload buttons stay hidden.
        if(cloudInfo == null){
            ibCreateFolder.setVisibility(View.GONE);
            ibUpload.setVisibility(View.GONE);
            return;
        }
        // The buttons show only for cloud types 1 and 3 and only for roles 1 or 4; every other
        // combination hides them. checkMemberPermission repeats both tests, and onItemLongClick
        // repeats the type test.
        if (cloudInfo.type ==1||cloudInfo.type ==3) {
            if (MemberInfo.getInstance().getRoleId() ==1 || MemberInfo.getInstance().getRoleId()==4) {
                ibCreateFolder.setVisibility(View.VISIBLE);
                ibUpload.setVisibility(View.VISIBLE);
            }else {
                ibCreateFolder.setVisibility(View.GONE);
                ibUpload.setVisibility(View.GONE);
            }
        }else {
            ibCreateFolder.setVisibility(View.GONE);
            ibUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected  void initData() {
        // The presenter gets this fragment as its view, plus the bucket, root key, host and type
        // filter read in setArguments.
        mPresenter=new CloudSelectPresenter(this);
        mPresenter.init(bucketName, rootObjectKey, hostDomain, metadataType);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_select;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //无下拉刷新的操作
        refreshLayout.finishRefresh();
    }

    @Override
    @Deprecated
    public void showObjectList(List<EntityCloudObject> list, String prefix, String nextMarker, boolean isRefresh, boolean isLoadMore) {

    }

    @Override
    @Deprecated
    public void checkAllOrNone(boolean isCheckAll) {
    }

    @Override
    public void obtainCloudError() {
        showToast("出错了,请检查网络连接!");
        // Swaps the list for the error view. showObjectList reverses the swap, and sort and folder
        // creation refuse to run while the error view is visible.
        if(recyclerView.getVisibility() == View.VISIBLE){
            recyclerView.setVisibility(View.GONE);
        }
        if(obtainErrorView.getVisibility() == View.GONE){
            obtainErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retry() {
        // An empty prefix means no listing has succeeded yet, so the whole load starts again from
        // the root. Otherwise only the current directory is listed again, with no sort.
        if(TextUtils.isEmpty(prefix)){
            mPresenter.init(bucketName, rootObjectKey, hostDomain, metadataType);
        }else{
            mPresenter.listObjects(prefix, metadataType, null);
        }
    }

    @Override
    @Deprecated
    public void close() {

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
    public void showPastingView(String title, String content) {
        // One paste dialog is created lazily and reused; each call updates its title and path.
        if(cloudPasteDialog == null){
            cloudPasteDialog = new CloudPasteDialog();
        }
        if(!TextUtils.isEmpty(title)){
            cloudPasteDialog.setTitle(title);
        }
        cloudPasteDialog.setPath(content);
        // Running pending transactions first makes isAdded see a show call that is still queued. A
        // second call while the dialog is up then only updates it, instead of adding the same
        // fragment twice, which the fragment manager rejects.
        getChildFragmentManager().executePendingTransactions();
        if(cloudPasteDialog.isShowing() || cloudPasteDialog.isAdded()){
            return;
        }
        cloudPasteDialog.show(getChildFragmentManager(), "CloudPasteDialog");
    }

    @Override
    public void hidePastingView() {
        if(cloudPasteDialog != null){
            cloudPasteDialog.dismiss();
        }
    }

    @Override
    public void createDirectory(boolean isSuccessful) {
        showToast(isSuccessful ? "创建文件夹成功" : "创建文件夹失败");
        if(isSuccessful){
            // Lists the current directory again so the new folder appears.
            mPresenter.listObjects(prefix, metadataType, null);
        }
    }

    @Override
    public void sortFiltrateListObjectList(String metadataType,CloudSortType cloudSortType) {
        // Uses the metadataType parameter, not the field, so the sort dialog chooses the filter
        // for this listing.
        if(TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE){
            showToast("错误:当前状态不能对文件进行排序!");
        }else{
            mPresenter.listObjects(prefix, metadataType, cloudSortType);
        }
    }

    @Override
    public void showObjectList(List<EntityCloudObject> list, String prefix,int totalCount) {
        // The prefix, total and full list are replaced on every full listing, and later filtering
        // or searching starts from this list.
        this.prefix = prefix;
        this.totalNum = totalCount;
        this.cloudObjectList = list;
        if(recyclerView.getVisibility() == View.GONE){
            recyclerView.setVisibility(View.VISIBLE);
        }
        if(obtainErrorView.getVisibility() == View.VISIBLE){
            obtainErrorView.setVisibility(View.GONE);
        }
        if(cloudObjectAdapter == null){
            // The first listing builds the adapter with the current layout tag; later listings
            // only swap its data. This path attaches the tap listener but not the long-press one.
            cloudObjectAdapter = new CloudSelectObjectAdapter(list, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemClickListener(this);
        }else {
            cloudObjectAdapter.setNewData(list);
        }
        // Example: if "root/a/" was left at row 12 with offset -30, going into a subfolder and
        // back puts row 12 at the top again, shifted 30 pixels up. A directory that was never
        // scrolled starts at the top.
        if (locationMaps.containsKey(prefix)) {
            PrefixPreviewLocation prefixPreviewLocation = locationMaps.get(prefix);
            // Layout manager exceptions are logged so the rest of the listing still runs.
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
        // Every listing outside paste mode enters selection mode. Because enterEditMode returns
        // early when already in edit mode, an existing selection is kept and not cleared.
        if (!isPaste) {
            enterEditMode(0);
        }
    }

    @Override
    public void showObjectList(List<EntityCloudObject> list) {
        if(cloudObjectAdapter == null){
            cloudObjectAdapter = new CloudSelectObjectAdapter(list, layoutManagerTag);
            recyclerView.setAdapter(cloudObjectAdapter);
            cloudObjectAdapter.setEnableLoadMore(false);
            cloudObjectAdapter.bindToRecyclerView(recyclerView);
            cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            cloudObjectAdapter.setOnItemClickListener(this);
            cloudObjectAdapter.setOnItemLongClickListener(this);
        }else {
            cloudObjectAdapter.setNewData(list);
        }
        try {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchObjectList(String filterKey) {
        // Before the first listing there is nothing to search.
        if (cloudObjectAdapter==null||cloudObjectList==null)
            return;
        // An empty key restores the full listing; any other key has the presenter search
        // cloudObjectList.
        if (TextUtils.isEmpty(filterKey)){
            cloudObjectAdapter.setNewData(cloudObjectList);
            return;
        }
        mPresenter.searchObjectList(cloudObjectList, filterKey);
    }

    /**
     * Filters locally by file kind. "all" shows the full listing, while "image", "video" and
     * "document" keep only files of that kind and drop every folder and resource. Any other key
     * leaves the shown list unchanged. Each filter starts again from cloudObjectList, so filters
     * do not stack.
     */
    public void filterObjects(String filterKey) {
        if (cloudObjectAdapter==null||cloudObjectList==null)
            return;
        List<EntityCloudObject> objectList=new ArrayList<>();
        switch (filterKey){
            case "all":{
                cloudObjectAdapter.setNewData(cloudObjectList);
                break;
            }
            case "image":{
                for (EntityCloudObject object:cloudObjectList){
                    if (object instanceof CloudObjectFile){
                        if (((CloudObjectFile) object).isImage())
                            objectList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(objectList);
                break;
            }
            case "video":{
                for (EntityCloudObject object:cloudObjectList){
                    if (object instanceof CloudObjectFile){
                        if (((CloudObjectFile) object).isVideo())
                            objectList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(objectList);
                break;
            }
            case "document":{
                for (EntityCloudObject object:cloudObjectList){
                    if (object instanceof CloudObjectFile){
                        if (((CloudObjectFile) object).isDocument())
                            objectList.add(object);
                    }
                }
                cloudObjectAdapter.setNewData(objectList);
                break;
            }
        }
    }

    @Override
    public List<EntityCloudObject> getCurrentObjectList() {
        // Returns the data currently shown, which may be filtered or searched, or null before the
        // first listing. getCurrentTotalObjectList returns the unfiltered list.
        return cloudObjectAdapter==null? null:cloudObjectAdapter.getData();
    }

    @Override
    public List<EntityCloudObject> getCurrentTotalObjectList() {
        return cloudObjectList;
    }

    @Override
    public void showPrefixList(List<CloudPrefix> list) {
        if(cloudPrefixAdapter == null){
            cloudPrefixAdapter = new CloudSelectPrefixAdapter(list);
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
            // Tapping the last crumb, or any crumb when there is only one, does nothing. Example:
            // with crumbs [root, a, b], tapping index 0 lists [root].
            cloudPrefixAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<CloudPrefix> prefixes = cloudPrefixAdapter.getData();
                if(position == prefixes.size() - 1 || prefixes.size() <= 1){
                    return;
                }
                // subList returns a view backed by the adapter's own list, not a copy.
                List<CloudPrefix> newPrefix = prefixes.subList(0, position + 1);
                mPresenter.listObjectsWithPrefixList(newPrefix, metadataType, null);
            });
        }
        cloudPrefixAdapter.setNewData(list);
        // 滚动到最后一位
        try {
            // Scrolls the crumb row to its deepest entry so the current directory stays visible.
            recyclerViewPrefix.scrollToPosition(cloudPrefixAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCreateDirectoryView() {
        if(inputDialog == null){
            // requireNonNull makes a detached fragment fail here instead of building a dialog with
            // no context.
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        }
        inputDialog.setHint("请输入文件名");
        // The listener is set again on every show because the same dialog is reused for renaming,
        // with a different action.
        inputDialog.setOnDialogViewClickListener((view) -> {
            String fileName = inputDialog.getContent();
            if (TextUtils.isEmpty(fileName)){
                message("文件名称不能为空");
                return;
            }
            // "/" and "|" are separators in the key built by createNewDirectory, so allowing them
            // would break its layout. Dots and spaces are rejected as well.
            if (fileName.contains("/") || fileName.contains("|") || fileName.contains(".") || fileName.contains(" ")){
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            // An empty type is passed, so folders made from this dialog have no type segment in
            // their key.
            createNewDirectory(fileName,"");
        });
        inputDialog.show();
    }

    @Override
    public void showSortView() {
        if(sortDialog == null){
            sortDialog = new SortDialog(Objects.requireNonNull(getContext()), this);
        }
        sortDialog.show();
    }

    @Override
    public void createNewDirectory(String directoryName,String metadataType) {
        // The checks run in order: permission, then capacity, then whether a directory is loaded
        // and not in error.
        if (!checkMemberPermission()){
            showToast("身份验证失败,请从新登录");
            return;
        }
        // Example: 800 existing objects block a new folder, while 799 allow one.
        if (totalNum>=800){
            showToast("单个目录文件不能超过800个,请选择其他目录!");
            return;
        }
        if(TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE){
            showToast("错误:当前状态不能创建文件夹!");
        }else{
            // Key layout is prefix + name [+ "|" + metadataType] + "|D" + millis + "|U" + user
            // name + "/". For example, "root/" + "art" with no type, time 123 and user "u1" gives
            // "root/art|D123|Uu1/".
            String newPre= prefix+directoryName;
            if (!TextUtils.isEmpty(metadataType))
                newPre=newPre+"|"+metadataType;
            newPre=newPre+"|";
            newPre=newPre+"D";
            newPre=newPre+System.currentTimeMillis();
            newPre=newPre+"|";
            newPre=newPre+"U";
            newPre=newPre+MemberInfo.getInstance().getUserName();
            newPre=newPre+"/";
            mPresenter.createNewDirectory(newPre, false);
        }
    }

    @Override
    public List<EntityCloudObject> getSelectObjectList() {
        return selectObjectList;
    }

    @Override
    public void selectItem(EntityCloudObject object, int position) {
        if(selectObjectList == null){
            selectObjectList = new ArrayList<>();
        }
        // Membership follows the checked flag as it was before the flip. An unchecked object is
        // added; a checked one is removed by an equals lookup; then the flag is inverted. A
        // position of -1 updates only the model and refreshes neither the row nor the edit bar.
        if (!object.isChecked()){
            selectObjectList.add(object);
        }else {
            int index=selectObjectList.indexOf(object);
            if (index!=-1)
                selectObjectList.remove(index);
        }
        object.setChecked(!object.isChecked());
        if(position != -1){
            cloudObjectAdapter.notifyItemChanged(position);
            editView.updateEditView();
        }
    }

    @Override
    public void enterEditMode(int position) {
        if(isEdit){
            return;
        }
        // While ticking is on, create and upload are hidden, and the selection starts empty.
        ibCreateFolder.setVisibility(View.GONE);
        ibUpload.setVisibility(View.GONE);
        isEdit = true;
        cloudObjectAdapter.setCheckEnable(true);
        if(selectObjectList == null){
            selectObjectList = new ArrayList<>();
        }else if(selectObjectList.size() > 0){
            selectObjectList.clear();
        }
    }

    @Override
    public void exitEditMode() {
        if(!isEdit){
            return;
        }
        // Restores the create and upload buttons as permissions allow, undoing enterEditMode.
        initUserOperationPermission();
        isEdit = false;
        cloudObjectAdapter.setCheckEnable(false);
        editView.setVisibility(View.GONE);
        // The objects here come from the adapter's data, so unticking each one before clearing
        // keeps the shown rows consistent.
        if(selectObjectList != null && selectObjectList.size() > 0){
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                entityCloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    /**
     * Converts the ticked files into Posts. Images carry only their image URI. Videos carry their
     * full URL, a cover from the image URI, the name as title and a content line. Returns null
     * rather than an empty list when nothing is ticked.
     */
    public List<Posts> getSelectedObjects() {
        if(selectObjectList ==null||selectObjectList.size()==0)
            return null;
        List<Posts> list=new ArrayList<>();
        for (EntityCloudObject file:selectObjectList){
            Posts posts=new Posts();
            CloudObjectFile cloudObjectFile=(CloudObjectFile)file;
            if (cloudObjectFile.isImage()){
                posts.setFileRemotePath(file.getImageUri());
            } else if (cloudObjectFile.isVideo()){
                posts.setFileRemotePath(hostDomain + file.getKey());
                Attachment attachment=new Attachment();
                attachment.setFileRemotePath(file.getImageUri());
                posts.setCover(attachment);
                String content="";
                // Example: desc "intro" and user "amy" give "intro-amy". With only one of them
                // set, that one alone is used; with neither, the content stays empty.
                if (!TextUtils.isEmpty(file.getDesc())&&!TextUtils.isEmpty(file.getUserName())){
                    content=String.format("%s-%s",file.getDesc(),file.getUserName());
                }else {
                    if (!TextUtils.isEmpty(file.getDesc())){
                        content=file.getDesc();
                    }
                    if (!TextUtils.isEmpty(file.getUserName())){
                        content=file.getUserName();
                    }
                }
                posts.setContent(content);
                posts.setTitle(file.getName());
            }
            posts.setUserName(file.getUserName());
            posts.setId(0);
            list.add(posts);
        }
        return list;
    }

    @Override
    public void showDeleteObjectDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        dialog.setTitle("删除");
        dialog.setMessage("确定删除文件?该操作不可恢复");
        // Only the positive button deletes; cancel just closes the dialog.
        dialog.setPositiveButton("删除", (dialog1, which) -> deleteObjectList())
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void deleteObjectList() {
        if (!checkMemberPermission()){
            showToast("身份验证失败,请从新登录");
            return;
        }
        if(selectObjectList != null && selectObjectList.size() > 0){
            mPresenter.deleteObjectList(selectObjectList);
        }else{
            ToastUtil.showToast(BasicApplication.getContext(), "请选择需要删除的文件!");
        }
    }

    @Override
    public void enterPasteMode(boolean isCut) {
        if(isPaste){
            return;
        }
        initUserOperationPermission();
        isPaste = true;
        isEdit = false;
        cloudObjectAdapter.setCheckEnable(false);
    }

    @Override
    public void exitPasteMode() {
        if(!isPaste){
            return;
        }
        isPaste = false;
        editView.setVisibility(View.GONE);
        // Unticks and clears the selection the same way as exitEditMode.
        if(selectObjectList != null && selectObjectList.size() > 0){
            for (EntityCloudObject entityCloudObject : selectObjectList) {
                entityCloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void pasteObjectList(boolean isCut) {
        // Pastes into the directory currently shown, so the user browses to the target before this
        // is called.
        mPresenter.pasteObjectList(selectObjectList, prefix, isCut);
    }

    @Override
    public void pasteComplete(boolean isMove, boolean isSuccessful, String message) {
        // The directory is listed again after success and after failure alike. Paste mode ends
        // only on success, so after a failed paste the selection stays for another try.
        hidePastingView();
        if (isSuccessful){
            showToast(isMove ? "文件移动完成" : "文件复制完成");
            exitPasteMode();
        }else{
            if(TextUtils.isEmpty(message)){
                showToast(isMove ? "文件移动出错" : "文件复制出错");
            }else{
                showToast(message);
            }
        }
        mPresenter.listObjects(prefix, metadataType, null);
    }

    @Override
    public void deleteObjectListComplete(boolean isDeleteSuccess) {
        showToast(isDeleteSuccess ? "删除文件成功!" : "删除文件遇到问题!!!");
        // On success the directory is listed again and selection mode ends; after a failure the
        // selection stays.
        if (isDeleteSuccess) {
            mPresenter.listObjects(prefix, metadataType, null);
            exitEditMode();
        }
    }

    @Override
    public void showRenameDialog() {
        if(inputDialog == null){
            inputDialog = new InputDialog(Objects.requireNonNull(getContext()));
        }
        String hintString="请输入文件名";
        // With exactly one object ticked, the hint shows its current name. For a file, everything
        // from the last occurrence of its postfix onward is cut off. Otherwise the generic prompt
        // is shown.
        if (getSelectObjectList()!=null&&getSelectObjectList().size()==1){
            EntityCloudObject file=getSelectObjectList().get(0);
            if (file instanceof CloudObjectFile){
                CloudObjectFile cloudObjectFile=(CloudObjectFile)file;
                String name=cloudObjectFile.getName();
                hintString=name.substring(0,name.lastIndexOf(cloudObjectFile.getPostfix()));
            }else {
                hintString=file.getName();
            }
        }
        inputDialog.setHint(hintString);
        inputDialog.setOnDialogViewClickListener((view) -> {
            String fileName = inputDialog.getContent();
            if (TextUtils.isEmpty(fileName)){
                message("文件名称不能为空");
                return;
            }
            if (fileName.contains("/") || fileName.contains("|") || fileName.contains(".") || fileName.contains(" ")){
                message("文件名称包含非法字符");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            renameObject(fileName);
        });
        inputDialog.show();
    }

    @Override
    public void renameObject(String name) {
        // Only a single ticked object can be renamed; any other count is ignored without a
        // message.
        if (selectObjectList!=null && selectObjectList.size()==1){
            EntityCloudObject object=selectObjectList.get(0);
            mPresenter.renameObject(object,name);
        }
    }

    @Override
    public void renameObjectComplete(boolean isSuccessful, String message) {
        if (isSuccessful){
            message("重命名成功");
            exitEditMode();
            mPresenter.listObjects(prefix, metadataType, null);
        }else {
            message("重命名失败:"+message);
        }
    }

    @Override
    public void downloadObjectList() {
        // Allows at most 9 files and no folders, then sends code 1, the code
        // prepareShareObjectComplete treats as a download.
        if (selectObjectList!=null && selectObjectList.size()>0){
            if (selectObjectList.size()>9){
                message("单次最大仅支持下载9个文件!");
                return;
            }
            for (EntityCloudObject object:selectObjectList){
                // 1 为文件夹
                if (object.getItemType()==1){
                    message("不能下载文件夹!");
                    return;
                }
            }
            mPresenter.copyShareObjectList(selectObjectList,1);
            return;
        }
        message("还没有选择要下载的文件!");
    }

    @Override
    public void shareObjectList() {
        if (selectObjectList!=null && selectObjectList.size()>0){
            if (selectObjectList.size()>9){
                message("单次最大仅支持分享9个文件!");
                return;
            }
            for (EntityCloudObject object:selectObjectList){
                if (object.getItemType()==1){
                    message("不能分享文件夹!");
                    return;
                }
            }
            // Same limits as downloading, but code 0 selects the share branch in
            // prepareShareObjectComplete.
            mPresenter.copyShareObjectList(selectObjectList,0);
            return;
        }
        message("还没有选择要分享的文件!");
    }

    @Override
    public void prepareShareObjectComplete(int type) {
        if(selectObjectList != null && selectObjectList.size() > 0){
            List<CustomCloudFileContent> contentList=new ArrayList<>();
            for (EntityCloudObject object:selectObjectList){
                CustomCloudFileContent cloudFileContent=new CustomCloudFileContent();
                // Folders are skipped, so a selection of only folders produces no message and no
                // download, yet selection mode still ends below.
                if (object instanceof CloudObjectDirectory){
                    continue;
                }else {
                    CloudObjectFile file=(CloudObjectFile)object;
                    // Example: hostDomain "h/", root key "r" and name "a.png" give
                    // "h/share/r/a.png".
                    cloudFileContent.key=hostDomain + "share/" + rootObjectKey +"/" + object.getName();
                    if (file.isImage()){
                        cloudFileContent.contentType="image";
                    }else if (file.isVideo){
                        cloudFileContent.contentType="video";
                    }else {
                        cloudFileContent.contentType="file";
                    }
                    cloudFileContent.fileSize=file.getSize();
                    cloudFileContent.fileName=file.getName();
                    contentList.add(cloudFileContent);
                }
            }
            if(type == 0){
                if (contentList.size() > 0){
                    // The built messages are stored in MessageBucket, and the conversation picker
                    // is opened next.
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildCloudFileMessage(contentList));
                    startActivity(new Intent(getContext(), ChooseConversationActivity.class));
                }
            }else if(type == 1){
                if (contentList.size() > 0){
                    mPresenter.downloadObjectList(contentList);
                    startActivity(new Intent(getContext(), DownloadedActivity.class));
                }
            }
            // Selection mode ends after either code, and after any other code too, once the
            // selection has been used.
            exitEditMode();
        }
    }

    @Override
    public void selectVideo() {
        // Asks for one video; onActivityResult uses only the first entry returned.
        startActivityForResult(new Intent(getContext(), VideoActivity.class)
                .putExtra("maxNum",1), REQUEST_CODE_VIDEO);
    }

    @Override
    public void selectPicture() {
        startActivityForResult(new Intent(getContext(), MultipleAlbumsActivity.class), REQUEST_CODE_PICTURE);
    }

    @Override
    public void selectDocument() {
        startActivityForResult(new Intent(getContext(), DocumentActivity.class), REQUEST_CODE_DOCUMENT);
    }

    @Override
    public void uploadVideo(String videoPath,String videoName) {
        if (!checkMemberPermission()){
            showToast("身份验证失败,请从新登录");
            return;
        }
        // Example: a directory already holding 800 objects blocks the video, while 799 allow it.
        if (totalNum+1>800){
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        String fileName=videoName;
        // replaceAll treats " " as a pattern for a single space and removes every one. Example:
        // "my clip.mp4" becomes "myclip.mp4".
        if (fileName.contains(" ")){
            fileName=fileName.replaceAll(" ","");
        }
        mPresenter.uploadVideo(prefix, videoPath,fileName);
    }

    @Override
    public void uploadPicture(List<String> pictures) {
        if (!checkMemberPermission()){
            showToast("身份验证失败,请从新登录");
            return;
        }
        // Example: 798 objects plus 3 pictures makes 801 and blocks the whole batch, while 2
        // pictures reach exactly 800 and pass.
        if (totalNum+pictures.size()>800){
            message("单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        mPresenter.uploadPictures(prefix, pictures);
    }

    @Override
    public void updateUploadProgress(int totalCount, int completeCount, String progress) {
        if(cloudUploadProgressDialog == null){
            cloudUploadProgressDialog = new CloudUploadProgressDialog();
        }
        // Same pending-transaction check as showPastingView: the dialog is shown once, and every
        // call updates its progress.
        getChildFragmentManager().executePendingTransactions();
        if(cloudUploadProgressDialog.isShowing() || cloudUploadProgressDialog.isAdded()){

        }else{
            cloudUploadProgressDialog.show(getChildFragmentManager(), "CloudUploadProgressDialog");
        }
        cloudUploadProgressDialog.updateProgress(totalCount, completeCount, progress);
    }

    @Override
    public void uploadComplete(boolean complete) {
        if(cloudUploadProgressDialog != null){
            cloudUploadProgressDialog.dismiss();
        }
        // The directory is listed again whether the upload succeeded or failed.
        mPresenter.listObjects(prefix, metadataType, null);
        message(complete ? "上传完成!" : "上传失败!");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - clickLastTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        clickLastTime = currentTime;
        // The bounds check drops taps that arrive after the data has shrunk.
        if (cloudObjectAdapter.getData() ==null||cloudObjectAdapter.getData().size() <= position){
            return;
        }
        EntityCloudObject object = cloudObjectAdapter.getData().get(position);
        if (object == null){
            return;
        }
        // 条目类型: 1 文件夹, 2 文件, 3 资源
        if(isEdit && object.getItemType() == 2){
            // Only files toggle in selection mode; folders and resources fall through to the
            // switch and still open.
            selectItem(object, position);
            return;
        }
        switch (object.getItemType()) {
            case 1:{
                // A folder is opened by listing its key, with no sort.
                mPresenter.listObjects(object.getKey(), metadataType, null);
                break;
            }
            case 2:{
                // Files cannot be opened while pasting.
                if(isPaste){
                    return;
                }
                CloudObjectFile file=(CloudObjectFile)object;
                if (file.isImage()){
                    // Example: for data [folder, img A, doc, img B], tapping B builds [A, B] and
                    // passes position 1.
                    List<EntityCloudObject> objectList= cloudObjectAdapter.getData();
                    List<CloudObjectFile> imageFileList=new ArrayList<>();
                    List<ImageBody> imageBodyList=new ArrayList<>();
                    for (EntityCloudObject entityCloudObject :objectList){
                        if (entityCloudObject instanceof CloudObjectFile){
                            CloudObjectFile cloudObjectFile=(CloudObjectFile)entityCloudObject;
                            if (cloudObjectFile.isImage()){
                                imageFileList.add(cloudObjectFile);
                                imageBodyList.add(cloudObjectFile.createImageBody());
                            }
                        }
                    }
                    // The image list is passed through this shared singleton, not the intent; the
                    // holder name extra goes alongside it.
                    ImageBodyDataHolder imageBodyDataHolder = ImageBodyDataHolder.getInstance();
                    imageBodyDataHolder.setData(imageBodyList);
                    // Extra operations are allowed whenever cloud info is present and its type is
                    // not 2.
                    boolean extraOperateEnable = cloudInfo != null && cloudInfo.type != 2;
                    startActivity(new Intent(getContext(), ImageResourcePreviewActivity.class)
                            .putExtra("position", imageFileList.indexOf(file))
                            .putExtra("holderName", "imageBody")
                            .putExtra("extraOperateEnable", extraOperateEnable));
                }else{
                    if (file.isVideo){
                        startActivity(new Intent(getContext(), SimpleNiceVideoPlayActivity.class)
                                .putExtra("videoUrl",hostDomain + file.getKey()));
                    }else {
                        startActivity(new Intent(getContext(), FileContentPreviewActivity.class)
                                .putExtra("fileUrl", hostDomain+file.getKey())
                                .putExtra("fileName",file.getName())
                                .putExtra("fileSize", file.getSize()));
                    }
                }
                break;
            }
            case 3:{
                CloudObjectResource resource=(CloudObjectResource)object;
                resource.nav(getActivity());
                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Every path returns true, so the long press is always consumed and never reaches the tap
        // handler.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - longClickLastTime) < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        longClickLastTime = currentTime;
        if (cloudInfo==null){
            return true;
        }
        // Long-press selection exists only for cloud types 1 and 3.
        if (cloudInfo.type ==1||cloudInfo.type ==3) {
        }else {
            return true;
        }
        EntityCloudObject selectObject = cloudObjectAdapter.getData().get(position);
        // 资源条目不能进入编辑状态
        if (selectObject == null || selectObject.getItemType() == 3) {
            return true;
        }
        // When already selecting or pasting, the press is consumed and nothing changes.
        if (isEdit) {
            return true;
        }
        if (isPaste) {
            return true;
        }
        // Entering selection mode clears any older selection, so the pressed item becomes the only
        // ticked one.
        enterEditMode(position);
        // 检查是否越界
        if (cloudObjectAdapter.getData() == null || cloudObjectAdapter.getData().size() <= position) {
            return true;
        }
        selectItem(selectObject, position);
        return true;
    }

    /**
     * 根据前缀数据进行后退操作
     */
    private void onBack() {
        // 退出编辑模式
        if (isEdit) {
            exitEditMode();
            return;
        }
        // The deepest crumb is removed from the adapter's own list, and the parent is listed with
        // no type filter and no sort. With one crumb or no adapter, nothing happens. Example:
        // [root, a, b] becomes [root, a].
        List<CloudPrefix> prefixes = cloudPrefixAdapter != null ? cloudPrefixAdapter.getData() : null;
        if (prefixes != null && prefixes.size() > 1) {
            prefixes.remove(prefixes.size() - 1);
            mPresenter.listObjectsWithPrefixList(prefixes, null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each dialog is detached and its reference dropped, so the next view builds fresh
        // dialogs.
        if (inputDialog!=null){
            inputDialog.detach();
            inputDialog=null;
        }
        if(sortDialog != null){
            sortDialog.detach();
            sortDialog = null;
        }
    }

    @OnClick({R.id.ib_back, R.id.ib_change_layout, R.id.ib_create_folder, R.id.ib_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:{
                onBack();
                break;
            }
            case R.id.ib_change_layout:{
                // Switching swaps the manager in the shared field and rebuilds the adapter,
                // because the layout tag is given only to the constructor. The new adapter keeps
                // the shown data, both listeners and the current tick state.
                if (layoutManagerTag==0){
                    layoutManagerTag=1;
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout);
                    linearLayoutManager=new GridLayoutManager(getContext(),4);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }else {
                    layoutManagerTag=0;
                    ibChangeLayout.setImageResource(R.drawable.school_cloud_icon_layout_grid);
                    linearLayoutManager=new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                // Before the first listing there is no adapter to rebuild.
                if (cloudObjectAdapter == null) {
                    break;
                }
                List<EntityCloudObject> objectList= cloudObjectAdapter.getData();
                cloudObjectAdapter=new CloudSelectObjectAdapter(objectList,layoutManagerTag);
                recyclerView.setAdapter(cloudObjectAdapter);
                cloudObjectAdapter.setEnableLoadMore(false);
                cloudObjectAdapter.bindToRecyclerView(recyclerView);
                cloudObjectAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
                cloudObjectAdapter.setOnItemClickListener(this);
                cloudObjectAdapter.setOnItemLongClickListener(this);
                cloudObjectAdapter.setCheckEnable(isEdit);
                break;
            }
            case R.id.ib_create_folder:{
                showCreateDirectoryView();
                break;
            }
            case R.id.ib_upload:
                // Menu items are matched by title text, so the strings added here and the case
                // labels below must stay identical.
                PopupMenu popupMenu=new PopupMenu(Objects.requireNonNull(getContext()),view);
                Menu menu=popupMenu.getMenu();
                menu.add("上传图片");
                menu.add("上传视频");
                menu.add("上传文档");
                popupMenu.setOnMenuItemClickListener(item -> {
                    String text=item.getTitle().toString();
                    switch (text){
                        case "上传图片":{
                            selectPicture();
                            break;
                        }
                        case "上传视频":{
                            selectVideo();
                            break;
                        }
                        case "上传文档":{
                            selectDocument();
                            break;
                        }
                    }
                    return true;
                });
                popupMenu.show();
                break;
        }
    }

    /**
     * 检测用户上传、创建下载权限
     */
    private boolean checkMemberPermission(){
        // Four checks run in order: a non-empty user name, role 1 or 4, cloud info present, and
        // cloud type 1 or 3. The first failure shows a toast and returns false.
        if (TextUtils.isEmpty(MemberInfo.getInstance().getUserName())){
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (MemberInfo.getInstance().getRoleId() ==1||MemberInfo.getInstance().getRoleId() ==4){

        }else {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (cloudInfo==null){
            showToast("身份验证失败,请从新登录");
            return false;
        }
        if (cloudInfo.type ==1||cloudInfo.type ==3) {

        }else {
            showToast("身份验证失败,请从新登录");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode==Activity.RESULT_OK){
            if (data!=null){
                switch (requestCode){
                    case REQUEST_CODE_VIDEO:{
                        // Only the first video is used. Missing files are rejected, and so are
                        // files of 1 GiB (1024*1024*1024 = 1073741824 bytes) or more; that product
                        // fits in an int.
                        List<VideoBean> videoBeanList=(List<VideoBean>)data.getSerializableExtra("videos");
                        if (videoBeanList!=null&&videoBeanList.size()>0){
                            VideoBean videoBean=videoBeanList.get(0);
                            File videoFile=new File(videoBean.path);
                            if (!videoFile.exists()){
                                message("选择的文件不存在");
                                return;
                            }
                            //视频最大上传1GB
                            if (videoFile.length()>=1024*1024*1024){
                                message("单个文件不能超过1GB");
                                return;
                            }
                            // The file's own name is passed as the upload name, and uploadVideo
                            // then strips its spaces.
                            uploadVideo(videoBean.path,videoFile.getName());
                        }
                        break;
                    }
                    case REQUEST_CODE_PICTURE:{
                        List<String> pictureList=data.getStringArrayListExtra("images");
                        if (pictureList!=null&&pictureList.size()>0){
                            uploadPicture(pictureList);
                        }
                        break;
                    }
                    case REQUEST_CODE_DOCUMENT:{
                        ArrayList<String> documentList=data.getStringArrayListExtra("filePaths");
                        if (documentList!=null&&documentList.size()>0){
                            // Documents are checked for capacity before permission, the reverse of
                            // uploadVideo and uploadPicture, and go straight to the presenter
                            // without either method.
                            if (totalNum+documentList.size()>800){
                                message("单个目录文件总数不能超过800个,请选择其他目录上传!");
                                return;
                            }
                            if (!checkMemberPermission()){
                                showToast("身份验证失败,请从新登录");
                                return;
                            }
                            mPresenter.uploadDocument(prefix, documentList);
                        }
                        break;
                    }
                }
            }
        }
    }
}
