/*
 * Shows one homework's details and lets the student attach pictures and a note, then submit them.
 * initData reads the notice and class ids, getHomeWorkDetail fetches the homework, and setList
 * parses it and posts message 7 so that handleMessages calls initWork, which fills the header
 * views and stores homeworkId. Pictures come back from the ImagePicker grid screen in
 * onActivityResult and are kept in pictureUploadAdapter, whose data list is what upLoadStuWork
 * compresses and sends with the trimmed note. Back and home ask before closing whenever
 * checkHasWork finds a note or pictures.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;
import cn.zenmedor.ipad.ui.NineGridPicLayout;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交学生作业页面
 */

@Deprecated
public class StuDoHomeWorkActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.ib_pick_img)
    ImageButton ibPickImg;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.ly1)
    LinearLayout ly1;
    @Bind(R.id.et_memo)
    EditText etMemo;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;

    private int IMAGE_PICKER = 12;
    /**
     * Stays 0 until initWork copies the loaded homework's id, and it is the id upLoadStuWork
     * submits against.
     */
    private int homeworkId;
    /**
     * Set by setList from the server reply; initWork reads it, so it must be non-null before
     * message 7 is handled.
     */
    private Homework homework;
    private String homworkImagPath;
    private String thumbPath;

    private int classId;

    /**
     * 准备上传图片的相册适配
     */
    private PictureUploadAdapter pictureUploadAdapter;

    /**
     * Holds only the most recent batch returned by the picker; the full list lives in the adapter.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * 显示图片的列表
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ngp_work_pic)
    NineGridPicLayout ngpWorkPic;

    @Override
    public void handleMessages(Message msg) {
        // Message 7 is the one setList sends after parsing, so the view filling happens here
        // instead of inside the network callback.
        switch (msg.what) {
            case 121:
                break;
            case 7:
                initWork();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework);
        ButterKnife.bind(this);
        // Paired with XGPushManager.onActivityStoped in onPause so the push library sees this
        // screen's start and stop.
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent's id wins; when it is missing or 0 the stored preference noticeId is used,
        // and that defaults to 0 as well.
        int noticeId = getIntent().getIntExtra("id", 0);
        if (noticeId == 0) {
            noticeId = PrefUtils.getInt(this, "noticeId", 0);
        }
        classId = getIntent().getIntExtra("classId", 0);
        // classId is read first because getHomeWorkDetail sends it along with the notice id.
        getHomeWorkDetail(noticeId);
    }

    /**
     * 通过 ID 获取作业的详情,这里的 ID 来自于启动本页传过来的值
     */
    private void getHomeWorkDetail(int noticeId) {
        // uiSwitch is called with 1 before the request, with 2 on success and with 3 on error.
        uiSwitch(1);
        HomeworkHelper.getHomeworkState(noticeId, classId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                uiSwitch(2);
                setList(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uiSwitch(3);
            }
        });
    }

    private void setList(String result) {
        try {
            // Expects a reply shaped as {"root": {"homework": {...}}}; any parse failure is only
            // printed, no message is sent, and the header views stay empty.
            JSONObject root = JSONObject.parseObject(result).getJSONObject("root");
            JSONObject homeworkJson = root.getJSONObject("homework");
            homework = JSON.<Homework>parseObject(homeworkJson.toJSONString(), Homework.class);
            myHandler.sendMessage(myHandler.obtainMessage(7, homework));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "学生作业");
        //实例化Adapter
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        pictureUploadAdapter = new PictureUploadAdapter(null);
        recyclerView.setAdapter(pictureUploadAdapter);
        // A tap on a thumbnail opens the local viewer with the paths of every listed picture and
        // the tapped index, so the viewer can page through all of them.
        pictureUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ImageItem> imageItems = pictureUploadAdapter.getData();
                ArrayList<String> list = new ArrayList<>();
                for (ImageItem imageItem : imageItems) {

                    list.add(imageItem.path);
                }
                Intent intent = new Intent(StuDoHomeWorkActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", list);
                intent.putExtra("position", position);
                intent.putExtra("local", true);

                StuDoHomeWorkActivity.this.startActivity(intent);
                return true;
            }

        });
        pictureUploadAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showWarn(StuDoHomeWorkActivity.this, getString(R.string.delete), "删除图片?", new Callback() {
                    @Override
                    public void onResult(Result result) {
                        // The position is captured when the long click happens and the item is
                        // removed only after the dialog's callback; the Result passed in is not
                        // inspected.
                        pictureUploadAdapter.getData().remove(position);
                        pictureUploadAdapter.notifyItemRemoved(position);
                    }
                });
            }

        });


    }

    private void initWork() {
        // 给采用图片墙的控件加载数据

        if (homework.getAttachments() != null && homework.getAttachments().size() > 0) {
            ArrayList<String> urlList = new ArrayList<>();
            for (Attachment attachment : homework.getAttachments()) {
                urlList.add(attachment.getFileRemotePath());
            }
            ngpWorkPic.setUrlList(urlList, 4);
        }

        // 这里有一张大图片,是被作业的素材拍照上传的
        if (homework.getAttachment() != null) {
            homework.getAttachment().getFileRemotePath();
        }

        if (homework.getMember() != null) {
            // The true name is preferred; the nickname is shown only when the true name is null,
            // and the view is left unchanged if both are null.
            if (homework.getMember().getTrueName() == null) {
                if (homework.getMember().getNickName() != null) {
                    tvName.setText(homework.getMember().getNickName());
                }
            } else {
                tvName.setText(homework.getMember().getTrueName());
            }
            if (homework.getMember().getHeadPic() == null) {
                sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head_teacher));
            } else {
                sdwHead.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(homework.getMember().getHeadPic(), 200)));
            }

        }
        if (homework.getMemo() != null) {
            tvMemo.setText(homework.getMemo());
        }
        if (homework.getCreateTime() != null) {
            tvCreateTime.setText(DataCompareUtil.getDateTimeString(homework.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
        homeworkId = homework.getId();
    }

    /**
     * Scales the attachment to the height given by the y450 dimension, truncated to whole pixels.
     * For example, 450 px over an image 900 high gives a ratio of 0.5, so a width of 600 becomes
     * 300. A null width returns 218. The ratio is computed before the null check, so the height is
     * always read.
     */
    public int getWidth(Attachment attachment) {
        float ratio = (float) ((int) getResources().getDimension(R.dimen.y450)) / attachment.getImageHeight();
        if (attachment.getImageWidth() == null) {
            return 218;
        } else {
            return (int) (attachment.getImageWidth() * ratio);
        }
    }

    @OnClick({R.id.tv_memo, R.id.ib_pick_img})
    public void onViewClicked(View view) {
        // Only tv_memo and ib_pick_img are wired to this method by the annotation and the
        // generated binder.
        switch (view.getId()) {
            case R.id.iv_showimg:
                Intent intent = new Intent(this, PictureHighDefinitionActivity.class);
                intent.putExtra("imageUrl", thumbPath);
                startActivity(intent);
                break;
            case R.id.ib_pick_img:
                // ImagePicker is a shared singleton, so these settings apply to every later use of
                // the picker in the app until they are changed again.
                ImageUtil.getPremisson();
                //实例化图片选择类，可以设置各种属性
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());   //每个项目的图片加载可能都不一样，所以需要外部指定图片加载器
                imagePicker.setMultiMode(true);             //设置可以多选
                imagePicker.setShowCamera(true);            //调用摄像功能
                // The limit applies to one pick; repeated picks are appended to the adapter.
                imagePicker.setSelectLimit(9);    //最大可以选择的数量,可以再修改
                imagePicker.setCrop(false);                //关闭裁剪功能
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                // Request code 100 is the value onActivityResult checks before reading the picked
                // items.
                startActivityForResult(intent1, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册代码
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Both branches append the returned items to those already listed, so the picks
                // from several trips to the picker add up.
                if (pictureUploadAdapter.getData().size() > 1 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.addData(imageItems);
                } else {
                    pictureUploadAdapter.addData(imageItems);
                }
            } else {
                Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.menu_commit_text, menu);
        // The commit item uses a custom action view, so its click is handled by this listener and
        // never reaches onOptionsItemSelected.
        View commitView = menu.findItem(R.id.action_commit).getActionView();
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLoadStuWork();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is treated exactly like back. Every item returns true, so none is passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            if (checkHasWork()) {
                confirmDiscardWork();
            } else {
                finish();
            }
        }
        return true;
    }

    private boolean checkHasWork() {
        // Returns true when the trimmed note has text or at least one picture is listed; a note of
        // only spaces counts as empty.
        if (TextUtils.isEmpty(etMemo.getText().toString().trim())) {
            if (pictureUploadAdapter == null || pictureUploadAdapter.getData().size() <= 0) {

                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void confirmDiscardWork() {
        DialogUtil.showWarn(this, "学生作业", "作业未提交？要关闭吗？", new Callback() {
            @Override
            public void onResult(Result result) {
                // The Result is not inspected; any callback from the dialog closes the page
                // without submitting.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (checkHasWork()) {
            confirmDiscardWork();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }


    private void upLoadStuWork() {

        String homeWorkInfo = etMemo.getText().toString().trim();

        UploadHelper uploadHelper = new UploadHelper();
        List<File> picFiles = new ArrayList<File>();
        // 获取图片
        List<ImageItem> imgPaths = pictureUploadAdapter.getData();
        // Submission needs at least one picture; a note on its own only shows the snackbar and
        // sends nothing.
        if (imgPaths != null && imgPaths.size() > 0) {
            for (ImageItem imageItem : imgPaths) {
                // Each picture is compressed and saved to a new file named after the current
                // millisecond; the upload sends these copies, not the originals.
                String picName = System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = ImageUtil.compressImageFromFile(imageItem.path);
                String reaPath = FileUtil.saveBitmap(bitmap, picName);
                picFiles.add(new File(reaPath));
            }
            uiSwitch(1);
            uploadHelper.upLoaderStuHome(member, homeWorkInfo, homeworkId, picFiles, new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    uiSwitch(2);
                    // When the response is null, nothing happens after the busy state is cleared.
                    if (response != null) {
                        JSONObject upResult = JSONObject.parseObject(s);
                        String result = upResult.getString("result");

                        // The result field is compared to "success" ignoring case. On a match the
                        // page returns result code 1, posts a CommitWorkEvent with commit set to
                        // true for other screens, and closes. Any other value shows the server's
                        // message field.
                        if (result.toLowerCase().equals("success")) {
                            Toast.makeText(StuDoHomeWorkActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            setResult(1);

                            CommitWorkEvent commitWorkEvent = new CommitWorkEvent();
                            commitWorkEvent.setCommit(true);
                            EventBus.getDefault().post(commitWorkEvent);
                            finish();
                        } else {
                            String message = upResult.getString("message");
                            Toast.makeText(StuDoHomeWorkActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On failure the busy state is cleared and the exception text is shown,
                    // leaving the note and pictures in place so the student can try again.
                    uiSwitch(2);
                    ToastUtil.showToast(StuDoHomeWorkActivity.this, e.getMessage());
                }

            });
        } else {
            Snackbar.make(toolbar, "请上传图片", Snackbar.LENGTH_SHORT).show();

        }


    }

    /**
     * Lists the picked ImageItems in the three-column grid. Each cell forwards clicks and long
     * clicks on iv_icon to the listeners set in initView.
     */
    private class PictureUploadAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public PictureUploadAdapter(List<ImageItem> data) {
            super(R.layout.item_picture_upload, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {
            SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
            helper.addOnLongClickListener(R.id.iv_icon);
            helper.addOnClickListener(R.id.iv_icon);
            LogUtil.e("path", "path:" + item.path);
            String path = item.path;
            String picName = System.currentTimeMillis() + ".jpg";
            Bitmap bitmap = ImageUtil.compressImageFromFile(path);
            // When compression yields no bitmap, the cell's image is not set.
            if (bitmap != null) {
                String reaPath = FileUtil.saveBitmap(bitmap, picName);
                ivIcon.setImageURI(Uri.parse("file://" + reaPath));
            }


        }
    }
}
