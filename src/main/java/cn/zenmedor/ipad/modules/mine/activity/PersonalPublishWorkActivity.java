/*
 * Lets the user pick photos, shows them as thumbnails in a three-column grid, uploads them and
 * then publishes them as works. Selected paths come back from the album screen in
 * onActivityResult, become ReleaseImage records and fill the adapter. The "next" row starts the
 * presenter's upload. The presenter then reports progress through updateItem and showLoading, and
 * success or failure through allUploadComplete, uploadError and upDateFinish. The uploading flag
 * ties this flow to back navigation: while it is set, leaving the screen needs confirmation.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.mine.adapter.PersonalPublishWorkAdapter;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalPublishWorkPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalPublishView;
import cn.zenmedor.ipad.pojo.event.PersonDataEvent;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalPublishWorkActivity extends BaseCompatActivity<PersonalPublishWorkPresenter> implements PersonalPublishView, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.ib_close)
    ImageView ibClose;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.bt_release)
    AppTextView btRelease;
    @Bind(R.id.ll_next)
    LinearLayout llNext;
    @Bind(R.id.recycler_view_content)
    RecyclerView recyclerViewContent;
    @Bind(R.id.ib_nav_image)
    ImageView ibNavImage;
    @Bind(R.id.loading_progress)
    ProgressBar loadingProgress;
    PersonalPublishWorkAdapter mPersonalPublishWorkAdapter;
    /**
     * Request code that links the album launch in onViewClicked to the result check in
     * onActivityResult.
     */
    private final int REQUEST_IMAGE_CODE = 101;
    /**
     * Rebuilt on each album result and given to the adapter as its data, so item deletions and the
     * final publish call both act on this list.
     */
    ArrayList<ReleaseImage> releaseImageList;//发布作品
    /**
     * Time in milliseconds of the last full grid refresh; updateItem compares against it to
     * throttle refreshes.
     */
    public long lastUpdateTime;
    /**
     * Set when an upload starts and cleared in upDateFinish; onBackPressed reads it to decide
     * whether to ask before leaving.
     */
    boolean uploading=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_publish_base;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Three equal columns scrolling vertically, matching the small thumbnails the adapter
        // decodes.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewContent.setLayoutManager(manager);
        // Starts with no data; rows appear only after the album returns a selection.
        mPersonalPublishWorkAdapter = new PersonalPublishWorkAdapter(null);
        mPersonalPublishWorkAdapter.bindToRecyclerView(recyclerViewContent);
        mPersonalPublishWorkAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is created here, after initView, and gets this activity as its view.
        mPresenter = new PersonalPublishWorkPresenter(this);
    }


    @OnClick({R.id.ib_close, R.id.ib_nav_image, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.ib_nav_image:
                Intent intent = new Intent(this, MultipleAlbumsActivity.class);
                // The selected paths come back through onActivityResult under REQUEST_IMAGE_CODE.
                startActivityForResult(intent, REQUEST_IMAGE_CODE);
                break;
            case R.id.ll_next:
                //上传文件
                    if(mPersonalPublishWorkAdapter.getData()!=null&&mPersonalPublishWorkAdapter.getData().size()>0){
                        // Uploads only the adapter's current items, so photos deleted from the
                        // grid are left out.
                        uploading=true;
                    mPresenter.uploadFileList(mPersonalPublishWorkAdapter.getData());
                }else{
                    showToast("还没有选择作品!");
                }
                break;
        }
    }

    /**
     * Turns file paths into ReleaseImage records and replaces the adapter data. A null or empty
     * list does nothing, so the previous selection stays.
     */
    private void createReleaseImageList(List<String> picList) {
        if (picList != null && picList.size() > 0) {
            releaseImageList = new ArrayList<>();
            for (String path : picList) {
                ReleaseImage releaseImage = new ReleaseImage();
                BitmapFactory.Options option = new BitmapFactory.Options();
                // Reads only the image header to get width and height without decoding pixels; an
                // unreadable file leaves both values at -1.
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, option);
                releaseImage.nativePath = path;
                releaseImage.imageWidth = option.outWidth;
                releaseImage.imageHeight = option.outHeight;
                if (path.lastIndexOf(".") != -1) {
                    // Takes the text after the last dot, e.g. "/sdcard/DCIM/a.b.jpg" gives "jpg".
                    releaseImage.fileExt = path.substring(path.lastIndexOf(".") + 1, path.length());
                } else {
                    releaseImage.fileExt = null;
                }
                releaseImage.fileName = new File(path).getName();
                releaseImage.fileSize = new File(path).length();
                // 0 means wider than tall; square or portrait gives 1. For example, 1920x1080
                // gives 0 and 1080x1080 gives 1.
                releaseImage.isLandscape = (releaseImage.imageWidth > releaseImage.imageHeight) ? 0 : 1;
                releaseImageList.add(releaseImage);
            }
            mPersonalPublishWorkAdapter.setNewData(releaseImageList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests are ignored, so the current selection is
        // kept.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CODE) {
            if (data != null) {
                // The album screen returns the chosen file paths under the "images" key.
                List<String> picList = data.getStringArrayListExtra("images");
                createReleaseImageList(picList);
            }
        }
    }

    @Override
    public void showLoading(boolean isShow, String text) {
        if (isShow) {
            loadingProgress.setVisibility(View.VISIBLE);
            btRelease.setText(text);
            setGroupEnable(false);
            // Detaching the item listener while busy stops the delete buttons from changing the
            // list during an upload.
            mPersonalPublishWorkAdapter.setOnItemChildClickListener(null);
        } else {
            loadingProgress.setVisibility(View.GONE);
            btRelease.setText(text);
            setGroupEnable(true);
            mPersonalPublishWorkAdapter.setOnItemChildClickListener(this);
        }
    }

    @Override
    public void upDateFinish(boolean isSuccessful, String message) {
        // Clears the flag before the result check, so a failed publish no longer triggers the exit
        // prompt.
        uploading=false;
        loadingProgress.setVisibility(View.GONE);
        btRelease.setText(message);
        setGroupEnable(true);
        // On success, posts a change event so subscribers can reload personal data, then closes
        // the screen.
        if (isSuccessful) {
            //刷新我的页面数据
            PersonDataEvent personDataEvent = new PersonDataEvent();
            personDataEvent.setChange(true);
            EventBus.getDefault().post(personDataEvent);
            finish();
        }
    }

    @Override
    public void allUploadComplete() {
        // Publishes the records held in releaseImageList, the same list the adapter showed and the
        // user may have trimmed.
        mPresenter.releaseWorks(releaseImageList);
    }

    @Override
    public void uploadError() {
        loadingProgress.setVisibility(View.GONE);
        btRelease.setText("失败");
        setGroupEnable(true);
        // Buttons and item deletion become usable again, so the user can retry or change the
        // selection.
        mPersonalPublishWorkAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void updateItem(int position) {
        long new_currentTimeMillis = System.currentTimeMillis();
        long time=new_currentTimeMillis - lastUpdateTime;
        // Redraws the whole grid at most about once every 300 ms. With the last refresh at t=1000,
        // a call at t=1200 returns early and one at t=1350 refreshes and stores 1350.
        if (time < 300) {
            return;
        }
        lastUpdateTime = new_currentTimeMillis;
        mPersonalPublishWorkAdapter.notifyDataSetChanged();
    }

    /**
     * 控件是否可用
     */
    public void setGroupEnable(Boolean isEnable) {
        // Disables the three controls that could start another upload, open the album or leave
        // during an upload.
        llNext.setEnabled(isEnable);
        ibClose.setEnabled(isEnable);
        ibNavImage.setEnabled(isEnable);
    }

    /**
     * Handles the delete button on a thumbnail. It removes the item from releaseImageList, which
     * is the list handed to setNewData, and then animates only that row away instead of redrawing
     * the whole grid.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //删除
        releaseImageList.remove(position);
        mPersonalPublishWorkAdapter.notifyItemRemoved(position);
        return true;
    }
    @Override
    public void onBackPressed() {
        // During an upload, the dialog's positive button finishes the activity directly, and the
        // negative button just closes the dialog.
        if(uploading){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定取消发布吗?");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                   finish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
            return;
        }
        super.onBackPressed();
    }
}
