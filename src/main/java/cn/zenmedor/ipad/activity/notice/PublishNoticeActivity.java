/*
 * Screen where a user writes a notice, attaches pictures chosen through an image picker and picks
 * target classes, then sends it. Text comes from the two edit boxes, pictures from the picker
 * result into a grid adapter, and extra classes from a dialog into a list adapter. publishNotice
 * reads both adapters, writes a compressed copy of every picture and hands everything to
 * NoticeHelper. The class saved under "classInfo" presets classId and the toolbar title, while
 * members with a positive reallyorgId get the rbTea/rbEach choice instead of class picking and
 * send no class ids.
 */
package cn.zenmedor.ipad.activity.notice;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.org.ChangeClassAdapter;
import cn.zenmedor.ipad.adapter.tea.TeaClassAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.notice.NoticeHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.PublishNoticeEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布通知
 */
public class PublishNoticeActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rl_add_image)
    RelativeLayout rlAddImage;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.rl_other)
    RelativeLayout rlOther;
    @Bind(R.id.recycler_view_class)
    RecyclerView recyclerViewClass;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rb_tea)
    RadioButton rbTea;
    @Bind(R.id.rb_each)
    RadioButton rbEach;
    @Bind(R.id.rg_who)
    RadioGroup rgWho;
    @Bind(R.id.rl_send_who)
    RelativeLayout rlSendWho;
    /**
     * Last picker result; onActivityResult either appends it to the grid's list or replaces that
     * list with it.
     */
    private ArrayList<ImageItem> imageItems;
    private PictureUploadAdapter pictureUploadAdapter;
    private TeaClassAdapter teaClassAdapter;
    /**
     * Id of the class read from preferences in initData; null when none is saved, and then no own
     * class is added to the ids sent.
     */
    private Integer classId;
    /**
     * Classes already chosen, seeded with the saved class and used by setChoiceClass to refuse
     * duplicates; the list adapter holds only the extra ones.
     */
    private ArrayList<OrgClasses> choiceClassesList;
    /**
     * title and content are filled by checkPublishContent and read later by publishNotice, so the
     * check has to run first.
     */
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_notice);
        // Runs the generated binder, which fills the @Bind fields that every later view access
        // depends on.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Pictures show three per row; the zero-dip spacing decoration adds no gap.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // 设置适配器
        pictureUploadAdapter = new PictureUploadAdapter(null);
        recyclerView.setAdapter(pictureUploadAdapter);
        pictureUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any picture opens the viewer with every path in adapter order, the
                // tapped index and the local flag set.
                List<ImageItem> data = pictureUploadAdapter.getData();
                ArrayList<String> picNotedList = new ArrayList<>();
                for (ImageItem imageItem : data) {
                    picNotedList.add(imageItem.path);
                }
                Intent intent = new Intent(PublishNoticeActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", picNotedList);
                intent.putExtra("position", position);
                intent.putExtra("local", true);
                startActivity(intent);
                return true;
            }
        });
        pictureUploadAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showWarn(PublishNoticeActivity.this, getString(R.string.delete), "删除图片?", new Callback() {
                    @Override
                    public void onResult(Result result) {
                        // Confirming the warning removes the item at the position captured when
                        // the long press happened and animates only that row away.
                        pictureUploadAdapter.getData().remove(position);
                        pictureUploadAdapter.notifyItemRemoved(position);
                    }
                });
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Spacing between chosen classes comes from the y4 dimension resource, already in pixels.
        int y4 = getResources().getDimensionPixelSize(R.dimen.y4);
        recyclerViewClass.addItemDecoration(new SpaceItemDecoration(y4));
        recyclerViewClass.setItemAnimator(new DefaultItemAnimator());
        recyclerViewClass.setLayoutManager(layoutManager);
        //初始化适配器
        teaClassAdapter = new TeaClassAdapter(null);
        teaClassAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        teaClassAdapter.isFirstOnly(false);
        recyclerViewClass.setAdapter(teaClassAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        choiceClassesList = new ArrayList<>();
        // The saved class becomes the default target: it joins the chosen list, its id goes into
        // classId and its name is appended to the toolbar title.
        OrgClasses orgClasses = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        if (orgClasses != null) {
            choiceClassesList.add(orgClasses);
            classId = orgClasses.getId();
            initToolbar(toolbar, false, true, getString(R.string.notice_publish) + "至" + orgClasses.getClassName());
        } else {
            initToolbar(toolbar, false, true, getString(R.string.notice_publish));
        }

        // For a member with a positive reallyorgId the other-class row is hidden, the rgWho group
        // is shown with rbEach preselected, and the title drops the class name again.
        if (member != null && member.getReallyorgId() != null && member.getReallyorgId() > 0) {
            rlOther.setVisibility(View.GONE);
            rlSendWho.setVisibility(View.VISIBLE);
            rbEach.setChecked(true);
            initToolbar(toolbar, false, true, getString(R.string.notice_publish));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish_text, menu);
        MenuItem menuItem = menu.findItem(R.id.action_publish);
        View action_publish = menuItem.getActionView();
        // The publish action uses a custom action view, so its click is handled here; nothing is
        // sent unless the title and content check passes.
        action_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPublishContent()) {
                    publishNotice();
                }

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Trims both boxes into title and content; the title is checked first, so with both empty only
     * the no-title toast shows.
     */
    private boolean checkPublishContent() {
        title = etTitle.getText().toString().trim();
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(this, getString(R.string.no_title));
            return false;
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, getString(R.string.no_content));
            return false;
        }
        return true;
    }

    private void publishNotice() {
        final List<File> iconUrls = new ArrayList<>();
        // Each attached picture is compressed and written to a new file named by the current time
        // in milliseconds; the upload sends these copies rather than the picked files.
        List<ImageItem> data = pictureUploadAdapter.getData();
        if (data != null && data.size() > 0) {
            for (ImageItem imageItem : data) {
                String picName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                Bitmap bitmap = ImageUtil.compressImageFromFile(imageItem.path);
                String iconPath = FileUtil.saveBitmap(bitmap, picName);
                iconUrls.add(new File(iconPath));
            }
        }
        // Extra class ids in adapter order, joined by commas, then the stored class when there is
        // one, e.g. extras 5 and 7 with classId 3 give "5,7,3".
        List<OrgClasses> data1 = teaClassAdapter.getData();
        StringBuffer sbClassIds = new StringBuffer();
        for (OrgClasses orgClasses : data1) {
            sbClassIds.append(orgClasses.getId());
            sbClassIds.append(",");
        }
        // With no extra class and no classId the string stays empty and an empty id list is sent.
        if (classId != null) {
            sbClassIds.append(classId);
        } else if (sbClassIds.length() > 0) {
            sbClassIds.setLength(sbClassIds.length() - 1);
        }

        String classIds = sbClassIds.toString();

        // These members send null class ids, which also drops the saved class.
        if (member != null && member.getReallyorgId() != null && member.getReallyorgId() > 0) {
            classIds = null;
        }
        // uiSwitch(1) here and uiSwitch(2) in both callbacks bracket the time the request is in
        // flight.
        uiSwitch(1);
        // userType is 1 when rbTea is checked and 0 otherwise, including when the radio group
        // stays hidden.
        int userType = rbTea.isChecked() ? 1 : 0;

        NoticeHelper.getPublishNotice(member, content, title, classIds, iconUrls, userType, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                ToastUtil.showToast(PublishNoticeActivity.this, getString(R.string.notice_scueess));
                // Result code AppConst.ONE tells the caller that a notice went out before the
                // screen closes.
                PublishNoticeActivity.this.setResult(AppConst.ONE);
                PublishNoticeEvent publishNoticeEvent = new PublishNoticeEvent();
                publishNoticeEvent.setPublish(true);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                // Calling super keeps the callback's shared error handling after the UI is
                // restored.
                super.onError(response);
            }
        });

    }

    @OnClick({R.id.et_content, R.id.rl_add_image, R.id.rl_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the multi-select picker with the camera shown, no cropping and at most nine
            // picks; the result comes back in onActivityResult under request code 100.
            case R.id.rl_add_image:
                ImageUtil.getPremisson();
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
                imagePicker.setMultiMode(true);
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSelectLimit(9);    //选中数量限制
                imagePicker.setCrop(false);        //不裁剪
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_other:
                // The dialog lists the classes cached in the application; with none cached the tap
                // does nothing.
                final List<OrgClasses> classList = BasicApplication.getInstance().getClassList();
                if (classList != null && classList.size() > 0) {
                    final ChangeClassAdapter changeAdpater = new ChangeClassAdapter(this, classList);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("同步到其他班级");
                    builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The tapped row's class goes to setChoiceClass, which decides whether
                            // to add it.
                            OrgClasses classes = changeAdpater.getItem(which);
                            setChoiceClass(classes);
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    private void setChoiceClass(OrgClasses classes) {
        // The saved own class is already in the chosen list, so picking it gets its own message;
        // any other class already chosen gets the generic one, and a new class goes into both the
        // chosen list and the adapter, which then redraws in full.
        if (choiceClassesList.contains(classes) && classes.getId().equals(classId)) {
            ToastUtil.showToast(this, "本班不用选啦！");
            return;
        }
        if (!choiceClassesList.contains(classes)) {
            choiceClassesList.add(classes);
            List<OrgClasses> data = teaClassAdapter.getData();
            data.add(classes);
            teaClassAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this, "已经选过啦！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; for request 100 a single pick is appended while fewer
        // than nine pictures are shown, and any other pick replaces the grid, e.g. with 4 shown,
        // picking 1 gives 5 while picking 3 leaves exactly those 3.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems.size() == 1 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.addData(imageItems);
                } else {
                    pictureUploadAdapter.setNewData(imageItems);
                }
            } else {
                // Reached when the picker reports items but no intent came back or the request
                // code is not 100.
                Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Grid adapter for the picked images; its data list is what publishNotice uploads and the
     * viewer is given.
     */
    private class PictureUploadAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
        public PictureUploadAdapter(List<ImageItem> data) {
            super(R.layout.item_picture_upload, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem imageItem) {
            SimpleDraweeView draweeView = helper.getView(R.id.iv_icon);
            // Registering the icon for clicks and long clicks is what routes taps to the two
            // listeners set in initView.
            helper.addOnLongClickListener(R.id.iv_icon);
            helper.addOnClickListener(R.id.iv_icon);
            LogUtil.e("path", "path:" + imageItem.path);
            String path = imageItem.path;
            // Every bind compresses the picked file again and saves a new time-named copy to
            // display; when decoding returns null no image is set.
            String picName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Bitmap bitmap = ImageUtil.compressImageFromFile(path);
            if (bitmap != null) {
                String iconPath = FileUtil.saveBitmap(bitmap, picName);
                draweeView.setImageURI(Uri.parse("file://" + iconPath));
            }
        }
    }
}
