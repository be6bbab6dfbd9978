/*
 * Screen for composing and publishing a homework assignment: category, generated title, text
 * content with a live character count, up to 20 images, target classes, two on/off options and a
 * deadline. Images come from an album picker, the camera or the favourites screen through
 * startActivityForResult. onActivityResult inserts them into the grid adapter just before the
 * trailing AddButton slot. The presenter delivers categories through showHomeworkArtTypes and
 * performs the upload in publish, reporting back through publishResult, which closes the screen on
 * success. The fields artType, orgClasses, endDate and the two option flags hold the form state
 * that publish reads.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.managev2.common.activity.ChooseClassActivity;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkResourceAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.AddButton;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkArtType;
import cn.zenmedor.ipad.modules.managev2.homework.entity.LocalImage;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkPublishPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkPublishView;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PhotoUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.DateTimePickerDialog;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeworkPublishActivity extends BaseCompatActivity<HomeworkPublishPresenter> implements HomeworkPublishView {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_publish;
    }

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_homework_category)
    TextView tvHomeworkCategory;
    @Bind(R.id.tv_homework_title)
    TextView tvHomeworkTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_words_number)
    TextView tvWordsNumber;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_classes)
    TextView tvClasses;
    @Bind(R.id.tb_enable_other_correct)
    TextView tbEnableOtherCorrect;
    @Bind(R.id.tb_enable_view_each_other)
    TextView tbEnableViewEachOther;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * Grid data always ends with one AddButton entry; every insert goes at size()-1 so the button
     * stays last, and the 21-item checks count it as one slot.
     */
    private HomeworkResourceAdapter<EntityImage> resourceAdapter;

    /**
     * Request codes route results in onActivityResult and onRequestPermissionsResult; they only
     * need to be distinct from each other.
     */
    private static final int REQUEST_RESULT_ALBUM = 200;
    private static final int REQUEST_RESULT_CAMERA = 201;
    private static final int REQUEST_RESULT_FAVOURITE = 202;
    private static final int REQUEST_RESULT_CLASS = 203;
    private static final int REQUEST_PERMISSION_CAMERA = 300;


    /**
     * Option flags sent to publish: 1 means on (enableDrawable shown) and 2 means off; each click
     * swaps 1 and 2.
     */
    private int enableOtherCorrect = 1;
    private int enableViewEachOther = 2;
    /**
     * Target file for the camera capture; onSaveInstanceState keeps its path across recreation so
     * onActivityResult can still find it.
     */
    private File cameraImageFile;
    private HomeworkArtType artType;
    private List<HomeworkArtType> artTypes;
    private DateTimePickerDialog dateTimePickerDialog;

    /**
     * Deadline in epoch milliseconds; 0 means not chosen and makes publish send an empty string.
     */
    private long endDate;
    private Drawable enableDrawable;
    private Drawable disEnableDrawable;

    /**
     * Classes to publish to; null until preselected by the intent or chosen in
     * ChooseClassActivity, and publish refuses to run while it is null.
     */
    private List<OrgClasses> orgClasses;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An optional single class passed by the caller preselects the target; a later choice from
        // ChooseClassActivity replaces the whole list rather than adding to it.
        OrgClasses orgClasses = (OrgClasses) getIntent().getSerializableExtra("orgClass");
        if(orgClasses != null){
            this.orgClasses = Collections.singletonList(orgClasses);
            mergeClassesName();
        }

        // The initial title uses today's date and a fixed default category name until the
        // presenter's category list arrives.
        tvHomeworkTitle.setText(String.format("%s%s作业", Formatter.formatDate_mm_dd3(System.currentTimeMillis()), "素描"));

        etContent.addTextChangedListener(new TextWatcherCommon(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the whole text; the 200 is display text only, and this
                // watcher enforces nothing.
                if(!TextUtils.isEmpty(etContent.getText())){
                    tvWordsNumber.setText(String.format("已输入: %s字/200字", etContent.getText().length()));
                }else{
                    tvWordsNumber.setText(String.format("已输入: %s字/200字", 0));
                }

            }
        });

        enableDrawable = getApplicationContext().getResources().getDrawable(R.drawable.icon_open_to_review_homework);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon gets
        // bounds of its own minimum size here, once, for reuse by both toggles.
        enableDrawable.setBounds(0, 0, enableDrawable.getMinimumWidth(), enableDrawable.getMinimumHeight());


        disEnableDrawable = getApplicationContext().getResources().getDrawable(R.drawable.icon_close_to_review_homework);
        disEnableDrawable.setBounds(0, 0, disEnableDrawable.getMinimumWidth(), disEnableDrawable.getMinimumHeight());



        // Five columns, so 20 images plus the add slot fill 21 cells: four full rows and one extra
        // cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(resourceAdapter = new HomeworkResourceAdapter<>(new ArrayList<>(), true ,false));
        // The add slot starts as the only item and stays last, because every later insert goes
        // before it.
        resourceAdapter.addData(new AddButton());

        // The limit is checked before the type test, so with 21 items even tapping an image shows
        // the limit toast; below the limit only the AddButton opens the album.
        resourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            EntityImage data = resourceAdapter.getItem(position);

            // the add button occupies one slot, so 21 items means 20 images
            if(resourceAdapter.getData().size() >= 21) {
                showToast("最多只能添加20张图片");
                return;
            }

            if(data instanceof AddButton){
                skipForAlbumImage();
            }

        });
        resourceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the delete control is handled; returning true marks the child click as
            // consumed.
            switch (view.getId()) {
                case R.id.ib_delete:
                    try {
                        resourceAdapter.remove(position);
                    } catch (Exception e) {
                    }
                    break;
            }
            return true;
        });

    }

    @Override
    protected void initData() {
        // The presenter is created here and at once requests the categories, whose answer arrives
        // in showHomeworkArtTypes.
        mPresenter = new HomeworkPublishPresenter(this);
        mPresenter.getHomeworkTypes();
    }

    @OnClick({R.id.ib_back, R.id.tb_publish, R.id.tb_source_album, R.id.tb_source_camera, R.id.tb_source_favourite, R.id.ll_classes
    , R.id.tb_enable_other_correct, R.id.tb_enable_view_each_other, R.id.ll_end_date, R.id.tv_homework_category})
    public void onViewClicked(View view) {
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
            case R.id.tb_source_favourite:
                skipForFavouriteImage();
                break;
            case R.id.tb_publish:
                publish();
                break;

            case R.id.ll_classes:
                skipForClass();
                break;

            case R.id.tb_enable_other_correct:
                // Example: starting at 1, a click gives 2 and shows disEnableDrawable; another
                // click returns to 1 and enableDrawable.
                enableOtherCorrect = enableOtherCorrect == 2 ? 1 : 2;
                tbEnableOtherCorrect.setCompoundDrawables(null, null, enableOtherCorrect == 1 ? enableDrawable : disEnableDrawable, null);
                break;

            case R.id.tb_enable_view_each_other:
                enableViewEachOther = enableViewEachOther == 2 ? 1 : 2;
                tbEnableViewEachOther.setCompoundDrawables(null, null, enableViewEachOther == 1 ? enableDrawable : disEnableDrawable, null);
                break;

            case R.id.ll_end_date:
                chooseEndDate();
                break;

            case R.id.tv_homework_category:
                chooseHomeworkCategory(view);
                break;
        }
    }

    private void chooseHomeworkCategory(View view){
        // Before the presenter has delivered categories there is nothing to show, so the tap does
        // nothing.
        if(artTypes == null){
            return;
        }

        PopupMenu popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();
        for (HomeworkArtType artType : artTypes) {
            menu.add(artType.name);
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            // Menu items carry only their titles, so the choice is matched back by name; with
            // duplicate names the first wins, and if no name matches, the previous artType field
            // is kept.
            String title = item.getTitle().toString();
            for (HomeworkArtType artType : artTypes) {
                if(title.equals(artType.name)){
                    this.artType = artType;
                    break;
                }
            }
            // artType here is the field, since the loop variable is out of scope, so the label and
            // title show the stored category.
            tvHomeworkCategory.setText(artType.name);
            tvHomeworkTitle.setText(String.format("%s%s作业", Formatter.formatDate_mm_dd3(System.currentTimeMillis()), artType.name));
            return true;
        });

        popupMenu.show();
    }

    private void skipForAlbumImage(){
        // 21 items means 20 images plus the add slot, so no room is left.
        if(resourceAdapter.getData().size() >= 21) {
            showToast("最多只能添加20张图片");
            return;
        }

        Intent intent = new Intent(this, MultipleAlbumsActivity.class);
        intent.putExtra("maxNum", 30);
        startActivityForResult(intent, REQUEST_RESULT_ALBUM);
    }
    private void skipForCameraImage(){
        if(resourceAdapter.getData().size() >= 21) {
            showToast("最多只能添加20张图片");
            return;
        }
        // A new timestamp-named file in the external cache is chosen on every attempt, even when
        // permission is still missing.
        cameraImageFile = new File(getApplicationContext().getExternalCacheDir(), String.format("camera_image_temp_%s.jpg", System.currentTimeMillis() + ""));
        int permission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "cn.zenmedor.ipad.fileProvider", cameraImageFile);
            } else {
                uri = Uri.fromFile(cameraImageFile);
            }
            PhotoUtils.takePicture(this, uri, REQUEST_RESULT_CAMERA);

        } else { //申请授权
            // On a grant nothing here restarts the capture; the user has to tap the camera button
            // again.
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hides the helper's dialog first, then warns only when the camera request was denied or
        // came back with empty results.
        PermissionsUtils.hidePermissionsDialog();

        if (requestCode == REQUEST_PERMISSION_CAMERA
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast("需要权限!");
        }
    }

    private void skipForFavouriteImage(){
        if(resourceAdapter.getData().size() >= 21) {
            showToast("最多只能添加20张图片");
            return;
        }
        Intent intent = new Intent(this, CollectActivity.class);
        // Extras read by CollectActivity; its result comes back as a list of Resource under the
        // key resources.
        intent.putExtra("mode", 1);
        intent.putExtra("selectType", 1);
        startActivityForResult(intent, REQUEST_RESULT_FAVOURITE);
    }

    private void skipForClass(){
        startActivityForResult(new Intent(this, ChooseClassActivity.class), REQUEST_RESULT_CLASS);
    }


    private void chooseEndDate(){
        // The dialog is created once and reused; the listener is set again on each opening,
        // replacing the previous one.
        if(dateTimePickerDialog == null){

            dateTimePickerDialog = new DateTimePickerDialog(this);
        }

        dateTimePickerDialog.setOnDialogViewClickListener(view -> {
            // Reads the picked time from the dialog, shows it and stores it in endDate for
            // publish.
            endDate = dateTimePickerDialog.getDate();
            tvEndDate.setText(Formatter.formatDate_yyyy_MM_dd_HH_mm(endDate));
            dateTimePickerDialog.dismiss();
        });

        dateTimePickerDialog.setTitle("截止时间");
        dateTimePickerDialog.show();

    }


    private void publish(){
        // The class is the only required field; the category falls back to id 0, and content and
        // deadline may be empty.
        if(orgClasses == null){
            showToast("请选择您要发布作业的班级!");
            return;
        }

        // The progress dialog shown here is hidden in publishResult whatever the outcome.
        showDefaultDialog();

        // The adapter list passed here still holds the trailing AddButton along with the
        // LocalImage and Resource entries.
        mPresenter.publish(artType == null ? 0 : artType.id, orgClasses, endDate > 0 ? Formatter.formatDate_yyyy_mm_dd_hh_mm_ss_millisecond(endDate) : "", etContent.getText().toString().trim(), enableViewEachOther, enableOtherCorrect, resourceAdapter.getData());
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {


            case REQUEST_RESULT_ALBUM:
                // A cancelled or empty pick leaves the grid unchanged.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                ArrayList<String> images = data.getStringArrayListExtra("images");
                if (images == null || images.size() <= 0) {
                    return;
                }

                // Example: 17 images plus the add slot make 18 items. Adding 4 gives 22, which is
                // over 21, so the whole batch is refused. Adding 3 gives 21, exactly 20 images.
                if(images.size() + resourceAdapter.getData().size() > 21) {
                    showToast("最多只能添加20张图片");
                    return;
                }

                for (String src : images) {
                    LocalImage localImage = new LocalImage(src);
                    try {
                        // Inserting at size()-1 puts each image just before the AddButton, keeping
                        // the picker's order.
                        resourceAdapter.addData(resourceAdapter.getData().size() - 1, localImage);
                    } catch (Exception e) {
                    }
                }

                break;

            case REQUEST_RESULT_CAMERA:
                // resultCode is not checked here; whether a capture happened is judged only by a
                // file existing at the saved path.
                String filePath = cameraImageFile.getAbsolutePath();
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    return;
                }
                LocalImage localImage = new LocalImage(filePath);
                try {
                    resourceAdapter.addData(resourceAdapter.getData().size() - 1, localImage);
                } catch (Exception e) {

                }
                break;

            case REQUEST_RESULT_FAVOURITE:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                List<Resource> resources = (List<Resource>) data.getSerializableExtra("resources");

                if (resources == null || resources.size() <= 0) {
                    return;
                }

                // Same all-or-nothing 21-slot check as the album branch.
                if(resources.size() + resourceAdapter.getData().size() > 21) {
                    showToast("最多只能添加20张图片");
                    return;
                }

                for (Resource resource : resources) {

                    try {
                        resourceAdapter.addData(resourceAdapter.getData().size() - 1, resource);
                    } catch (Exception e) {
                    }
                }
                break;

            case REQUEST_RESULT_CLASS:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                // The returned list replaces any preselected class; a null extra makes orgClasses
                // null again, so publish will ask for a class.
                orgClasses = (List<OrgClasses>) data.getSerializableExtra("classes");
                mergeClassesName();

                break;
        }
    }

    private void mergeClassesName(){
        // Joins the names with slashes, so classes A, B and C give A/B/C; a null or empty list
        // shows the placeholder instead.
        if(orgClasses != null && orgClasses.size() > 0){
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < orgClasses.size(); i++) {
                names.append(orgClasses.get(i).getClassName());
                if(i != orgClasses.size() - 1){
                    names.append("/");
                }
            }
            tvClasses.setText(names.toString());
        }else{
            tvClasses.setText("选择发布班级");
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, because the activity can be recreated while the camera app is in
        // front, and the camera branch of onActivityResult needs the file.
        if(cameraImageFile != null){
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls onRestoreInstanceState only with a non-null bundle, so the bundle itself
        // needs no check.
        String cameraImagePath = savedInstanceState.getString("cameraImageFile");
        if(cameraImagePath != null){
            cameraImageFile = new File(cameraImagePath);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the reused date dialog before the activity goes away.
        if(dateTimePickerDialog != null){
            dateTimePickerDialog.detach();
            dateTimePickerDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void publishResult(boolean success) {
        // On failure the form stays as filled in, so the user can try again.
        hideDefaultDialog();
        if(success){
            finish();
        }
    }

    @Override
    public void showHomeworkArtTypes(List<HomeworkArtType> artTypes) {
        this.artTypes = artTypes;

        // A previously chosen category id is read from preferences, where 0 means none stored; the
        // loop does not break, so with repeated ids the last match wins.
        int lastChooseArtTypeId = PrefUtils.getInt(getApplicationContext(), "PUBLISH_HOMEWORK_ART_TYPE_ID", 0);
        if(lastChooseArtTypeId > 0 && this.artTypes != null && this.artTypes.size() > 0){
            for (HomeworkArtType homeworkArtType : this.artTypes) {
                if(homeworkArtType.id == lastChooseArtTypeId){
                    this.artType = homeworkArtType;
                    tvHomeworkCategory.setText(this.artType.name);
                    tvHomeworkTitle.setText(String.format("%s%s作业", Formatter.formatDate_mm_dd3(System.currentTimeMillis()), artType.name));
                }
            }
        }

        // If no stored id matched, the first category becomes the default; a null or empty list
        // leaves artType null, and publish then sends 0.
        if(this.artType == null){
            if(this.artTypes != null && this.artTypes.size() > 0){
                this.artType = this.artTypes.get(0);
                tvHomeworkCategory.setText(this.artType.name);
                tvHomeworkTitle.setText(String.format("%s%s作业", Formatter.formatDate_mm_dd3(System.currentTimeMillis()), artType.name));
            }
        }

    }
}
