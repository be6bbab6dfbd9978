/*
 * Screen where the user writes text for one homework, attaches up to 20 local images and sends
 * both through HomeworkSubmitPresenter. The grid adapter starts with a single AddButton entry, and
 * album and camera results are inserted just before it. That keeps the button last, so the image
 * count is the data size minus one and every limit check compares against 21. Album picks come
 * back as a list of paths; a camera shot is written to a cache file whose path is kept in instance
 * state. On a successful submit a CommitWorkEvent is posted on EventBus and the screen closes.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkResourceAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.AddButton;
import cn.zenmedor.ipad.modules.managev2.homework.entity.LocalImage;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkSubmitPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkSubmitView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PhotoUtils;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeworkSubmitActivity extends BaseCompatActivity<HomeworkSubmitPresenter> implements HomeworkSubmitView {

    /**
     * Request codes: the two result codes are told apart in onActivityResult, and the permission
     * code is checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_RESULT_ALBUM = 200;
    private static final int REQUEST_RESULT_CAMERA = 201;
    private static final int REQUEST_PERMISSION_CAMERA = 300;

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_words_number)
    TextView tvWordsNumber;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Defaults to 0 when the launching intent has no "homeworkId" extra; it is passed unchanged to
     * the presenter.
     */
    private int homeworkId;

    private HomeworkResourceAdapter<EntityImage> resourceAdapter;

    /**
     * Target file for the camera. It is replaced on every capture attempt and read back in
     * onActivityResult, so it is saved and restored across recreation.
     */
    private File cameraImageFile;

    @Override
    protected void initView(Bundle savedInstanceState) {
        homeworkId = getIntent().getIntExtra("homeworkId", 0);

        etContent.addTextChangedListener(new TextWatcherCommon(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the editor's character count, e.g. typing "abc" shows 3. The 200 is only
                // part of the label text.
                if (!TextUtils.isEmpty(etContent.getText())) {
                    tvWordsNumber.setText(String.format("已输入: %s字/200字", etContent.getText().length()));
                }else {
                    tvWordsNumber.setText(String.format("已输入: %s字/200字", 0));
                }
            }
        });

        // Five-column vertical grid of image tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        resourceAdapter = new HomeworkResourceAdapter<>(new ArrayList<>(), true, false);
        recyclerView.setAdapter(resourceAdapter);
        // The AddButton placeholder that every later insert goes in front of.
        resourceAdapter.addData(new AddButton());
        resourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            EntityImage entityImage = resourceAdapter.getItem(position);
            // 21 entries means 20 images plus the button. The check runs before the type test, so
            // at the limit a tap on any tile shows the toast.
            if (resourceAdapter.getData().size() >= 21){
                showToast("最多只能添加20张图片");
                return;
            }
            // Only the AddButton tile opens the album; a tap on an image tile does nothing here.
            if (entityImage instanceof AddButton) {
                skipForAlbumImage();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new HomeworkSubmitPresenter(this);
    }

    /**
     * A false result leaves the screen open; the loading dialog is hidden through errorData.
     */
    @Override
    public void submitResult(boolean success) {
        if (success) {
            CommitWorkEvent commitWorkEvent = new CommitWorkEvent();
            commitWorkEvent.setCommit(true);
            // Posted before finish so that any registered subscriber is notified of the submission
            // before the screen goes away.
            EventBus.getDefault().post(commitWorkEvent);
            finish();
        }
    }

    @OnClick({R.id.tb_source_album, R.id.tb_source_camera, R.id.tb_submit, R.id.ib_back})
    public void onViewClicked(View view) {
        // The binder routes all four view ids to this method.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;

            case R.id.tb_source_album:
                skipForAlbumImage();
                break;

            case R.id.tb_source_camera:
                skipForCameraImage();
                break;

            case R.id.tb_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void skipForAlbumImage() {
        if (resourceAdapter.getData().size() >= 21){
            showToast("最多只能添加20张图片");
            return;
        }
            // maxNum is the number of free slots, e.g. 5 images plus the button give 6 entries,
            // and 21 - 6 = 15 = 20 - 5.
            Intent multipleAlbumsIntent = new Intent(HomeworkSubmitActivity.this,
                    MultipleAlbumsActivity.class).putExtra("maxNum", 21 - resourceAdapter.getData().size());
            startActivityForResult(multipleAlbumsIntent, REQUEST_RESULT_ALBUM);
    }

    private void skipForCameraImage(){

        if (resourceAdapter.getData().size() >= 21){
            showToast("最多只能添加20张图片");
            return;
        }
        // A new timestamped file in the external cache dir for every attempt. It is assigned
        // before the permission check, so even when permission has to be requested the field
        // already points to a file that nothing has written yet.
        cameraImageFile = new File(getApplicationContext().getExternalCacheDir(), String.format("camera_image_temp_%s.jpg", System.currentTimeMillis()));
        int checkResult = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (checkResult == PackageManager.PERMISSION_GRANTED) {
            // From Android N a content Uri from the FileProvider authority is handed to the camera
            // app; older versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final Uri tempUri = FileProvider.getUriForFile(HomeworkSubmitActivity.this, "cn.zenmedor.ipad.fileProvider", cameraImageFile);
                PhotoUtils.takePicture(this, tempUri, REQUEST_RESULT_CAMERA);
            } else {
                PhotoUtils.takePicture(this, Uri.fromFile(cameraImageFile), REQUEST_RESULT_CAMERA);
            }
        } else {
            // No capture starts after the request. Once permission is granted the user has to tap
            // the camera button again.
            PermissionsUtils.checkAndRequestPermissions(HomeworkSubmitActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dialog is hidden whatever the outcome.
        PermissionsUtils.hidePermissionsDialog();
        // An empty grantResults array, as from a cancelled request, counts as denied.
        if (requestCode == REQUEST_PERMISSION_CAMERA && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast("需要权限!");
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // Hides the loading dialog that submit showed.
        hideDefaultDialog();
    }

    private void submit() {

        // The text may be empty; only images are required.
        String content = etContent.getText().toString().trim();
        // The list passed on still includes the trailing AddButton entry.
        List<EntityImage> entityImageList = resourceAdapter==null ? null:resourceAdapter.getData();
        // the list always holds the add button, so more than one entry means at least one image
        if (entityImageList!= null && entityImageList.size() > 1){
            // The dialog stays up until errorData hides it or success closes the screen.
            showDefaultDialog();
            mPresenter.submit(homeworkId, content, entityImageList);
        }else {
            showToast("请选择要提交的作业图片!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_RESULT_ALBUM: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> imageList = data.getStringArrayListExtra("images");
                    if (imageList != null && imageList.size() > 0) {
                        // The whole batch is rejected if it would overflow, e.g. 15 entries plus 7
                        // picks give 22 > 21.
                        if (imageList.size() + resourceAdapter.getData().size() > 21){
                            showToast("最多只能添加20张图片");
                            return;
                        }
                        for (String imagePath : imageList) {
                            LocalImage image = new LocalImage(imagePath);
                            try {
                                // Inserting at size - 1 places each image before the AddButton and
                                // keeps the order of the picks. An exception on one insert is
                                // ignored, and the loop goes on.
                                resourceAdapter.addData(resourceAdapter.getData().size() -1 , image);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            }
            case REQUEST_RESULT_CAMERA: {
                // resultCode is not checked. Instead the image is added only if the capture file
                // exists on disk.
                String imagePath = cameraImageFile.getAbsolutePath();
                if (!TextUtils.isEmpty(imagePath)&& new File(imagePath).exists()){
                    LocalImage image = new LocalImage(imagePath);
                    try {
                        resourceAdapter.addData(resourceAdapter.getData().size() -1 , image);
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture path so that a camera result delivered after recreation can
        // still find the file.
        if (cameraImageFile != null) {
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts back the file saved in onSaveInstanceState, which is absent if no capture was ever
        // attempted.
        String cameraImagePath = savedInstanceState.getString("cameraImageFile");
        if (cameraImagePath != null) {
            cameraImageFile = new File(cameraImagePath);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_submit;
    }
}
