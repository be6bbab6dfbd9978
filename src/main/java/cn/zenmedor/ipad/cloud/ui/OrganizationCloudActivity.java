/*
 * Browses an organisation's cloud storage. A presenter loads directories and runs the operations,
 * and this activity, as its CloudView, draws the results and sends user actions back to it. State
 * shared across methods: prefix (the current directory), totalNum and cloudObjectList (the last
 * full listing), selectObjectList (the checked items), and the isEdit / isPaste mode flags. Many
 * actions use directoryAdapter without a null check, so they expect showObjectList to have run
 * once. Tapping or long-pressing the list and the breadcrumb row drives navigation, edit mode,
 * paste mode, share, download, and uploads that return through onActivityResult.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.SimpleNiceVideoPlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.cloud.entity.CloudObjectDirectory;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.CloudObjectResource;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.entity.PrefixPreviewLocation;
import cn.zenmedor.ipad.cloud.presentation.presenter.OrganizationCloudPresenter;
import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.common.album.activity.DocumentActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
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
 * Serves as the presenter's view and as the listing adapter's click and long-click listener. The
 * create, sort and rename dialogs, the title bar, the navigation bar and the error view receive
 * this instance and call back into it.
 */
public class OrganizationCloudActivity extends AppCompatActivity implements CloudView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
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
    /**
     * Created on the first listing and reused after that; later listings only swap its data.
     */
    private CloudObjectItemAdapterO directoryAdapter;
    private CloudPrefixAdapter cloudPrefixAdapter;
    private OrganizationCloudPresenter cloudPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * selectObjectList keeps the checked items in the order they were checked. cloudObjectList is
     * the unfiltered result of the last directory listing, so clearing a search can go back to it.
     */
    private List<EntityCloudObject> selectObjectList, cloudObjectList;
    /**
     * enterPasteMode clears isEdit but keeps the selection, so the items picked in edit mode
     * become what the paste moves or copies.
     */
    private boolean isEdit, isPaste;
    /**
     * The item count reported with the last listing. Directory creation and uploads compare it
     * against a limit of 800 per directory.
     */
    private int totalNum;

    /**
     * Tell apart which picker returned in onActivityResult.
     */
    private final int REQUEST_CODE_VIDEO = 66, REQUEST_CODE_PICTURE = 77, REQUEST_CODE_DOCUMENT = 88;
    private CloudLoadingDialog cloudLoadingDialog;
    private CloudPasteDialog cloudPasteDialog;
    private CloudUploadProgressDialog cloudUploadProgressDialog;

    /**
     * Empty until the first listing arrives. Sorting, creating folders and picking videos or
     * pictures refuse to run while it is empty.
     */
    private String prefix;
    /**
     * Scroll position per directory key, so going back into a directory restores where the user
     * left it.
     */
    private HashMap<String, PrefixPreviewLocation> locationMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_cloud);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        // Created before initData, which calls it straight away.
        cloudPresenter = new OrganizationCloudPresenter(this);
        initView();
        initData();
    }

    private void initView() {
        cloudTitleLayout.setPersonCloudView(this);
        cloudTitleLayout.setTitle("机构云");
        // Roles 1 and 4 are the same pair that checkMemberPermission accepts for changes.
        if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4)
            cloudTitleLayout.setUploadEnable(true);
        else cloudTitleLayout.setUploadEnable(false);
        obtainErrorView.setPersonCloudView(this);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off change animations means notifyItemChanged on a check toggle redraws the row
        // without the change animation.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        // Horizontal breadcrumb row of the directories from the root to the current one.
        recyclerViewPrefix.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        cloudNavView.setPersonCloudView(this);
        cloudNavView.setOrganization(true);

        // On every scroll state change, stores the first visible row's adapter position and its
        // top offset in pixels under the current prefix. For example, row 12 whose top sits at -40
        // is stored as {12, -40}. The three-argument showObjectList passes these back to
        // scrollToPositionWithOffset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View topView = linearLayoutManager.getChildAt(0);  //获取可视的第一个view
                int position = linearLayoutManager.getPosition(topView);  //获取该view的位置
                PrefixPreviewLocation previewLocation = new PrefixPreviewLocation();
                previewLocation.lastOffset = topView.getTop();
                previewLocation.lastPosition = position;
                locationMaps.put(prefix, previewLocation);
            }
        });
    }

    private void initData() {
        // Results arrive later through showObjectList and showPrefixList, or obtainCloudError.
        cloudPresenter.initPersonCloud();
    }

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
        if (TextUtils.isEmpty(prefix)) {
            cloudPresenter.initPersonCloud();
        } else {
            cloudPresenter.listObjects(prefix, null, null);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        // A single dialog instance is reused; only its message changes between calls.
        if (cloudLoadingDialog == null) {
            cloudLoadingDialog = new CloudLoadingDialog();
        }
        cloudLoadingDialog.setMessage(message);
        // Flushes pending fragment transactions so isAdded reflects a show issued just before.
        // Without it, two quick calls could add the same fragment twice.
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
    public void showPastingView(String title, String path) {
        if (cloudPasteDialog == null) {
            cloudPasteDialog = new CloudPasteDialog();
        }
        if (!TextUtils.isEmpty(title))
            cloudPasteDialog.setTitle(title);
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
        if (isSuccess)
            cloudPresenter.listObjects(prefix, null, null);
    }

    @Override
    public void sortFiltrateListObjectList(String filtrate, CloudSortType sort) {
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能对文件进行排序!");
            return;
        }
        cloudPresenter.listObjects(prefix, filtrate, sort);
    }

    @Override
    public void showObjectList(List<EntityCloudObject> objectList, String prefix, int totalNum) {
        this.prefix = prefix;
        this.totalNum = totalNum;
        this.cloudObjectList = objectList;
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (obtainErrorView.getVisibility() == View.VISIBLE) {
            obtainErrorView.setVisibility(View.GONE);
        }
        if (directoryAdapter == null) {
            directoryAdapter = new CloudObjectItemAdapterO(this, objectList);
            recyclerView.setAdapter(directoryAdapter);
            directoryAdapter.setEnableLoadMore(false);
            // bindToRecyclerView comes before setEmptyView, which inflates the empty layout into
            // the bound RecyclerView.
            directoryAdapter.bindToRecyclerView(recyclerView);
            directoryAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            directoryAdapter.setOnItemClickListener(this);
            directoryAdapter.setOnItemChildLongClickListener(this);
        } else directoryAdapter.setNewData(objectList);
        if (locationMaps.containsKey(prefix)) {
            PrefixPreviewLocation previewLocation = locationMaps.get(prefix);
            try {
                linearLayoutManager.scrollToPositionWithOffset(previewLocation.lastPosition, previewLocation.lastOffset);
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
    public void showObjectList(List<EntityCloudObject> objectList) {
        if (directoryAdapter == null) {
            directoryAdapter = new CloudObjectItemAdapterO(this, objectList);
            recyclerView.setAdapter(directoryAdapter);
            directoryAdapter.setEnableLoadMore(false);
            directoryAdapter.bindToRecyclerView(recyclerView);
            directoryAdapter.setEmptyView(R.layout.layout_cloud_empty_directory);
            directoryAdapter.setOnItemClickListener(this);
            directoryAdapter.setOnItemChildLongClickListener(this);
        } else directoryAdapter.setNewData(objectList);
        try {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public void showObjectList(List<EntityCloudObject> objectList, String prefix, String marker, boolean isSort, boolean isFilter) {

    }

    @Override
    public void searchObjectList(String text) {
        if (directoryAdapter == null || cloudObjectList == null)
            return;
        if (TextUtils.isEmpty(text)) {
            directoryAdapter.setNewData(cloudObjectList);
        } else {
            cloudPresenter.searchObjectList(cloudObjectList, text);
        }
    }

    @Override
    public void showPrefixList(List<CloudPrefix> prefixList) {
        if (cloudPrefixAdapter == null) {
            cloudPrefixAdapter = new CloudPrefixAdapter(prefixList);
            recyclerViewPrefix.setAdapter(cloudPrefixAdapter);
            cloudPrefixAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CloudPrefix> prefixList = cloudPrefixAdapter.getData();
                    // Tapping the last crumb, which is the current directory, or a row with at
                    // most one crumb does nothing.
                    if (position == prefixList.size() - 1 || prefixList.size() <= 1) return;
                    // Keeps the crumbs up to and including the tapped one. For example, [root, A,
                    // B] with index 1 tapped gives [root, A], which the presenter then lists.
                    List<CloudPrefix> newPrefixList = prefixList.subList(0, position + 1);
                    cloudPresenter.listObjectsWithPrefixList(newPrefixList, null, null);
                }
            });
        }
        cloudPrefixAdapter.setNewData(prefixList);
        try {
            // Keeps the deepest crumb, the current directory, in view.
            recyclerViewPrefix.scrollToPosition(cloudPrefixAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCreateDirectoryView() {
        // The dialog returns the entered name and note through createNewDirectory.
        CreateDirectoryDialog directoryDialog = new CreateDirectoryDialog();
        directoryDialog.setPersonCloudView(this);
        directoryDialog.show(getSupportFragmentManager(), "CreateDirectoryDialog");
    }

    @Override
    public void showSortView() {
        CloudSortDialog cloudSortDialog = new CloudSortDialog();
        cloudSortDialog.setPersonCloudView(this);
        cloudSortDialog.show(getSupportFragmentManager(), "CloudSortDialog");
    }

    @Override
    public void createNewDirectory(String name, String note) {
        if (!checkMemberPermission()) {
            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
            return;
        }
        if (totalNum >= 800) {
            ToastUtil.showToast(BasicApplication.getContext(), "单个目录文件不能超过800个,请选择其他目录!");
            return;
        }
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能创建文件夹!");
            return;
        }
        // Builds the key as prefix + name, then "|" + note if one is given, "|D" + current millis,
        // "|U" + user name, and a trailing "/". For example, prefix "docs/", name "R", no note,
        // time 1000 and user "u1" give "docs/R|D1000|Uu1/".
        String metanameValue = prefix + name;
        if (!TextUtils.isEmpty(note)) {
            metanameValue += "|";
            metanameValue += note;
        }
        metanameValue += "|";
        metanameValue += "D";
        metanameValue += System.currentTimeMillis();
        metanameValue += "|";
        metanameValue += "U";
        metanameValue += MemberInfo.getInstance().getUserName();
        metanameValue += "/";
        cloudPresenter.createNewDirectory(metanameValue, false);
    }

    @Override
    public List<EntityCloudObject> getCurrentObjectList() {
        // The rows on screen, which may be search results; null before the first listing.
        return directoryAdapter == null ? null : directoryAdapter.getData();
    }

    @Override
    public List<EntityCloudObject> getCurrentTotalObjectList() {
        // The unfiltered list from the last directory listing, unlike getCurrentObjectList.
        return cloudObjectList;
    }

    @Override
    public List<EntityCloudObject> getSelectObjectList() {
        return selectObjectList;
    }

    @Override
    public void selectItem(EntityCloudObject cloudObject, int position) {
        if (selectObjectList == null)
            selectObjectList = new ArrayList<>();
        if (!cloudObject.isChecked()) {
            selectObjectList.add(cloudObject);
        } else {
            int index = selectObjectList.indexOf(cloudObject);
            if (index != -1) selectObjectList.remove(index);
        }
        cloudObject.setChecked(!cloudObject.isChecked());
        // A position of -1 skips the row refresh and the bar updates; checkAllOrNone uses it and
        // refreshes everything once at the end.
        if (position != -1) {
            directoryAdapter.notifyItemChanged(position);
            cloudNavView.updateEditView();
            cloudTitleLayout.updateSelectView();
        }
    }

    @Override
    public void checkAllOrNone(boolean isCheckedAll) {
        if (isCheckedAll) {
            List<EntityCloudObject> objectList = directoryAdapter.getData();
            if (directoryAdapter == null || objectList == null || objectList.size() <= 0)
                return;
            for (EntityCloudObject cloudObject : objectList) {
                // Type 3 items can never be selected, here or by tap or long press.
                if (!cloudObject.isChecked() && cloudObject.getItemType() != 3) {
                    selectItem(cloudObject, -1);
                }
            }
        } else {
            if (selectObjectList == null || selectObjectList.size() <= 0)
                return;
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            for (ListIterator<EntityCloudObject> it = selectObjectList.listIterator(); it.hasNext();) {
                EntityCloudObject cloudObject = it.next();
                cloudObject.setChecked(false);
                it.remove();
            }
        }
        directoryAdapter.notifyDataSetChanged();
        cloudNavView.updateEditView();
        cloudTitleLayout.updateSelectView();
    }

    @Override
    public void enterEditMode(int position) {
        if (isEdit)
            return;
        isEdit = true;
        cloudTitleLayout.enterTitleSelect();
        directoryAdapter.setCheckEnable(true);
        cloudNavView.show(CloudNavigationView.NavMode.EDIT);
        if (selectObjectList == null)
            selectObjectList = new ArrayList<>();
        if (selectObjectList.size() > 0) {
            selectObjectList.clear();
        }
    }

    @Override
    public void exitEditMode() {
        if (!isEdit)
            return;
        isEdit = false;
        cloudTitleLayout.exitTitleSelect();
        directoryAdapter.setCheckEnable(false);
        cloudNavView.hide();
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject cloudObject : selectObjectList) {
                cloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void showDeleteObjectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除");
        builder.setMessage("确定删除文件?该操作不可恢复");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteObjectList();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void deleteObjectList() {
        if (!checkMemberPermission()) {
            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
            return;
        }
        if (selectObjectList != null && selectObjectList.size() > 0)
            cloudPresenter.deleteObjectList(selectObjectList);
        else ToastUtil.showToast(BasicApplication.getContext(), "请选择需要删除的文件!");
    }

    @Override
    public void enterPasteMode(boolean isCut) {
        if (isPaste)
            return;
        isPaste = true;
        isEdit = false;
        cloudTitleLayout.exitTitleSelect();
        directoryAdapter.setCheckEnable(false);
        cloudNavView.show(isCut ? CloudNavigationView.NavMode.CUT : CloudNavigationView.NavMode.COPY);
    }

    @Override
    public void exitPasteMode() {
        if (!isPaste)
            return;
        isPaste = false;
        cloudNavView.hide();
        if (selectObjectList != null && selectObjectList.size() > 0) {
            for (EntityCloudObject cloudObject : selectObjectList) {
                cloudObject.setChecked(false);
            }
            selectObjectList.clear();
        }
    }

    @Override
    public void pasteObjectList(boolean isCut) {
        // The destination is whichever directory is current when paste is tapped.
        cloudPresenter.pasteObjectList(selectObjectList, prefix, isCut);
    }

    /**
     * The listing is reloaded whatever the outcome. On failure, paste mode and the selection stay
     * so the user can retry, and a non-empty message is shown as the error text.
     */
    @Override
    public void pasteComplete(boolean isCut, boolean pasteSuccess, String message) {
        hidePastingView();
        if (pasteSuccess) {
            ToastUtil.showToast(BasicApplication.getContext(), isCut ? "文件移动完成" : "文件复制完成");
            exitPasteMode();
        } else {
            if (TextUtils.isEmpty(message))
                ToastUtil.showToast(BasicApplication.getContext(), isCut ? "文件移动出错" : "文件复制出错");
            else ToastUtil.showToast(BasicApplication.getContext(), message);
        }
        cloudPresenter.listObjects(prefix, null, null);
    }

    @Override
    public void deleteObjectListComplete(boolean isSuccess) {
        ToastUtil.showToast(BasicApplication.getContext(), isSuccess ? "删除文件成功!" : "删除文件遇到问题!!!");
        if (isSuccess) {
            cloudPresenter.listObjects(prefix, null, null);
            exitEditMode();
        }
    }

    @Override
    public void showRenameDialog() {
        CloudRenameDialog cloudRenameDialog = new CloudRenameDialog();
        cloudRenameDialog.setPersonCloudView(this);
        cloudRenameDialog.show(getSupportFragmentManager(), "CloudRenameDialog");
    }

    @Override
    public void renameObject(String name) {
        if (selectObjectList == null || selectObjectList.size() != 1)
            return;

        EntityCloudObject cloudObject = selectObjectList.get(0);
        cloudPresenter.renameObject(cloudObject, name);
    }

    @Override
    public void renameObjectComplete(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtil.showToast(BasicApplication.getContext(), "重命名成功");
            exitEditMode();
            cloudPresenter.listObjects(prefix, null, null);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "重命名失败:" + msg);
        }
    }

    @Override
    public void downloadObjectList() {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            if (selectObjectList.size() > 9) {
                ToastUtil.showToast(BasicApplication.getContext(), "单次最大仅支持下载9个文件!");
                return;
            }
            for (EntityCloudObject cloudObject : selectObjectList) {
                if (cloudObject.getItemType() == 1) {
                    ToastUtil.showToast(BasicApplication.getContext(), "不能下载文件夹!");
                    return;
                }
            }
            cloudPresenter.copyShareObjectList(selectObjectList, 1);
        } else ToastUtil.showToast(BasicApplication.getContext(), "还没有选择要下载的文件!");
    }

    @Override
    public void shareObjectList() {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            if (selectObjectList.size() > 9) {
                ToastUtil.showToast(BasicApplication.getContext(), "单次最大仅支持分享9个文件!");
                return;
            }
            for (EntityCloudObject cloudObject : selectObjectList) {
                if (cloudObject.getItemType() == 1) {
                    ToastUtil.showToast(BasicApplication.getContext(), "不能分享文件夹!");
                    return;
                }
            }
            cloudPresenter.copyShareObjectList(selectObjectList, 0);
        } else ToastUtil.showToast(BasicApplication.getContext(), "还没有选择要分享的文件!");
    }

    @Override
    public void prepareShareObjectComplete(int code) {
        if (selectObjectList != null && selectObjectList.size() > 0) {
            List<CustomCloudFileContent> cloudFileList = new ArrayList<>();
            for (EntityCloudObject cloudObject : selectObjectList) {
                CustomCloudFileContent fileContent = new CustomCloudFileContent();
                if (cloudObject instanceof CloudObjectDirectory)
                    continue;
                CloudObjectFile cloudObjectFile = (CloudObjectFile) cloudObject;
                // The link is a fixed share host plus the organisation id and the object's name,
                // not its key.
                fileContent.key = "http://organization.cloud-storage.example/share/" + MemberInfo.getInstance().getOrgId() + "/" + cloudObject.getName();
                // The image check runs first, so a file that counts as an image is sent as one
                // even if it is also flagged as video.
                if (cloudObjectFile.isImage()) {
                    fileContent.contentType = "image";
                } else if (cloudObjectFile.isVideo) {
                    fileContent.contentType = "video";
                } else {
                    fileContent.contentType = "file";
                }
                fileContent.fileSize = cloudObjectFile.getSize();
                fileContent.fileName = cloudObjectFile.getName();
                cloudFileList.add(fileContent);
            }

            if (code == 0) {
                //分享
                if (cloudFileList.size() > 0) {
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildCloudFileMessage(cloudFileList));
                    Intent intent = new Intent(this, ChooseConversationActivity.class);
                    startActivity(intent);
                }
            } else if (code == 1) {
                //下载
                if (cloudFileList.size() > 0) {
                    cloudPresenter.downloadObjectList(cloudFileList);
                    Intent intent = new Intent(this, DownloadedActivity.class);
                    startActivity(intent);
                }
            }
            exitEditMode();
        }
    }

    @Override
    public void selectVideo() {
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能上传文件!");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (PackageManager.PERMISSION_GRANTED != result) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    @Override
    public void selectPicture() {
        if (TextUtils.isEmpty(prefix) || obtainErrorView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(BasicApplication.getContext(), "错误:当前状态不能上传文件!");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (PackageManager.PERMISSION_GRANTED != result) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }
        }

        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(9)
                .gridExpectedSize(DensityUtil.dip2px(this, 120f))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_PICTURE);
    }

    @Override
    public void selectDocument() {
        Intent intent = new Intent(this, DocumentActivity.class);
        startActivityForResult(intent, REQUEST_CODE_DOCUMENT);
    }

    @Override
    public void uploadVideo(String path, String fileName) {
        if (!checkMemberPermission()) {
            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
            return;
        }
        int fileCount = 1;
        // Counts as one new item. For example, totalNum 800 is refused, while 799 is allowed.
        if (totalNum + fileCount > 800) {
            ToastUtil.showToast(this, "单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        String useFileName = fileName;
        // Removes every space character from the name, so "my clip.mp4" becomes "myclip.mp4".
        if (fileName.contains(" ")) {
            useFileName = fileName.replaceAll(" ", "");
        }
        cloudPresenter.uploadVideo(prefix, path, useFileName);
    }

    @Override
    public void uploadPicture(List<String> paths) {
        if (!checkMemberPermission()) {
            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
            return;
        }
        // For example, 795 existing items plus 6 pictures gives 801 and is refused, while 5
        // pictures reach exactly 800 and are allowed.
        if (totalNum + paths.size() > 800) {
            ToastUtil.showToast(this, "单个目录文件总数不能超过800个,请选择其他目录上传!");
            return;
        }
        cloudPresenter.uploadPictures(prefix, paths);
    }

    @Override
    public void updateUploadProgress(int totalProgress, int currentProgress, String uploadName) {
        if (cloudUploadProgressDialog == null) {
            cloudUploadProgressDialog = new CloudUploadProgressDialog();
        }

        getSupportFragmentManager().executePendingTransactions();
        if (!cloudUploadProgressDialog.isShowing() && !cloudUploadProgressDialog.isAdded()) {
            cloudUploadProgressDialog.show(getSupportFragmentManager(), "CloudUploadProgressDialog");
        }
        cloudUploadProgressDialog.updateProgress(totalProgress, currentProgress, uploadName);
    }

    @Override
    public void uploadComplete(boolean isSuccess) {
        if (cloudUploadProgressDialog != null)
            cloudUploadProgressDialog.dismiss();
        cloudPresenter.listObjects(prefix, null, null);
        ToastUtil.showToast(BasicApplication.getContext(), isSuccess ? "上传完成!" : "上传失败!");
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Time of the last tap that was accepted. Taps within 100 ms of it are dropped, and long
     * presses keep their own timestamp.
     */
    private long clickLastTime;
    private static final int FAST_CLICK_DELAY_TIME = 100;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        if (now - clickLastTime < FAST_CLICK_DELAY_TIME) {
            return; // 忽略重复事件
        } else {
            clickLastTime = now; // 更新最后一次点击事件
        }

        // Guards against a tap on a position that is no longer in the current data.
        if (directoryAdapter.getData() == null || directoryAdapter.getData().size() <= position) {
            return;
        }
        EntityCloudObject cloudObject = directoryAdapter.getData().get(position);
        if (cloudObject == null)
            return;
        // In edit mode a tap toggles selection instead of opening the item, except for type 3
        // entries.
        if (isEdit && cloudObject.getItemType() != 3) {
            selectItem(cloudObject, position);
            return;
        }
        int type = cloudObject.getItemType();
        switch (type) {
            // A folder's key becomes the prefix of the new listing.
            case 1:
                cloudPresenter.listObjects(cloudObject.getKey(), null, null);
                break;
            case 2:
                // Files cannot be opened during paste mode, but folders still can, so the user can
                // navigate to the destination.
                if (isPaste)
                    return;
                CloudObjectFile cloudObjectFile = (CloudObjectFile) cloudObject;
                if (cloudObjectFile.isImage()) {
                    // Gathers every image in the rows on screen into the shared holder. The index
                    // passed counts among images only: for rows [folder, image, doc, image],
                    // tapping position 3 sends 1.
                    List<EntityCloudObject> objectList = directoryAdapter.getData();
                    List<CloudObjectFile> imageList = new ArrayList<>();
                    List<ImageBody> list = new ArrayList<>();
                    for (EntityCloudObject entityCloudObject : objectList) {
                        if (!(entityCloudObject instanceof CloudObjectFile))
                            continue;
                        CloudObjectFile objectFile = (CloudObjectFile) entityCloudObject;
                        if (objectFile.isImage()) {
                            imageList.add(objectFile);
                            list.add(objectFile.createImageBody());
                        }
                    }
                    ImageBodyDataHolder.getInstance().setData(list);
                    startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                            .putExtra("position", imageList.indexOf(cloudObjectFile)).putExtra("holderName", "imageBody"));
                } else if (cloudObjectFile.isVideo) {
                    // The video address is a fixed host plus the object's key.
                    startActivity(new Intent(this, SimpleNiceVideoPlayActivity.class).putExtra("videoUrl", "http://organization.cloud-storage.example/" + cloudObjectFile.getKey()));
                } else {
                    startActivity(new Intent(this, FileContentPreviewActivity.class)
                            .putExtra("fileUrl", "http://organization.cloud-storage.example/" + cloudObjectFile.getKey())
                            .putExtra("fileName", cloudObjectFile.getName()).putExtra("fileSize", cloudObjectFile.getSize()));
                }
                break;
            case 3:
                ((CloudObjectResource) cloudObject).nav(this);
                break;
        }
    }

    private long longClickLastTime;


    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        if (now - longClickLastTime < FAST_CLICK_DELAY_TIME) {
            return; // 忽略重复事件
        } else {
            longClickLastTime = now; // 更新最后一次点击事件
        }
        EntityCloudObject cloudObject = directoryAdapter.getData().get(position);
        if (cloudObject != null && cloudObject.getItemType() != 3) {
            if (isEdit)
                return;
            if (isPaste)
                return;
            enterEditMode(position);
            if (directoryAdapter.getData() == null || directoryAdapter.getData().size() <= position)
                return;
            selectItem(cloudObject, position);
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            exitEditMode();
        } else {
            List<CloudPrefix> prefixList = null;
            if (cloudPrefixAdapter != null) {
                prefixList = cloudPrefixAdapter.getData();
            }
            if (prefixList != null && prefixList.size() > 1) {
                prefixList.remove(prefixList.size() - 1);
                cloudPresenter.listObjectsWithPrefixList(prefixList, null, null);
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_CODE_VIDEO:
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Resolves the chosen video to a file path through the MediaStore DATA
                        // column of the first row. The cursor is closed before the checks.
                        String[] mediaProjection = {MediaStore.Video.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, mediaProjection, null, null, null);
                        if (cursor != null) {
                            String mediaPath = null;
                            if (cursor.moveToFirst())
                                mediaPath = cursor.getString(cursor.getColumnIndex(mediaProjection[0]));
                            cursor.close();
                            if (mediaPath == null) {
                                ToastUtil.showToast(this, "选择的文件不存在!");
                                return;
                            }
                            File file = new File(mediaPath);
                            if (!file.exists()) {
                                ToastUtil.showToast(this, "选择的文件不存在!");
                                return;
                            }
                            // 1024 × 1024 × 1024 = 1,073,741,824 bytes; a file of exactly that
                            // size is already refused.
                            int FILE_SIZE = 1024 * 1024 * 1024;
                            if (file.length() >= FILE_SIZE) {
                                ToastUtil.showToast(this, "单个文件不能超过1GB!");
                                return;
                            }
                            uploadVideo(mediaPath, file.getName());
                        }
                    }
                    break;
                case REQUEST_CODE_PICTURE:
                    // Resolves each chosen URI to a path, skipping those that have no path or no
                    // file.
                    List<Uri> pictureUris = Matisse.obtainResult(data);
                    if (pictureUris != null && pictureUris.size() > 0) {
                        List<String> pictureFilePaths = new ArrayList<>();
                        for (Uri pictureUri : pictureUris) {
                            String filePath = FileUtil.getFilePath(this, pictureUri);
                            if (TextUtils.isEmpty(filePath))
                                continue;
                            File file = new File(filePath);
                            if (!file.exists())
                                continue;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Reads only the image dimensions, without decoding pixels. A file
                            // that is both empty and has no readable width aborts the whole batch.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath, options);
                            if (file.length() == 0 && options.outWidth == 0) {
                                ToastUtil.showToast(this, "选择的照片不存在,请重新选择!");
                                return;
                            }
                            // 20 × 1024 × 1024 = 20,971,520 bytes. One larger picture aborts the
                            // whole batch, not just that picture.
                            int FILE_SIZE = 1024 * 1024 * 20;
                            if (file.length() > FILE_SIZE) {
                                ToastUtil.showToast(this, "单张照片不能超过20MB!");
                                return;
                            }
                            pictureFilePaths.add(filePath);
                        }
                        uploadPicture(pictureFilePaths);
                    }
                    break;
                case REQUEST_CODE_DOCUMENT:
                    ArrayList<String> paths = data.getStringArrayListExtra("filePaths");
                    if (paths != null && paths.size() > 0) {
                        // Documents go through the role check only, and are then handed to the
                        // presenter for the current directory.
                        if (!checkMemberPermission()) {
                            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
                            return;
                        }
                        cloudPresenter.uploadDocument(prefix, paths);
                    }
                    break;
            }
        }
    }

    /**
     * Accepts only a logged-in user (non-empty user name) with role 1 or 4. It shows its own toast
     * when it refuses.
     */
    private boolean checkMemberPermission() {
        if (TextUtils.isEmpty(MemberInfo.getInstance().getUserName())) {
            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
            return false;
        } else if (MemberInfo.getInstance().getRoleId() != 1 && MemberInfo.getInstance().getRoleId() != 4) {
            ToastUtil.showToast(BasicApplication.getContext(), "身份验证失败,请从新登录!");
            return false;
        }
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
