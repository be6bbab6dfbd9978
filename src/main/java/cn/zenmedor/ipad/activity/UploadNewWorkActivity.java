/*
 * Screen that gathers a batch of pictures and one category tag, then uploads them for the member's
 * organisation. Pictures come from one of three sources: picking them on the device, picking
 * posts, or picking from collections. Each source reports back through onActivityResult under its
 * own request code, replaces what the grid shows, and sets UPLOAD_TYPE. Which branch upLoad takes
 * depends on UPLOAD_TYPE, so the most recent pick decides whether local files or post attachment
 * ids are sent. The chosen tag sits in checkTagAdapter and checkTag, and upLoad refuses to run
 * without it.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CheckTagAdapter;
import cn.zenmedor.ipad.adapter.PictureUploadAdapter;
import cn.zenmedor.ipad.adapter.picture.PictureUploadPostAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.appconst.Constant;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.CheckTag;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品
 */
public class UploadNewWorkActivity extends BasicActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_type_msg)
    TextView tvTypeMsg;
    @Bind(R.id.recycler_tag)
    RecyclerView recyclerViewTag;

    /**
     * Read from the launching intent, where 1 (the default) means works and 2 means photos. It
     * sets the title and the sheet labels, and it is passed through to the upload.
     */
    private int type;
    private BottomSheetDialog bottomSheetDialog;
    private PictureUploadAdapter pictureUploadAdapter;
    private CheckTagAdapter checkTagAdapter;
    private ImagePicker imagePicker;
    private SchoolHelper schoolHelper;
    private CheckTag checkTag;
    /**
     * UPLOAD_TYPE starts at 0, which matches neither constant, so upLoad does nothing after a tag
     * is chosen until a picture source has returned a result.
     */
    private int TYPE_U_ARTIST = 1;
    private int TYPE_LOCAL = 2;
    private int UPLOAD_TYPE;
    /**
     * Holds the posts from the latest post or collection pick; these are used when UPLOAD_TYPE is
     * TYPE_U_ARTIST.
     */
    private List<Posts> posts;
    /**
     * Holds the last batch returned by the device picker; upLoad checks it to decide whether
     * anything was picked locally.
     */
    private ArrayList<ImageItem> imageItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_new_book);
    }

    @Override
    protected void initView() {
        super.initView();
        // Any value other than 1 or 2 leaves the toolbar without a title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            initToolbar(toolbar, false, true, "上传新作品");
        } else if (type == 2) {
            initToolbar(toolbar, false, true, "上传新照片");
        }
        // The picture grid uses six columns and scrolls vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
        pictureUploadAdapter = new PictureUploadAdapter(null);
        recyclerView.setAdapter(pictureUploadAdapter);

        recyclerViewTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        checkTagAdapter = new CheckTagAdapter(this, null);
        // Tapping a tag removes it from the list. The hint text is shown only while at least one
        // tag remains.
        checkTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkTagAdapter.getData().remove(position);
                checkTagAdapter.notifyItemRemoved(position);
                if (checkTagAdapter.getData() != null && checkTagAdapter.getData().size() > 0) {
                    tvTypeMsg.setVisibility(View.VISIBLE);
                } else {
                    tvTypeMsg.setVisibility(View.GONE);
                }
            }
        });
        recyclerViewTag.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 5.0F)));
        recyclerViewTag.setAdapter(checkTagAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * The add button opens the source sheet, and the tag button opens the category picker.
     */
    @OnClick({R.id.ib_add, R.id.btn_check_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_add:
                // The sheet is built on the first tap and reused after that. Its labels depend on
                // type, which is only set in initView, so they stay valid.
                if (bottomSheetDialog == null) {
                    bottomSheetDialog = new BottomSheetDialog(this);
                    List<String> list = new ArrayList<>();
                    list.add(type == 1 ? "会画了作品" : "会画了照片");
                    list.add(type == 1 ? "我收藏的作品" : "我收藏的照片");
                    list.add("本机选取");
                    list.add("取消");
                    RecyclerView recyclerView = new RecyclerView(this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    BottomSheetAdapter adapter = new BottomSheetAdapter(list);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped label text itself is passed on, so these labels must
                            // match the case strings in switchFunction exactly.
                            switchFunction(((String) adapter.getData().get(position)));
                        }
                    });
                    bottomSheetDialog.setContentView(recyclerView);
                }
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
            case R.id.btn_check_tag:
                //校分类
                startActivityForResult(new Intent(this, OrgCheckPictureTypeUrlActivity.class).putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_CHECK_INTERNAL_PICTURE_WORK_TYPE + "?dataOrigin=works&orgId=" + member.getOrgId())).putExtra("title", "选择分类"), 11);
                break;
        }
    }

    /**
     * Dispatches on the label text chosen in the sheet, and closes the sheet first so it is not
     * left open over the screen that gets launched.
     */
    private void switchFunction(String str) {
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        switch (str) {
            case "会画了作品":
                // The works label opens the filter screen with type 2 under request 4; the photos
                // label below uses type 1 under request 3. Both results are handled the same way.
                Intent i = new Intent(this, SelectFilterActivity.class);
                i.putExtra("type", 2);
                startActivityForResult(i, 4);
                break;
            case "会画了照片":
                Intent i1 = new Intent(this, SelectFilterActivity.class);
                i1.putExtra("type", 1);
                startActivityForResult(i1, 3);
                break;
            case "我收藏的作品":
                // The collection pickers differ only in catId, title and request code (24 for
                // works, 23 for photos). The request code is also passed as an extra.
                Intent i2 = new Intent(this, SelectCollectPictureActivity.class);
                i2.putExtra("type", 4);
                i2.putExtra("catId", "2");
                i2.putExtra("title", "选择收藏作品");
                i2.putExtra("multi", true);
                i2.putExtra("requestCode", 24);
                startActivityForResult(i2, 24);
                break;
            case "我收藏的照片":
                Intent i3 = new Intent(this, SelectCollectPictureActivity.class);
                i3.putExtra("type", 4);
                i3.putExtra("catId", "20");
                i3.putExtra("title", "选择收藏照片");
                i3.putExtra("multi", true);
                i3.putExtra("requestCode", 23);
                startActivityForResult(i3, 23);
                break;
            case "本机选取":
                // The picker opens only when the helper reports the permissions as granted.
                // Otherwise the answer arrives in onRequestPermissionsResult, which does not
                // reopen the picker.
                if (PermissionsUtils.requestReadAndWriteSDCardAndCameraPermissions(this, 100)) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {//放宽 VmPolicy，避免拍照时文件 Uri 暴露导致崩溃
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();
                    }
                    // ImagePicker is a shared instance, so it is configured once: multi-select up
                    // to 9 images, a camera button, and no cropping.
                    if (imagePicker == null) {
                        imagePicker = ImagePicker.getInstance();
                        imagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
                        imagePicker.setMultiMode(true); //设置多选
                        imagePicker.setShowCamera(true);  //显示拍照按钮
                        imagePicker.setSelectLimit(9);    //最多选择9张
                        imagePicker.setCrop(false);
                    }
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, 100);  //打开图片选择
                }
                break;
            // This case only closes the sheet, which the code at the top of the method has already
            // done.
            case "取消":
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                break;

        }
    }

    /**
     * Only the first grant result is checked; if it is missing or denied, a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("需要权限!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result without data is ignored, including a cancelled pick. In that case super is
        // not called either.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //返回选择的图片
                    imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // A single picked image is appended while the grid holds fewer than 9 items;
                    // otherwise the batch replaces the grid. For example, with 3 shown, picking 1
                    // gives 4, but picking 2 gives just those 2.
                    if (imageItems.size() == 1 && pictureUploadAdapter.getData().size() < 9) {
                        pictureUploadAdapter.addData(imageItems);
                    } else
                        pictureUploadAdapter.setNewData(imageItems);
                    // The local adapter is reattached because an earlier post pick may have
                    // swapped a PictureUploadPostAdapter into the grid.
                    recyclerView.removeAllViews();
                    recyclerView.setAdapter(pictureUploadAdapter);
                    // The latest pick decides what upLoad sends, so a local pick overrides an
                    // earlier post selection and the reverse.
                    UPLOAD_TYPE = TYPE_LOCAL;
                    tvNum.setText("共" + this.imageItems.size() + "幅  照片");
                } else {
                    return;
                }
                break;
            // Request codes 3, 4, 23 and 24 are handled identically: the returned posts replace
            // the grid's contents and switch the upload to attachment ids.
            case 3:
                posts = (List<Posts>) data.getSerializableExtra("posts");
                recyclerView.removeAllViews();
                recyclerView.setAdapter(new PictureUploadPostAdapter(this, posts));
                UPLOAD_TYPE = TYPE_U_ARTIST;
                tvNum.setText("共" + this.posts.size() + "幅  照片");
                break;
            case 4:
                posts = (List<Posts>) data.getSerializableExtra("posts");
                recyclerView.removeAllViews();
                recyclerView.setAdapter(new PictureUploadPostAdapter(this, posts));
                UPLOAD_TYPE = TYPE_U_ARTIST;
                tvNum.setText("共" + this.posts.size() + "幅  照片");
                break;
            case 11:
                // The tags extra is parsed as JSON into a single CheckTag. Clearing the list first
                // means at most one tag is ever held.
                checkTag = JSONObject.parseObject(data.getStringExtra("tags"), CheckTag.class);
                checkTagAdapter.getData().clear();
                checkTagAdapter.addData(checkTag);
                if (checkTagAdapter.getData() != null && checkTagAdapter.getData().size() > 0) {
                    tvTypeMsg.setVisibility(View.VISIBLE);
                } else {
                    tvTypeMsg.setVisibility(View.GONE);
                }
                break;
            case 23:
                posts = (List<Posts>) data.getSerializableExtra("posts");
                recyclerView.removeAllViews();
                recyclerView.setAdapter(new PictureUploadPostAdapter(this, posts));
                UPLOAD_TYPE = TYPE_U_ARTIST;
                tvNum.setText("共" + this.posts.size() + "幅  照片");
                break;
            case 24:
                posts = (List<Posts>) data.getSerializableExtra("posts");
                recyclerView.removeAllViews();
                recyclerView.setAdapter(new PictureUploadPostAdapter(this, posts));
                UPLOAD_TYPE = TYPE_U_ARTIST;
                tvNum.setText("共" + this.posts.size() + "幅  照片");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Upload is triggered by a click listener on the action view of action_upload, so that
        // item's layout must supply an action view.
        getMenuInflater().inflate(R.menu.menu_upload_text, menu);
        MenuItem item = menu.findItem(R.id.action_upload);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoad();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A tag is required first, then the branch is chosen by UPLOAD_TYPE. Local picks send
     * compressed image files, and post picks send a comma-joined list of attachment ids.
     */
    private void upLoad() {
        // The helper is created on the first upload and reused after that.
        if (schoolHelper == null) {
            schoolHelper = new SchoolHelper();
        }
        if (checkTagAdapter.getData() != null && checkTagAdapter.getData().size() > 0) {
            if (UPLOAD_TYPE == TYPE_LOCAL) {
                if (imageItems != null && imageItems.size() > 0) {
                    List<File> files = new ArrayList<>();
                    // The files come from the adapter's list, which after single-image appends can
                    // hold more than the last picked batch.
                    for (ImageItem p : pictureUploadAdapter.getData()) {
                        // Each image is compressed and saved under a millisecond timestamp name.
                        // Images for which saving returns null are left out, so files can be
                        // shorter than the list shown.
                        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        String filePath = FileUtil.saveBitmap(ImageUtil.compressImageFromFile(p.path), fileName);
                        if (filePath != null) {
                            File file = new File(filePath);
                            files.add(file);
                        }
                    }
                    // uiSwitch(1) runs before the request, and both callbacks call uiSwitch(2)
                    // whether the upload succeeds or fails.
                    uiSwitch(1);
                    // The local path passes null ids and the file list; the post path below does
                    // the reverse.
                    schoolHelper.uploadOrgPictureWork(member, type, null, checkTag.getId(), files, new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            uiSwitch(2);
                            ToastUtil.showToast(UploadNewWorkActivity.this, "上传成功!");
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastUtil.showToast(UploadNewWorkActivity.this, "上传失败!");
                            uiSwitch(2);
                            super.onError(response);
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "没有选择任何照片");
                }
            } else if (UPLOAD_TYPE == TYPE_U_ARTIST) {
                if (posts != null && posts.size() > 0) {
                    // The thumbnail id is preferred over the attachment id, and posts with neither
                    // are skipped. For example, a post with thumbnail 7 followed by one with only
                    // attachment 9 gives "7,9".
                    String ids = "";
                    for (int i = 0; i < posts.size(); i++) {
                        if (posts.get(i).getAttachment() != null || posts.get(i).getThumbAttachment() != null) {
                            if (i != posts.size() - 1) {
                                ids = posts.get(i).getThumbAttachment() == null ? ids + posts.get(i).getAttachment().getId() + "," : ids + posts.get(i).getThumbAttachment().getId() + ",";
                            } else {
                                ids = posts.get(i).getThumbAttachment() == null ? ids + posts.get(i).getAttachment().getId() : ids + posts.get(i).getThumbAttachment().getId();
                            }
                        }
                    }
                    uiSwitch(1);
                    schoolHelper.uploadOrgPictureWork(member, type, ids, checkTag.getId(), null, new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            uiSwitch(2);
                            ToastUtil.showToast(UploadNewWorkActivity.this, "上传成功!");
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastUtil.showToast(UploadNewWorkActivity.this, "上传失败!");
                            uiSwitch(2);

                            super.onError(response);
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "没有选择任何照片");
                }
            }
        } else {
            // Shown whenever no tag is held, before the picture source is even checked.
            ToastUtil.showToast(this, "没有选择分类");
        }
    }


}
