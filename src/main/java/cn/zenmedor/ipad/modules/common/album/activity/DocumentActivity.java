/*
 * Lets the user pick documents from folders on external storage and returns their paths to the
 * caller in the "filePaths" string list extra. Once storage read permission is present or granted,
 * DocumentPresenter lists the documents. The view callbacks showFileFolders and showFileFolder
 * store the folder list and fill the list with one folder's files. The choose dialog is given this
 * activity so it can reach that list through getFileFolders. With maxNum of 1 a single tap returns
 * one path at once; otherwise taps toggle files into checkedList up to maxNum, and the complete
 * button returns them.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.adapter.FileItemAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.FileBean;
import cn.zenmedor.ipad.modules.common.album.entity.FileFolder;
import cn.zenmedor.ipad.modules.common.album.presenter.DocumentPresenter;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.DocumentView;
import cn.zenmedor.ipad.modules.common.album.widget.FileFolderChooseDialog;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：    选择文档
 */

public class DocumentActivity extends BaseCompatActivity<DocumentPresenter> implements DocumentView, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.tb_choose_album)
    AppTextView tbChooseAlbum;
    @Bind(R.id.tb_check_num)
    AppTextView tbCheckNum;

    /**
     * Set by showFileFolders and handed out unchanged by getFileFolders; null until
     * showFileFolders is first called.
     */
    List<FileFolder> fileFolders;
    FileItemAdapter fileItemAdapter;
    /**
     * Selection limit from the "maxNum" extra, 9 when absent. initView raises it to at least 1,
     * and a value of 1 switches the screen to single-pick mode.
     */
    int maxNum;

    FileFolderChooseDialog fileFolderChooseDialog;

    /**
     * Files picked in multi-select mode, in tap order. It is created lazily by checkItem, so it
     * stays null until the first multi-select tap.
     */
    List<FileBean> checkedList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        maxNum = getIntent().getIntExtra("maxNum", 9);
        // Zero or a negative limit becomes 1 and the counter is hidden, since single-pick mode
        // never calls checkItem to update it.
        if (maxNum < 1) {
            maxNum = 1;
            tbCheckNum.setVisibility(View.GONE);
        }
        tbCheckNum.setText(String.format("%s%s", "0/", maxNum));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are switched off so rows do not cross-fade when notifyDataSetChanged
        // redraws them after each check toggle.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Request code that ties the storage permission prompt to its answer in
     * onRequestPermissionsResult.
     */
    final int REQUEST_PERMISSION_CODE = 100;

    @Override
    protected void initData() {
        // The presenter is created before the permission check so that onRequestPermissionsResult
        // can use it later. Without permission, listing waits for the user's answer.
        mPresenter = new DocumentPresenter(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            return;
        }
        mPresenter.listDocuments();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the first result is read because exactly one permission is requested. A denial
            // shows a toast and leaves the list unfilled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了权限
                mPresenter.listDocuments();
            } else {//拒绝了权限
                showToast("需要存储权限!");
            }
            return;
        }
    }

    @Override
    public void showFileFolders(List<FileFolder> fileFolders) {
        this.fileFolders = fileFolders;
    }

    @Override
    public void showFileFolder(FileFolder fileFolder) {
        // The adapter is built and bound once, from the first folder shown; later folders only
        // replace its data, keeping the same listener and limit.
        if (fileItemAdapter == null) {
            fileItemAdapter = new FileItemAdapter(maxNum, fileFolder.fileList);
            fileItemAdapter.setOnItemClickListener(this);
            fileItemAdapter.bindToRecyclerView(recyclerView);
        }else{
            fileItemAdapter.setNewData(fileFolder.fileList);
        }
        tbChooseAlbum.setText(fileFolder.name);
    }

    @Override
    public List<FileFolder> getFileFolders() {
        return fileFolders;
    }

    @OnClick({R.id.ib_back, R.id.tb_choose_album, R.id.tb_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_complete:
                // In single-pick mode an item tap already returns the result, so complete just
                // leaves as back would.
                if (maxNum <= 1) {
                    onBackPressed();
                } else {
                    // Files with an empty path are skipped, so the returned list can be shorter
                    // than checkedList. With nothing checked, the screen is left as if back were
                    // pressed.
                    if (checkedList != null && checkedList.size() > 0) {
                        ArrayList<String> filePaths = new ArrayList<>();
                        for (FileBean file : checkedList) {
                            if (!TextUtils.isEmpty(file.filePath)) {
                                filePaths.add(file.filePath);
                            }
                        }
                        Intent data = new Intent();
                        data.putStringArrayListExtra("filePaths", filePaths);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
                break;
            case R.id.tb_choose_album:
                // The dialog is created once and reused on later taps. It receives this activity
                // as its view so it can read the folder list.
                if (fileFolderChooseDialog == null) {
                    fileFolderChooseDialog = new FileFolderChooseDialog();
                    fileFolderChooseDialog.setAlbumView(this);
                }
                fileFolderChooseDialog.show(getSupportFragmentManager(), fileFolderChooseDialog.getClass().getSimpleName());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item behind it gives null, and the tap is ignored.
        FileBean fileBean = fileItemAdapter.getItem(position);
        if (fileBean == null) {
            return;
        }
        if (maxNum <= 1) {
            // Single-pick mode returns at once with a one-element list, or an empty list when the
            // tapped file has no path.
            ArrayList<String> filePaths = new ArrayList<>();
            if (!TextUtils.isEmpty(fileBean.filePath)) {
                filePaths.add(fileBean.filePath);
            }
            Intent data = new Intent();
            data.putStringArrayListExtra("filePaths", filePaths);
            setResult(RESULT_OK, data);
            finish();
        } else {
            checkItem(fileBean);
        }
    }

    private void checkItem(FileBean fileBean) {
        if (checkedList == null) {
            checkedList = new ArrayList<>();
        }
        // The bean's own checked flag decides between adding and removing. An unchecked bean is
        // added only while fewer than maxNum are held. With maxNum 3 and three held, a fourth tap
        // shows the limit toast and returns before the list, counter or flag change.
        if (fileBean.isChecked()) {
            checkedList.remove(fileBean);
        } else {
            if (checkedList.size() >= maxNum) {
                showToast(String.format("%s%s", "最大选择数量", maxNum));
                return;
            }
            checkedList.add(fileBean);
        }
        // The counter reads checked count over limit, for example 2/9. The flag is toggled only
        // after the list changed, keeping the two in step, and the full refresh redraws the check
        // marks.
        tbCheckNum.setText(String.format("%s%s%s", checkedList.size(), "/", maxNum));
        fileBean.toggle();
        fileItemAdapter.notifyDataSetChanged();
    }
}
