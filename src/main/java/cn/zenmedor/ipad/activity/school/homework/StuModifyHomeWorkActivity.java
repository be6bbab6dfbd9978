/*
 * Lets a student edit a homework submission they already made. The submission arrives in the
 * intent; its memo fills the edit box and its attachments fill a three-column picture grid. The
 * assignment detail is fetched from the server, and setList posts message 7 so that handleMessages
 * runs initWork to show the teacher's pictures, name, avatar, memo and time. Pictures the student
 * picks are added with attId -1, and long-pressed ones are removed with their ids kept in
 * removeAttIds. Commit compresses only the new pictures and sends them with the memo and the
 * removed ids; on success it posts a ModifyEvent and closes.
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
import cn.zenmedor.ipad.adapter.PicWorkUploadAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.TeaUpImageItem;
import cn.zenmedor.ipad.pojo.event.ModifyEvent;
import cn.zenmedor.ipad.ui.NineGridPicLayout;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
        * 学生修改作业
        */
public class StuModifyHomeWorkActivity extends BasicActivity {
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ngp_work_pic)
    NineGridPicLayout ngpWorkPic;

    private String homworkImagPath;

    private String thumbPath;

    /**
     * Assignment detail parsed by setList; initWork reads it, so it stays null until the request
     * succeeds.
     */
    private Homework homework;
    private PicWorkUploadAdapter pictureUploadAdapter;
    private int IMAGE_PICKER = 12;
    private ArrayList<ImageItem> imageItems;

    /**
     * Backing list of the grid, holding both existing attachments (with their server attId) and
     * new picks (attId -1); the adapter is built on it and setNewData is given it again.
     */
    private ArrayList<TeaUpImageItem> teaUpImageItems = new ArrayList<>();

    /**
     * Ids of attachments the student deleted, joined into a comma-separated string when the work
     * is committed.
     */
    private ArrayList<Integer> removeAttIds = new ArrayList<>();


    /**
     * Id of the student's own submission, sent as the target of the modify request.
     */
    private Integer stuHomeworkId;
    private int classId;
    private int homeworkId;



    @Override
    public void handleMessages(Message msg) {
        // Message 7 comes from setList once the homework has been parsed.
        switch (msg.what) {
            case 7:
                initWork();
                break;
            case 121:


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homework);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // "id" is the assignment id passed to the detail request and defaults to 0; the "homework"
        // extra must be present, or stuWork.getId() throws NullPointerException.
        int id = getIntent().getIntExtra("id", 0);
        classId = getIntent().getIntExtra("classId", 0);
        StudentsHomework stuWork = (StudentsHomework) getIntent().getSerializableExtra("homework");

        stuHomeworkId = stuWork.getId();

        etMemo.setText(stuWork.getMemo());

        // Each existing attachment keeps its server id, so deleting it can be reported and commit
        // does not upload it again.
        for (Attachment attachment : stuWork.getAttachments()){
            TeaUpImageItem item = new TeaUpImageItem();
            item.setAttId(attachment.getId());
            item.setPath(attachment.getFileRemotePath());
            teaUpImageItems.add(item);
        }
        // pictureUploadAdapter is created in initView, so initView must have run before this line.
        pictureUploadAdapter.setNewData(teaUpImageItems);


        getHomeWorkDetail(id);
    }


    /**
     * Requests the assignment's state for this id and class; a success hands the raw body to
     * setList, and an error gets only the default handling.
     */
    private void getHomeWorkDetail(int id) {
        HomeworkHelper.getHomeworkState(id, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Expects a body shaped like {"root":{"homework":{...}}}; the inner object is turned back into
     * JSON text and parsed as a Homework. A missing key or a bad body lands in the catch, which
     * only prints the stack trace, so the header fields stay empty.
     */
    private void setList(String body) {
        try {
            JSONObject object = JSONObject.parseObject(body);
            String msg = object.getJSONObject("root").getJSONObject("homework").toJSONString();
            homework = com.alibaba.fastjson.JSON.parseObject(msg, Homework.class);
            myHandler.sendMessage(myHandler.obtainMessage(7, homework));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "学生作业");

        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Three columns, with the spacing decoration computed from 0 dp.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        pictureUploadAdapter = new PicWorkUploadAdapter(teaUpImageItems);
        recyclerView.setAdapter(pictureUploadAdapter);

        // A tap opens the viewer with every path in the grid and the tapped position; "local" is
        // set to true even for items whose paths came from the server.
        pictureUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<TeaUpImageItem> list1 = pictureUploadAdapter.getData();
                ArrayList<String> list = new ArrayList<String>();
                for (TeaUpImageItem item : list1){
                    list.add(item.getPath());
                }
                Intent intent = new Intent(StuModifyHomeWorkActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", list);
                intent.putExtra("position", position);
                intent.putExtra("local", true);
                startActivity(intent);
                return true;
            }
        });

        // A long press removes the item only after the warning dialog calls back.
        pictureUploadAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showWarn(
                        StuModifyHomeWorkActivity.this,
                        getString(R.string.delete),
                        "删除图片?",
                        new Callback() {
                            @Override
                            public void onResult(Result result) {

                                // The attId is read before the removal, because afterwards the
                                // same position refers to the next item. A new pick adds -1 here.
                                removeAttIds.add(pictureUploadAdapter.getItem(position).getAttId());

                                pictureUploadAdapter.getData().remove(position);
                                // notifyItemRemoved updates just that cell; the positions of later
                                // items shift down by one.
                                pictureUploadAdapter.notifyItemRemoved(position);
                            }
                        }
                );
            }
        });

    }


    /**
     * Needs homework to be non-null, so it runs only from message 7.
     */
    private void initWork() {

        if (homework.getAttachments() != null && homework.getAttachments().size() > 0) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < homework.getAttachments().size(); i++) {
                Attachment at = homework.getAttachments().get(i);
                urls.add(at.getFileRemotePath());
            }
            ngpWorkPic.setUrlList(urls, 4);
        }

        if (homework.getAttachment() != null) {
            String headPic = homework.getAttachment().getFileRemotePath();
        }

        // The name prefers trueName and falls back to nickName; if both are null, tvName keeps its
        // previous text.
        if (homework.getMember() != null) {
            if (homework.getMember().getTrueName() != null) {
                tvName.setText(homework.getMember().getTrueName());
            } else if (homework.getMember().getNickName() != null) {
                tvName.setText(homework.getMember().getNickName());
            }

            if (homework.getMember().getHeadPic() != null) {
                String url = ImageViewUtils.getAutoImageSizeUrlByWidth(homework.getMember().getHeadPic(), 200);
                sdwHead.setImageURI(Uri.parse(url));
            } else {
                String url = "res://cn.zenmedor.ipad/" + R.drawable.icon_default_head;
                sdwHead.setImageURI(Uri.parse(url));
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
     * Scales the image to the height given by R.dimen.y450: proportion = target height / image
     * height, and width = image width × proportion. For a target of 450 and a 600×900 image,
     * proportion is 0.5 and the result is 300. A null width gives 218, and a null height makes the
     * unboxing throw.
     */
    public int getWidth(Attachment att) {
        // The dimension is truncated to an int before it becomes a float, so the division is done
        // in floating point.
        float proportion = (float) (int) getResources().getDimension(R.dimen.y450) / att.getImageHeightInteger();
        int w = 218;
        if (att.getImageWidthInteger() == null) {
            w = 218;
        } else {
            w = (int) (att.getImageWidthInteger() * proportion);
        }
        return w;

    }

    @OnClick({R.id.tv_memo, R.id.ib_pick_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_pick_img:
                // ImagePicker is a shared instance, so these settings are applied again on every
                // open. The limit of 9 counts only this pick, not the images already in the grid.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());
                imagePicker.setMultiMode(true);
                imagePicker.setShowCamera(true);
                imagePicker.setSelectLimit(9);
                imagePicker.setCrop(false);

                Intent intent = new Intent(StuModifyHomeWorkActivity.this, ImageGridActivity.class);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_showimg:
                Intent picIntent = new Intent(StuModifyHomeWorkActivity.this, PictureHighDefinitionActivity.class);
                picIntent.putExtra("imageUrl", thumbPath);
                startActivity(picIntent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ImagePicker's item result is handled. That result without data, or with a different
        // request code, shows the "no pictures" toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (imageItems != null && imageItems.size() > 0) {
                    for (ImageItem item : imageItems) {
                        TeaUpImageItem goodsImg = new TeaUpImageItem();
                        goodsImg.setPath(item.path);
                        // attId -1 marks a picture that has not been uploaded; upLoadStuWork
                        // compresses and sends only these.
                        goodsImg.setAttId(-1);

                        teaUpImageItems.add(goodsImg);
                    }
                }

                if (pictureUploadAdapter.getData().size() > 0 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                } else {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                }

            } else {
                Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_commit_text, menu);

        // The commit item must have an action view; the click is taken on that view rather than
        // through onOptionsItemSelected.
        MenuItem item = menu.findItem(R.id.action_commit);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadStuWork();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (checkHasWork()){
                confirmDiscardWork();
            }else {
                finish();
            }
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }


    /**
     * Reports work when the trimmed memo is non-empty or the grid holds any picture. Pictures
     * loaded from the existing submission count too, so an unchanged submission with attachments
     * still asks before closing.
     */
    private boolean checkHasWork(){

        boolean flag = false;
        String tzMemo = etMemo.getText().toString().trim();
        if (!TextUtils.isEmpty(tzMemo)){
            flag = true;
        }else {
            if (pictureUploadAdapter != null && pictureUploadAdapter.getData().size() > 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The activity closes only from the dialog's callback.
     */
    private void confirmDiscardWork() {
        DialogUtil.showWarn(
                this,
                "学生作业",
                "作业未提交？要关闭吗？",
                new Callback() {
                    @Override
                    public void onResult(Result result) {
                        finish();
                    }
                }
        );
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Does nothing but show a Snackbar when the grid is empty, so a submission always keeps at
     * least one picture. Each new picture is compressed, saved under a name taken from the current
     * time in milliseconds, and sent as a File.
     */
    private void upLoadStuWork() {

        String memo = etMemo.getText().toString().trim();


        final UploadHelper uploadHelper = new UploadHelper();

        List<File> attachments = new ArrayList<>();
        List<TeaUpImageItem> imgs = pictureUploadAdapter.getData();

        if (imgs != null && imgs.size() > 0) {

            for (int i = 0; i<imgs.size(); i++) {
                TeaUpImageItem item = imgs.get(i);
                if (item.getAttId() == -1){
                    Bitmap bitmap = ImageUtil.compressImageFromFile(item.getPath());
                    String fName = String.valueOf(System.currentTimeMillis())+".jpg";
                    String picPath = FileUtil.saveBitmap(bitmap, fName);
                    File file = new File(picPath);

                    attachments.add(file);
                }
            }

            // Removed ids are joined with commas and the trailing one is cut off: [12, 15] becomes
            // "12,15,", then "12,15". With no removals the string stays empty.
            String attIds = "";

            if (removeAttIds != null && removeAttIds.size() > 0) {
                for (Integer id : removeAttIds) {
                    attIds = attIds + id + ",";
                }
                attIds = attIds.substring(0, attIds.lastIndexOf(","));
            }
            // uiSwitch(1) here is matched by uiSwitch(2) in both callbacks.
            uiSwitch(1);
            // member is not declared in this class; it is passed as the first argument of the
            // modify call.
            uploadHelper.modifyHomeworkByStu(member, stuHomeworkId, memo, attIds, attachments, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    uiSwitch(2);
                    if (response != null) {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // The "result" field is compared ignoring case. On success a ModifyEvent
                        // with modify set to true is posted on the default EventBus before the
                        // activity closes; otherwise the server's "message" is shown.
                        if (jsonObject.getString("result").toLowerCase().equals("success")) {
                            Toast.makeText(StuModifyHomeWorkActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            ModifyEvent event = new ModifyEvent();
                            event.setModify(true);
                            EventBus.getDefault().post(event);
                            finish();
                        } else {
                            Toast.makeText(StuModifyHomeWorkActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    uiSwitch(2);
                    showToast("请求失败");
                    super.onError(response);
                }
            });

        } else {
            Snackbar.make(toolbar, "请上传图片", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the toolbar's home button: it asks before discarding work
        // that checkHasWork reports.
        if (checkHasWork()){
            confirmDiscardWork();
        }else {
            finish();
        }
    }

}
