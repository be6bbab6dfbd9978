/*
 * Drives the personal cloud file browser. PersonCloudPresenter does the loading and file
 * operations and reports back through the CloudView callbacks here, which update a directory list,
 * a breadcrumb row of prefixes, a navigation bar, a title bar and several dialog fragments. The
 * current directory lives in prefix, the last full listing in cloudObjectList and its size in
 * totalNum, and most operations relist the current prefix when they finish. Selection is kept in
 * selectObjectList and is shared by edit mode (isEdit) and paste mode (isPaste), so items picked
 * in edit mode stay selected while the user moves to another directory to paste them. Scroll
 * positions are remembered per prefix and restored when a directory is shown again.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.activity.video.SimpleNiceVideoPlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.cloud.entity.CloudObjectDirectory;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.entity.PrefixPreviewLocation;
import cn.zenmedor.ipad.cloud.presentation.presenter.PersonCloudPresenter;
import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Serves as the CloudView for the presenter and is handed to the title, navigation and error views
 * through setPersonCloudView. It is also the click and long-click listener of the directory
 * adapter.
 */
public class PersonCloudActivity extends AppCompatActivity implements CloudView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recycler_view_prefix)
    RecyclerView recyclerViewPrefix;
    @Bind(R.id.cloud_title_layout)
    CloudTitleLayout cloudTitleLayout;
    @Bind(R.id.cloud_nav_view)
    CloudNavigationView cloudNavView;
    @Bind(R.id.obtain_error_view)
    CloudObtainErrorView obtainErrorView;

    private PersonCloudPresenter cloudPresenter;
    private LinearLayoutManager linearLayoutManager;
    private CloudFileDirectoryAdapter directoryAdapter;
    private CloudPrefixAdapter cloudPrefixAdapter;
    /**
     * Holds the objects chosen in edit mode. It is created lazily, so it can be null before the
     * first selection. selectItem, checkAllOrNone and the exit methods update this list and each
     * object's checked flag together.
     */
    private List<EntityCloudObject> selectObjectList;
    /**
     * isEdit and isPaste are the two modes that click and back handling branch on. enterPasteMode
     * clears isEdit at the same time as it sets isPaste.
     */
    private boolean isEdit = false;
    private boolean isPaste = false;

    /**
     * A click that arrives less than 100 ms after the previous accepted one is dropped. Click and
     * long-click keep separate timestamps below.
     */
    private static final int FAST_CLICK_DELAY_TIME = 100;  //快速点击的间隔
    private long clickLastTime;
    private long longClickLastTime;
    /**
     * Key of the directory being shown; only showObjectList sets it. While it is empty, sorting,
     * folder creation and uploads are refused, and retry restarts from initPersonCloud.
     */
    private String prefix;
    /**
     * Full listing of the current directory as last delivered. After a search the adapter may hold
     * only a subset of it, and an empty search text restores this list.
     */
    private List<EntityCloudObject> cloudObjectList;
    /**
     * Object count reported for the current directory. Folder creation and uploads check it
     * against the 800-object cap.
     */
    private int totalNum;
    private CloudLoadingDialog cloudLoadingDialog;
    private CloudPasteDialog cloudPasteDialog;
    private CloudUploadProgressDialog cloudUploadProgressDialog;
    /**
     * These request codes let onActivityResult tell the system video picker result apart from the
     * picture selector result.
     */
    private final int REQUEST_CODE_VIDEO = 66;
    private final int REQUEST_CODE_PICTURE = 77;

    /**
     * Maps a prefix to the first visible position and its pixel offset, so going back into a
     * directory restores where the user was.
     */
    private HashMap<String, PrefixPreviewLocation> locationMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_cloud);
        // Views must be bound before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        cloudPresenter = new PersonCloudPresenter(this);
        initView();
        initData();
    }

    private void initView() {
        cloudTitleLayout.setPersonCloudView(this);
        obtainErrorView.setPersonCloudView(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerViewPrefix.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cloudNavView.setPersonCloudView(this);

        // On every scroll state change, the first attached child's adapter position and top edge
        // are stored under the current prefix. This overwrites any earlier entry for that
        // directory.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View firstChild = linearLayoutManager.getChildAt(0);
                PrefixPreviewLocation simpleCloudObjectLocation = new PrefixPreviewLocation();
                // Top of the first child in pixels. It is negative when that row is partly
                // scrolled off; for example, -40 means 40 px are hidden above the list.
                simpleCloudObjectLocation.lastOffset = firstChild.getTop();
                simpleCloudObjectLocation.lastPosition = linearLayoutManager.getPosition(firstChild);
                locationMaps.put(prefix, simpleCloudObjectLocation);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        cloudPresenter.initPersonCloud();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Hides the list and shows the error view. Other methods read the error view's visibility as
     * the sign that the current directory failed to load.
     */
    @Override
    public void obtainCloudError() {
        ToastUtil.showToast(BasicApplication.getContext(), "出错了,请检查网络连接!");
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
        if (obtainErrorView.getVisibility() == View.GONE) {
            obtainErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retry() {
        // An empty prefix means no directory has loaded yet, so the whole initialisation runs
        // again. Otherwise only the current directory is relisted, with no filter or sort.
        if (TextUtils.isEmpty(prefix)) {
            cloudPresenter.initPersonCloud();
        } else {
            cloudPresenter.listObjects(prefix, null, null);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        if (cloudLoadingDialog == null) {
            cloudLoadingDialog = new CloudLoadingDialog();
        }
        cloudLoadingDialog.setMessage(message);
        // Pending transactions run first so that isAdded sees a show() that was committed but not
        // yet executed. Repeated calls therefore do not add the same dialog fragment twice, while
        // the message on a visible dialog is still updated.
        getSupportFragmentManager().executePendingTransactions();
        if (!cloudLoadingDialog.isShowing() && !cloudLoadingDialog.isAdded()) {
            cloudLoadingDialog.show(getSupportFragmentManager(), "CloudLoadingDialog");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (cloudLoadingDialog != null) {
            cloudLoadingDialog.dismiss();
        }
    }

    @Override
    public void showPastingView(String text, String path) {
        if (cloudPasteDialog == null) {
            cloudPasteDialog = new CloudPasteDialog();
        }
        // An empty text keeps the title set by an earlier call, while the path is replaced on
        // every call.
        if (!TextUtils.isEmpty(text)) {
            cloudPasteDialog.setTitle(text);
        }
        cloudPasteDialog.setPath(path);
        getSupportFragmentManager().executePendingTransactions();
        if (!cloudPasteDialog.isShowing() && !cloudPasteDialog.isAdded()) {
            cloudPasteDialog.show(getSupportFragmentManager(), "CloudPasteDialog");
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
        ToastUtil.showToast(this, isSuccess ? "创建文件夹成功" : "创建文件夹失败");
        // On success the current directory is relisted so the new folder appears. On failure the
        // list is left as it is.
        if (isSuccess) {
            cloudPresenter.listObjects(prefix, null, null);
        }
    }

    @Override
    public void sortFiltrateListObjectList(String filtrate, CloudSortType cloudSortType) {
        // Sorting needs a loaded directory: an empty prefix or a visible error view means there is
        // no valid listing to reorder.
        if (!TextUtils.isEmpty(prefix) && obtainErrorView.getVisibility() != View.VISIBLE) {
            cloudPresenter.listObjects(prefix, filtrate, cloudSortType);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能对文件进行排序!");
        }
    }

    /**
     * This overload has an empty body; listings are displayed through the three-argument version
     * below.
     */
    @Override
    @Deprecated
    public void showObjectList(List<EntityCloudObject> cloudObjectList, String prefix, String nextContinuationToken, boolean isTruncated, boolean isProhibitWaterPreview) {

    }

    @Override
    public void showObjectList(List<EntityCloudObject> cloudObjectList, String prefix, int totalNum) {
        // State is stored before the views change, because search, create, upload and retry read
        // these fields later.
        this.prefix = prefix;
        this.totalNum = totalNum;
        this.cloudObjectList = cloudObjectList;
        // A successful listing undoes obtainCloudError: the list becomes visible and the error
        // view is hidden.
        if(recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if(obtainErrorView.getVisibility() == View.VISIBLE){
            obtainErrorView.setVisibility(View.GONE);
        }
        // The adapter is built once, on the first listing, so its listeners are registered only
        // once; later listings just swap its data.
        if (directoryAdapter == null) {
            directoryAdapter = new CloudFileDirectoryAdapter(this, cloudObjectList);
            recyclerView.setAdapter(directoryAdapter);
            directoryAdapter.setEnableLoadMore(false);
            // bindToRecyclerView comes before setEmptyView(int) because that overload inflates the
            // empty layout into the bound RecyclerView. An empty directory then shows that layout
            // instead of a blank list.
            directoryAdapter.bindToRecyclerView(recyclerView);
            directoryAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            directoryAdapter.setOnItemClickListener(this);
            directoryAdapter.setOnItemChildLongClickListener(this);
        } else {
            directoryAdapter.setNewData(cloudObjectList);
        }

        // A revisited directory scrolls back to its saved spot; for example, position 12 with
        // offset -40 puts item 12 at the top with 40 px hidden. A directory without an entry
        // starts at the top.
        if (locationMaps.containsKey(prefix)) {
            PrefixPreviewLocation preLocation = locationMaps.get(prefix);
            // A failure here is only logged, and the list keeps its current scroll position.
            try {
                linearLayoutManager.scrollToPositionWithOffset(preLocation.lastPosition, preLocation.lastOffset);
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
    public void showObjectList(List<EntityCloudObject> simpleCloudObjectList) {
        if (directoryAdapter == null) {
            directoryAdapter = new CloudFileDirectoryAdapter(this, simpleCloudObjectList);
            recyclerView.setAdapter(directoryAdapter);
            directoryAdapter.setEnableLoadMore(false);
            directoryAdapter.bindToRecyclerView(recyclerView);
            directoryAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            directoryAdapter.setOnItemClickListener(this);
            directoryAdapter.setOnItemChildLongClickListener(this);
        } else {
            directoryAdapter.setNewData(simpleCloudObjectList);
        }
        try {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchObjectList(String text) {
        // Returns quietly until a listing exists. Empty text is handled here by showing the full
        // list again. Any other text goes to the presenter together with the full list rather than
        // the currently shown subset, so each search starts from every object in the directory.
        if(directoryAdapter == null || cloudObjectList == null) {
            return;
        }
        if(TextUtils.isEmpty(text)) {
            directoryAdapter.setNewData(cloudObjectList);
            return;
        }
        cloudPresenter.searchObjectList(cloudObjectList, text);
    }

    @Override
    public void showPrefixList(List<CloudPrefix> cloudPrefixList) {
        if (cloudPrefixAdapter == null) {
            cloudPrefixAdapter = new CloudPrefixAdapter(cloudPrefixList);
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
            // The listener is attached only when the adapter is first created. It reads the
            // adapter's data at click time, so it works on the latest breadcrumb.
            cloudPrefixAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CloudPrefix> cloudPrefixList = cloudPrefixAdapter.getData();
                    // Tapping the last level, or the only level, does nothing. Otherwise the list
                    // is cut after the tapped level: with [root, a, b] and a tap on position 1,
                    // subList(0, 2) gives [root, a]. subList returns a view backed by the
                    // adapter's list, not a copy.
                    if (position != (cloudPrefixList.size() - 1) && cloudPrefixList.size() > 1) {
                        List<CloudPrefix> newCloudPrefixList = cloudPrefixList.subList(0, position + 1);
                        cloudPresenter.listObjectsWithPrefixList(newCloudPrefixList, null, null);
                    }
                }
            });
        }
        cloudPrefixAdapter.setNewData(cloudPrefixList);
        try {
            // Scrolling to the last item keeps the deepest level visible when the breadcrumb is
            // wider than its row.
            recyclerViewPrefix.scrollToPosition(cloudPrefixAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCreateDirectoryView() {
        CreateDirectoryDialog createDirectoryDialog = new CreateDirectoryDialog();
        createDirectoryDialog.setPersonCloudView(this);
        createDirectoryDialog.show(getSupportFragmentManager(), "CreateDirectoryDialog");
    }

    @Override
    public void showSortView() {
        CloudSortDialog cloudSortDialog = new CloudSortDialog();
        cloudSortDialog.setPersonCloudView(this);
        cloudSortDialog.show(getSupportFragmentManager(), "CloudSortDialog");
    }

    @Override
    public void createNewDirectory(String directoryName, String directoryRemark) {
        //最多800个目录文件 一达到最大值就不在创建新的目录
        if (totalNum >= 800) {
            ToastUtil.showToast(BasicApplication.getContext(), "单个目录文件不能超过800个,请选择其他目录!");
            return;
        }
        // Folder creation also needs a loaded directory and no visible error view.
        if (!TextUtils.isEmpty(prefix) && obtainErrorView.getVisibility() != View.VISIBLE) {
            String key = prefix + directoryName;
            if(!TextUtils.isEmpty(directoryRemark)) {
                key += ("|" + directoryRemark);
            }
            key += "|";
            key += "D";
            key += System.currentTimeMillis();
            key += "/";
            cloudPresenter.createNewDirectory(key, false);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能创建文件夹!");
        }
    }

    @Override
    public List<EntityCloudObject> getCurrentObjectList() {
        if(directoryAdapter == null) {
            return null;
        } else {
           return directoryAdapter.getData();
        }
    }

    @Override
    public List<EntityCloudObject> getCurrentTotalObjectList() {
        return cloudObjectList;
    }

    @Override
    public void selectDocument() {
    }

    @Override
    public List<EntityCloudObject> getSelectObjectList() {
        return selectObjectList;
    }

    @Override
    public void selectItem(EntityCloudObject cloudObject, int position) {
        if(selectObjectList == null) {
            selectObjectList = new ArrayList<>();
        }
        if(!cloudObject.isChecked()) {
            selectObjectList.add(cloudObject);
        } else {
            int index = selectObjectList.indexOf(cloudObject);
            if(index != -1) {
                selectObjectList.remove(index);
            }
        }
        //多选模式
        cloudObject.setChecked(!cloudObject.isChecked());
        if (position != -1) {
            directoryAdapter.notifyItemChanged(position);
            cloudNavView.updateEditView();
            cloudTitleLayout.updateSelectView();
        }
    }

    @Override
    public void checkAllOrNone(boolean enable) {
        if(enable) {
            List<EntityCloudObject> currentObjectList = directoryAdapter.getData();
            if(directoryAdapter == null || currentObjectList == null || currentObjectList.size() <= 0) {
                return ;
            }
            for (EntityCloudObject object : currentObjectList) {
                if(object.isChecked()) {
                    continue;
                }
                selectItem(object, -1);
            }
        } else {
            if(selectObjectList != null && selectObjectList.size() > 0) {
                ListIterator<EntityCloudObject> objectListIterator = selectObjectList.listIterator();
                while (objectListIterator.hasNext()) {
                    objectListIterator.next().setChecked(false);
                    objectListIterator.remove();
                }
            } else {
                return ;
            }
        }
        directoryAdapter.notifyDataSetChanged();
        cloudNavView.updateEditView();
        cloudTitleLayout.updateSelectView();
    }

    @Override
    public void enterEditMode(int position) {
        if (isEdit) {
            return;
        }
        isEdit = true;
        cloudTitleLayout.enterTitleSelect();
        directoryAdapter.setCheckEnable(true);
        cloudNavView.show(CloudNavigationView.NavMode.EDIT);
        if (selectObjectList == null) {
            selectObjectList = new ArrayList<>();
        }
        if (selectObjectList.size() > 0){
            selectObjectList.clear();
        }
    }

    @Override
    public void exitEditMode() {
        if (!isEdit) {
            return;
        }
        isEdit = false;
        cloudTitleLayout.exitTitleSelect();
        directoryAdapter.setCheckEnable(false);
        cloudNavView.hide();
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject object : selectObjectList) {
                object.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void showDeleteObjectDialog() {
        DeleteObjectDialog deleteObjectDialog = new DeleteObjectDialog();
        deleteObjectDialog.setPersonCloudView(this);
        deleteObjectDialog.show(getSupportFragmentManager(), "DeleteObjectDialog");
    }

    @Override
    public void deleteObjectList() {
        if(selectObjectList != null && selectObjectList.size() > 0) {
            cloudPresenter.deleteObjectList(selectObjectList);
        } else {
          ToastUtil.showToast(BasicApplication.getContext(), "请选择需要删除的文件!");
        }
    }

    @Override
    public void enterPasteMode(boolean isCut) {
        if (isPaste) {
            return;
        }
        isPaste = true;
        isEdit = false;
        cloudTitleLayout.exitTitleSelect();
        directoryAdapter.setCheckEnable(false);
        cloudNavView.show(isCut ? CloudNavigationView.NavMode.CUT : CloudNavigationView.NavMode.COPY);
    }

    @Override
    public void exitPasteMode() {
        if (!isPaste) {
            return;
        }
        isPaste = false;
        cloudNavView.hide();
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject object : selectObjectList) {
                object.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void pasteObjectList(boolean isCut) {
        // The destination is the directory that is current when paste is confirmed, not the
        // directory where the objects were chosen.
        cloudPresenter.pasteObjectList(selectObjectList, prefix, isCut);
    }

    @Override
    public void pasteComplete(boolean isCut, boolean isOK, String message) {
        hidePastingView();
        if (isOK) {
            ToastUtil.showToast(BasicApplication.getContext(),  isCut ? "文件移动完成" : "文件复制完成");
            exitPasteMode();
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showToast(BasicApplication.getContext(), isCut ? "文件移动出错" : "文件复制出错");
            } else {
                ToastUtil.showToast(BasicApplication.getContext(), message);
            }

        }
        cloudPresenter.listObjects(prefix, null, null);
    }

    @Override
    public void deleteObjectListComplete(boolean isOK) {
        ToastUtil.showToast(BasicApplication.getContext(), isOK ? "删除文件成功!" : "删除文件遇到问题!!!");
        if(isOK) {
            cloudPresenter.listObjects(prefix, null, null);
            exitEditMode();
        }
    }

    @Override
    public void showRenameDialog() {
        CloudRenameDialog renameDialog = new CloudRenameDialog();
        renameDialog.setPersonCloudView(this);
        renameDialog.show(getSupportFragmentManager(), "CloudRenameDialog");
    }

    @Override
    public void renameObject(String newName) {
        if(selectObjectList != null && selectObjectList.size() == 1) {
            EntityCloudObject cloudObject = selectObjectList.get(0);
            cloudPresenter.renameObject(cloudObject, newName);
        }
    }

    @Override
    public void renameObjectComplete(boolean isOK, String message) {
        if(isOK) {
            ToastUtil.showToast(BasicApplication.getContext(), "重命名成功");
            exitEditMode();
            cloudPresenter.listObjects(prefix, null, null);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "重命名失败:" + message);
        }
    }

    @Override
    public void downloadObjectList() {
        if(selectObjectList != null && selectObjectList.size() > 0) {
            if(selectObjectList.size() > 9) {
                ToastUtil.showToast(BasicApplication.getContext(), "单次最大仅支持下载9个文件!");
                return;
            }
            for (EntityCloudObject object : selectObjectList) {
                // 1: 文件夹
                if(object.getItemType() == 1) {
                    ToastUtil.showToast(BasicApplication.getContext(), "不能下载文件夹!");
                    return;
                }
            }
            cloudPresenter.copyShareObjectList(selectObjectList , 1);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "还没有选择要下载的文件!");
        }
    }

    @Override
    public void shareObjectList() {
        if(selectObjectList != null && selectObjectList.size() > 0) {
            if(selectObjectList.size() > 9) {
                ToastUtil.showToast(BasicApplication.getContext(), "单次最大仅支持分享9个文件!");
                return;
            }
            for (EntityCloudObject object : selectObjectList) {
                // 1: 文件夹
                if(object.getItemType() == 1) {
                    ToastUtil.showToast(BasicApplication.getContext(), "不能分享文件夹!");
                    return;
                }
            }
            cloudPresenter.copyShareObjectList(selectObjectList , 0);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "还没有选择要分享的文件!");
        }
    }

    @Override
    public void prepareShareObjectComplete(int shareOrDownload) {
        if(selectObjectList != null && selectObjectList.size() > 0) {
            List<CustomCloudFileContent> customCloudFileContentList = new ArrayList<>();
            for (EntityCloudObject object : selectObjectList) {
                CustomCloudFileContent customCloudFileContent = new CustomCloudFileContent();
                if(object instanceof CloudObjectDirectory) {
                    continue;
                } else {
                    CloudObjectFile cloudObjectFile = (CloudObjectFile) object;
                    customCloudFileContent.key = "http://files.example/share/" + MemberInfo.getInstance().getUserName() + "/" + object.getName();
                    customCloudFileContent.contentType = cloudObjectFile.isImage() ? "image" : "video";
                    customCloudFileContentList.add(customCloudFileContent);
                }
            }
            if(shareOrDownload == 0) {
                if (customCloudFileContentList.size() > 0) {
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildCloudFileMessage(customCloudFileContentList));
                    startActivity(new Intent(this, ChooseConversationActivity.class));
                }
            } else if(shareOrDownload == 1) {
                if(customCloudFileContentList.size() > 0) {
                    cloudPresenter.downloadObjectList(customCloudFileContentList);
                    startActivity(new Intent(this, DownloadedActivity.class));
                }
            }
            exitEditMode();
        }
    }

    @Override
    public void selectVideo() {
        if(TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能上传文件!");
            return ;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return ;
            }
        }
        // The system picker returns one video URI, which onActivityResult handles under
        // REQUEST_CODE_VIDEO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    @Override
    public void selectPicture() {
        if(TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能上传文件!");
            return ;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
                return ;
            }
        }
        // Opens the media selector for up to 9 items of any MIME type. The chosen URIs come back
        // in onActivityResult under REQUEST_CODE_PICTURE.
        Matisse.from(this)
                .choose(MimeType.allOf())//所有类型
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(9)//可选的最大数
                .gridExpectedSize(DensityUtil.dip2px(this, 120))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Matisse_Dracula)//主题  暗色主题 R.style.Matisse_Dracula
                .imageEngine(new GlideEngine())//加载方式
                .forResult(REQUEST_CODE_PICTURE); //请求码
    }

    @Override
    public void uploadVideo(final String path, String fileName) {
        if (totalNum + 1 > 800) {
            ToastUtil.showToast(this, "单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        if(fileName.contains(" ")) {
            fileName = fileName.replaceAll(" ", "");
        }
        //上传
        cloudPresenter.uploadVideo(prefix, path, fileName);
    }

    @Override
    public void uploadPicture(List<String> paths) {
        if (totalNum + paths.size() > 800) {
            ToastUtil.showToast(this, "单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        cloudPresenter.uploadPictures(prefix, paths);
    }

    @Override
    public void updateUploadProgress(int currentProgress, int totalProgress, String info) {
        if (cloudUploadProgressDialog == null) {
            cloudUploadProgressDialog = new CloudUploadProgressDialog();
        }
        getSupportFragmentManager().executePendingTransactions();
        if (!cloudUploadProgressDialog.isShowing() && !cloudUploadProgressDialog.isAdded()) {
            cloudUploadProgressDialog.show(getSupportFragmentManager(), "CloudUploadProgressDialog");
        }
        cloudUploadProgressDialog.updateProgress(currentProgress, totalProgress, info);
    }

    @Override
    public void uploadComplete(boolean isAllSuccess) {
        if (cloudUploadProgressDialog != null) {
            cloudUploadProgressDialog.dismiss();
        }
        cloudPresenter.listObjects(prefix, null, null);
        ToastUtil.showToast(BasicApplication.getContext(), isAllSuccess ? "上传完成!" : "上传失败!");
    }



    @Override
    public void close() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - clickLastTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        clickLastTime = currentTime;
        if (directoryAdapter.getData() == null || directoryAdapter.getData().size() <= position) {
            return;
        }
        EntityCloudObject cloudObject = directoryAdapter.getData().get(position);
        if (cloudObject == null) {
            return;
        }
        if (isEdit) {
            //多选模式
            selectItem(cloudObject, position);
        } else {
            int itemType = cloudObject.getItemType();
            switch (itemType) {
                case 1: { // 文件夹
                    cloudPresenter.listObjects(cloudObject.getKey(), null, null);
                    break;
                }
                case 2: { // 文件
                    if (isPaste) {
                        return;
                    }
                    CloudObjectFile file = (CloudObjectFile) cloudObject;
                    // Images open in the picture viewer and every other file opens in the video
                    // player; both get a URL built from the file's key.
                    if (file.isImage()) {
                        startActivity(new Intent(PersonCloudActivity.this, PictureHighDefinitionActivity.class)
                                .putExtra("imageUrl", "http://files.example/" + file.getKey()));
                    } else {
                        startActivity(new Intent(PersonCloudActivity.this, SimpleNiceVideoPlayActivity.class)
                                .putExtra("videoUrl", "http://files.example/" + file.getKey()));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - longClickLastTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        longClickLastTime = currentTime;
        if (isEdit) {
            return;
        }
        if (isPaste) {
            return;
        }
        enterEditMode(position);
        if (directoryAdapter.getData() == null || directoryAdapter.getData().size() <= position) {
            return;
        }
        EntityCloudObject cloudObject = directoryAdapter.getData().get(position);
        if (cloudObject == null) {
            return;
        }
        //多选模式
        selectItem(cloudObject, position);
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            exitEditMode();
            return;
        }
        List<CloudPrefix> cloudPrefixList = null;
        if (cloudPrefixAdapter != null) {
            cloudPrefixList = cloudPrefixAdapter.getData();
        }
        if (cloudPrefixList == null || cloudPrefixList.size() <= 1) {
            super.onBackPressed();
            return;
        }
        cloudPrefixList.remove(cloudPrefixList.size() - 1);
        cloudPresenter.listObjectsWithPrefixList(cloudPrefixList, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results that carry data are handled; a cancelled picker leaves nothing
        // to do.
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_PICTURE: {
                    // Each URI is resolved to a file path, and unresolved or missing files are
                    // skipped silently. An empty file that cannot be decoded, or one over 20 MB
                    // (20 × 1024 × 1024 = 20,971,520 bytes), aborts the whole selection with a
                    // toast, so nothing is uploaded.
                    List<Uri> mSelected = Matisse.obtainResult(intent);
                    if (mSelected == null || mSelected.size() <= 0) {
                        return;
                    }
                    List<String> paths = new ArrayList<>();
                    for (Uri uri : mSelected) {
                        String filePath = FileUtil.getFilePath(this, uri);
                        if(TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        File file = new File(filePath);
                        if(!file.exists()) {
                            continue;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the image size without allocating pixels;
                        // outWidth stays 0 when the file cannot be decoded as an image.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, options);
                        if(file.length() == 0 && options.outWidth == 0) {
                            ToastUtil.showToast(this, "选择的照片不存在,请重新选择!");
                            return;
                        }
                        if(file.length() > 20 * 1024 * 1024) {
                            ToastUtil.showToast(this, "单张照片不能超过20MB!");
                            return;
                        }
                        paths.add(filePath);
                    }
                    // paths can be shorter than the selection when items were skipped above.
                    uploadPicture(paths);
                    break;
                }
                case REQUEST_CODE_VIDEO: {
                    Uri videoUri = intent.getData();
                    if (videoUri != null) {
                        // MediaStore.Images.Media.DATA is the same shared _data column that video
                        // rows use, so it yields the picked video's file path.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            String videoPath = null;
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex != -1) {
                                videoPath = cursor.getString(columnIndex);
                            }
                            // The cursor is closed before any of the early returns below.
                            cursor.close();
                            if (TextUtils.isEmpty(videoPath)) {
                                ToastUtil.showToast(this, "选择的文件不存在!");
                                return;
                            }
                            File file = new File(videoPath);
                            if (!file.exists()) {
                                ToastUtil.showToast(this, "选择的文件不存在!");
                                return;
                            }
                            // The limit is 1024 × 1024 × 1024 = 1,073,741,824 bytes, and a file of
                            // exactly that size is already refused.
                            if(file.length() >= 1024 * 1024 * 1024) { //大小小于1GB
                                ToastUtil.showToast(this, "单个文件不能超过1GB!");
                                return;
                            }
                            uploadVideo(videoPath, file.getName());
                        }
                    }
                    break;
                }
            }
        }
    }
}
