/*
 * Lets the user choose several images from device albums and returns their paths in the "images"
 * extra when complete is tapped. Once storage read permission is present or granted,
 * MultipleAlbumsPresenter lists the albums. The view callbacks store the album list, fill a
 * four-column grid with one album's images, update the selection count and show error text.
 * Selection is tracked inside MultipleAlbumImageAdapter, which starts from the caller's
 * "selectedImages" list and is bounded by maxNum. Tapping an image opens
 * AlbumsPreviewImageActivity for that path.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.adapter.MultipleAlbumImageAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.AlbumFolder;
import cn.zenmedor.ipad.modules.common.album.presenter.MultipleAlbumsPresenter;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.MultipleAlbumsView;
import cn.zenmedor.ipad.modules.common.album.widget.AlbumChooseDialog;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：    多选图片
 */

public class MultipleAlbumsActivity extends BaseCompatActivity<MultipleAlbumsPresenter> implements MultipleAlbumsView {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.tb_choose_album)
    AppTextView tbChooseAlbum;
    @Bind(R.id.tb_check_num)
    AppTextView tbCheckNum;
    @Bind(R.id.tv_error_desc)
    TextView tvErrorDesc;

    private List<AlbumFolder> albumFolders;
    private MultipleAlbumImageAdapter albumImageAdapter;
    private AlbumChooseDialog albumChooseDialog;
    /**
     * Limit passed to the adapter and shown in the counter; initView replaces it with the "maxNum"
     * extra, 9 when absent.
     */
    private int maxNum = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_albums;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        maxNum = getIntent().getIntExtra("maxNum", 9);

        // The grid has four columns with spacing of 2 from SpacingItemDecoration. Change
        // animations are turned off so re-binding a cell after a selection does not flash.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        tbCheckNum.setText(String.format("%s%s", "0/", maxNum));
    }

    /**
     * Request code matching the storage permission prompt to its answer.
     */
    private final int REQUEST_PERMISSION_CODE = 100;

    @Override
    protected void initData() {
        // The presenter exists before the permission check so the permission callback can start
        // listing later.
        mPresenter = new MultipleAlbumsPresenter(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            return;
        }
        mPresenter.listAlbums();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsUtils is asked to hide its dialog first, for every request code.
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了权限
                mPresenter.listAlbums();
            } else {//拒绝了权限
                showToast("需要存储权限!");
            }
            return;
        }
    }

    @Override
    public void showAlbumFolders(List<AlbumFolder> albumFolders) {
        this.albumFolders = albumFolders;
    }

    @Override
    public void showAlbumFolder(AlbumFolder albumFolder) {
        if (albumImageAdapter == null) {
            // Built once from the first album. The caller's preselected paths, null when the extra
            // is missing, and maxNum go into the constructor. The item listener opens a preview
            // for the tapped path.
            ArrayList<String> selectedImages = getIntent().getStringArrayListExtra("selectedImages");
            albumImageAdapter = new MultipleAlbumImageAdapter(this, maxNum, selectedImages, albumFolder.imagePaths);
            albumImageAdapter.bindToRecyclerView(recyclerView);
            albumImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String imagePath = albumImageAdapter.getItem(position);
                    startActivity(new Intent(MultipleAlbumsActivity.this, AlbumsPreviewImageActivity.class).putExtra("imagePath", imagePath));
                }
            });
        }
        // Runs on every call, including the first, so switching albums swaps the grid's paths
        // while the same adapter and listener stay in place.
        albumImageAdapter.setNewData(albumFolder.imagePaths);
        tbChooseAlbum.setText(albumFolder.name);
    }

    @Override
    public List<AlbumFolder> getAlbumFolders() {
        return albumFolders;
    }

    @Override
    public void showSelectNum(int nums) {
        tbCheckNum.setText(String.format("%s%s%s", nums, "/", maxNum));
    }

    @Override
    public void showErrorDesc(String errorDesc) {
        tvErrorDesc.setVisibility(View.VISIBLE);
        tvErrorDesc.setText(errorDesc);
    }

    @OnClick({R.id.ib_back, R.id.tb_choose_album, R.id.tb_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_complete:
                Intent data = new Intent();
                // With no adapter yet, for example after a permission denial, the "images" extra
                // is null, not an empty list. The cast needs getSelectedImages to hand back an
                // ArrayList.
                data.putStringArrayListExtra("images", albumImageAdapter == null ? null : (ArrayList<String>) albumImageAdapter.getSelectedImages());
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tb_choose_album:
                if (albumChooseDialog == null) {
                    // The dialog is created once and given this activity so it can read the album
                    // list through getAlbumFolders.
                    albumChooseDialog = new AlbumChooseDialog();
                    albumChooseDialog.setAlbumView(this);
                }
                albumChooseDialog.show(getSupportFragmentManager(), albumChooseDialog.getClass().getSimpleName());
                break;
        }
    }
}
