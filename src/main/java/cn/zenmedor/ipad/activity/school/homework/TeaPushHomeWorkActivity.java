/*
 * Teacher screen that composes and publishes a homework post: text, a grid of images, and one or
 * more target classes. The teacher's own class is preselected from the intent or from stored
 * preferences. The class list for the "sync to other classes" dialog is fetched over the network
 * into classesList. Images come from a bottom sheet whose entries launch pickers. Results come
 * back through onActivityResult and accumulate in teaUpImageItems, which is then pushed into the
 * picture adapter. Publishing validates the text and images, joins the chosen class ids,
 * compresses local images, and uploads everything in one request.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.PushTaskAddPicFromCollectActivity;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.UpLoadPicToOssActivity;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.PicWorkUploadAdapter;
import cn.zenmedor.ipad.adapter.org.ChangeClassAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.adapter.tea.TeaClassAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.TeaUpImageItem;
import cn.zenmedor.ipad.pojo.event.PublishWorkEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师上传作业界面
 */
public class TeaPushHomeWorkActivity extends BasicActivity {
    private int IMAGE_PICKER = 12;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Labels shown in the image-source bottom sheet. switchFunction matches the tapped label's
     * text to choose the action.
     */
    private List<String> mList;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rl_other)
    RelativeLayout rl;
    @Bind(R.id.switch_online)
    SwitchCompat switchOnline;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.recycler_view_pic)
    RecyclerView recyclerViewPic;

    private ArrayList<ImageItem> imageItems;
    /**
     * Running list of every picked image across all picker returns. Each onActivityResult branch
     * appends to it and hands the whole list to pictureUploadAdapter.
     */
    private ArrayList<TeaUpImageItem> teaUpImageItems = new ArrayList<>();
    private TeaClassAdapter teaClassAdapter;
    private PicWorkUploadAdapter pictureUploadAdapter;
    private String thumbPath;
    private String httpPath;
    /**
     * Filled asynchronously by setList. The "other classes" dialog shows whatever it holds at the
     * moment of the click.
     */
    private List<OrgClasses> classesList;//所有班级
    /**
     * Classes the homework is sent to. getIds turns it into the classIds string for the upload.
     */
    private List<OrgClasses> choiceClassesList;//选择的班级
    /**
     * Set by checkWork and checkHasWork from the trimmed text. uploadFile sends this value, so
     * checkWork must run before uploadFile.
     */
    private String workContent;
    /**
     * Id of the preselected own class. setChoiceClass uses it to refuse re-adding that class.
     */
    private int classId;//本班的Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_homework);
        // The views must be bound here, before initView and initData touch recyclerView, toolbar
        // and the other bound fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Builds the bottom sheet up front, so the ib_add click only has to show it.
        initBottomDialog();
        //选择班级
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final int space = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Starts with no data. Only classes added later through setChoiceClass appear here. The
        // preselected own class is kept in choiceClassesList but never shown in this list.
        teaClassAdapter = new TeaClassAdapter(null);
        teaClassAdapter.openLoadAnimation(2);
        teaClassAdapter.isFirstOnly(false);
        recyclerView.setAdapter(teaClassAdapter);

        //图片上传
        recyclerViewPic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Three-column grid of the chosen images.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewPic.setNestedScrollingEnabled(false);
        pictureUploadAdapter = new PicWorkUploadAdapter(null);
        recyclerViewPic.setAdapter(pictureUploadAdapter);
        //添加点击事件
        pictureUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Collects the paths of all current images so the viewer can page through them.
                // The position opens the tapped image first.
                List<TeaUpImageItem> teaUpImageItems = pictureUploadAdapter.getData();
                ArrayList<String> arr = new ArrayList<>();
                for (TeaUpImageItem upImageItem : teaUpImageItems) {
                    arr.add(upImageItem.getPath());
                }
                Intent intent = new Intent(TeaPushHomeWorkActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", arr);
                intent.putExtra("position", position);
                // Flags the list for the viewer as local content, even though items from
                // collections carry remote paths.
                intent.putExtra("local", true);
                startActivity(intent);
                return true;
            }
        });
        pictureUploadAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Removal happens only after the warning dialog's confirmation callback fires.
                DialogUtil.showWarn(TeaPushHomeWorkActivity.this, getString(R.string.delete), "删除图片?", new Callback() {
                    @Override
                    public void onResult(Result result) {
                        // notifyItemRemoved animates just the removed cell instead of rebinding
                        // the whole grid.
                        pictureUploadAdapter.getData().remove(position);
                        pictureUploadAdapter.notifyItemRemoved(position);
                    }
                });
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // With no logged-in member, nothing is preselected, the title is not set and no classes
        // are fetched.
        if (member == null) {
            return;
        }
        OrgClasses orgClasses;
        choiceClassesList = new ArrayList<>();
        // The "quick" extra passes the class directly in the intent. Otherwise the class saved
        // under the "classInfo" preference is used.
        if (getIntent().getBooleanExtra("quick", false)) {
            orgClasses = (OrgClasses) getIntent().getSerializableExtra("orgClasses");
        } else {
            orgClasses = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        }
        if (orgClasses != null) {
            choiceClassesList.add(orgClasses);//初始为本班
            classId = orgClasses.getId();
        }
        // The title gets "-<class name>" appended when a class is known, e.g.
        // "<publish_work>-Class 2". Without a class it is just the base text.
        initToolbar(toolbar, false, true, getString(R.string.publish_work)
                + (orgClasses != null ? "-" + orgClasses.getClassName() : ""));
        //获取班级数据
        initClasses();
    }

    /**
     * Shared click handler for the add-image button and the other-classes row. The view id selects
     * the action.
     */
    @OnClick({R.id.ib_add, R.id.rl_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_add:
                // The dialog is null when initBottomDialog found no member, so the tap then does
                // nothing.
                if (bottomSheetDialog != null)
                    bottomSheetDialog.show();
                break;
            case R.id.rl_other:
                // Lists the fetched classes in a dialog. Picking one passes it to setChoiceClass.
                final ChangeClassAdapter changeAdpater = new ChangeClassAdapter(TeaPushHomeWorkActivity.this, classesList);
                AlertDialog.Builder builder = new AlertDialog.Builder(TeaPushHomeWorkActivity.this);
                builder.setTitle("同步到其他班级");
                builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setChoiceClass(changeAdpater.getItem(which));
                    }
                });
                builder.show();
                break;
            // Opens the single stored local thumbnail if present, otherwise the remote path. The
            // remote case omits the "local" flag.
            case R.id.iv_showimg:
                if (thumbPath != null) {
                    Intent intent = new Intent();
                    intent.setClass(TeaPushHomeWorkActivity.this, PicLocalShowActivity.class);
                    ArrayList<String> list=new ArrayList<>();
                    list.add(thumbPath);
                    intent.putExtra("local", true);
                    intent.putExtra("imgList", list);
                    startActivity(intent);
                } else if (httpPath != null) {
                    Intent intent = new Intent();
                    intent.setClass(TeaPushHomeWorkActivity.this, PicLocalShowActivity.class);
                    ArrayList<String> list=new ArrayList<>();
                    list.add(httpPath);
                    intent.putExtra("imgList", list);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Adds a class to the send list at most once. The own class and classes already chosen produce
     * a toast instead of a duplicate.
     */
    private void setChoiceClass(OrgClasses orgClasses) {
        // Both conditions rest on OrgClasses equality for contains and on getId().equals(classId),
        // which compares the id with the boxed int field.
        if (choiceClassesList.contains(orgClasses) && orgClasses.getId().equals(classId)) {
            ToastUtil.showToast(TeaPushHomeWorkActivity.this, "本班不用选啦！");
            return;
        }
        if (!choiceClassesList.contains(orgClasses)) {
            choiceClassesList.add(orgClasses);
            teaClassAdapter.getData().add(orgClasses);
            // The adapter's data is appended to directly, so a full refresh is needed to show the
            // new row.
            teaClassAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(TeaPushHomeWorkActivity.this, "已经选过啦！");
        }
    }


    /**
     * 添加图片的底部菜单
     */
    private void initBottomDialog() {
        // Falls back to the database for the member stored with state 1 when none is loaded yet.
        if (member == null) {
            DBplayer<Member> userDBplayer = new DBplayer<>(getApplicationContext(), Member.class);
            member = userDBplayer.queryByState(1);
        }
        // Without a member, the dialog is never created, and the add-image button stays inert.
        if (member == null) {
            LogUtil.e("initBottomDialog:", "the user message is null!");
            return;
        }
        //图片来源
        if (mList == null || mList.size() <= 0) {
            mList = new ArrayList<>();
            mList.add("会画了作品");
            mList.add("会画了照片");
            mList.add("收藏");
            mList.add(getString(R.string.alums));
            mList.add("取消");
        }
        RecyclerView sheetView = new RecyclerView(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sheetView.setLayoutManager(mLayoutManager);

        BottomSheetAdapter sheetAdapter = new BottomSheetAdapter(mList);
        sheetView.setAdapter(sheetAdapter);
        sheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label text, not its position, picks the branch in switchFunction.
                String tag = (String) adapter.getData().get(position);
                switchFunction(tag);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
    }

    /**
     * Launches the picker that matches the tapped label with a request code. Codes 3 and 4 are for
     * posts, collections and resources; code 100 is for the local gallery. The sheet is then
     * closed. onActivityResult reads the reply using these codes.
     */
    private void switchFunction(String function) {
        switch (function) {
            case "下载作品":
            case "下载照片":
            case "聊天图片下载":
                Intent intent = new Intent(this, UpLoadPicToOssActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 3);
                break;
            case "会画了作品":
                intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 4);
                break;
            case "会画了照片":
                intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 3);
                break;
            // This branch matches the literal label text. The sheet's entry comes from the alums
            // string resource, so it is taken only when that resource has this same text.
            case "相册":
                //打开图片选择器
                ImageUtil.getPremisson();
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());
                imagePicker.setMultiMode(true);//多选
                imagePicker.setShowCamera(true);//显示拍照按钮
                // The gallery picker allows up to 20 images per trip. Each trip appends to the
                // existing list.
                imagePicker.setSelectLimit(20);    //选中数量限制
                imagePicker.setCrop(false);        //不进行裁剪
                intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            case "收藏":
                intent = new Intent(this, CollectActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("selectType", 1);
                startActivityForResult(intent, 3);
                break;
            case "收藏的照片":
                intent = new Intent();
                intent.putExtra("type", 4);
                intent.putExtra("catId", "20");
                intent.putExtra("isShow", true);
                intent.putExtra("title", "收藏的照片");
                intent.setClass(this, PushTaskAddPicFromCollectActivity.class);
                startActivityForResult(intent, 3);
                break;
            case "收藏的作品":
                intent = new Intent();
                intent.putExtra("type", 4);
                intent.putExtra("catId", "2");
                intent.putExtra("isShow", true);
                intent.putExtra("title", "收藏的作品");
                intent.setClass(this, PushTaskAddPicFromCollectActivity.class);
                startActivityForResult(intent, 3);
                break;
            case "取消":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
        }
        // Runs for every label, so choosing any option also dismisses the sheet.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }

    /**
     * Turns each kind of picker reply into TeaUpImageItems and appends them. The reply kind is
     * chosen by resultCode and requestCode. Gallery replies carry ImageItems, replies with
     * resultCode 1 carry Posts, and RESULT_OK replies to code 3 carry Resources.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery replies are recognised by the picker's own result code. If data is missing or
        // the request code is not 100, the "no pictures" toast is shown.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null && imageItems.size() > 0) {
                    for (ImageItem imageItem : imageItems) {
                        TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                        teaUpImageItem.setPath(imageItem.path);
                        // An attId of -1 marks a local file. uploadFile compresses and uploads
                        // such files instead of referencing an attachment id.
                        teaUpImageItem.setAttId(-1);//照片没有附件ID
                        teaUpImageItems.add(teaUpImageItem);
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
        } else if (resultCode == 1) {
            if (data != null && (requestCode == 4 || requestCode == 3)) {
                try {
                    // The unchecked cast can throw if the extra has another type. The surrounding
                    // catch then only prints the stack trace.
                    List<Posts> postList = (List<Posts>) data.getSerializableExtra("posts");
                    if (postList != null && postList.size() > 0) {
                        for (Posts posts : postList) {
                            TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                            if (posts.getThumbAttachment() != null) {
                                teaUpImageItem.setPath(posts.getThumbAttachment().getFileRemotePath());
                                teaUpImageItem.setAttId(posts.getThumbAttachment().getId());
                            }
                            // When a post has both attachments, the main attachment is set second
                            // and overwrites the thumbnail's path and id.
                            if (posts.getAttachment() != null) {
                                teaUpImageItem.setPath(posts.getAttachment().getFileRemotePath());
                                teaUpImageItem.setAttId(posts.getAttachment().getId());
                            }
                            teaUpImageItems.add(teaUpImageItem);
                        }
                    }
                    if (pictureUploadAdapter.getData().size() > 0 && pictureUploadAdapter.getData().size() < 9) {
                        pictureUploadAdapter.setNewData(teaUpImageItems);
                    } else {
                        pictureUploadAdapter.setNewData(teaUpImageItems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            if (data != null) {
                List<Resource> resources = (List<Resource>) data.getSerializableExtra("resources");
                if (resources == null) {
                    return;
                }
                for (Resource resource : resources) {
                    TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                    Attachment attachment = resource.attachment;
                    if (resource.attachment != null) {
                        teaUpImageItem.setAttId(attachment.getId());
                        teaUpImageItem.setPath(attachment.getFileRemotePath());
                    }
                    teaUpImageItems.add(teaUpImageItem);
                }
                if (pictureUploadAdapter.getData().size() > 0 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                } else {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                }
            }
        }
    }

    /**
     * @Description: 获取班级列表
     */
    public void getClassList() {
        // Requests the member's class list. Both the fresh response and the cached response go
        // through setList, so a cached list may be replaced when the network answer arrives.
        SchoolHelper.getLeftMenu(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Expects JSON with result "success" and the classes array under root.classes. Any other
     * result leaves classesList as it was. A missing result field makes the equals call throw, and
     * the catch absorbs that error.
     */
    private void setList(String body) {
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            String result = jsonObject.getString("result");
            if (result.equals("success")) {
                JSONArray array = jsonObject.getJSONObject("root").getJSONArray("classes");
                classesList = JSONArray.parseArray(array.toJSONString(), OrgClasses.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request when no member is loaded, since getLeftMenu is given the member.
     */
    public void initClasses() {
        if (member == null)
            return;
        getClassList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_text, menu);
        // The publish item uses a custom action view, so its clicks come through this listener and
        // not through onOptionsItemSelected.
        menu.findItem(R.id.action_publish).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkWork also fills workContent, which uploadFile reads. Class ids come from
                // choiceClassesList, e.g. ids 3 and 7 give "3,7".
                if (checkWork()) {
                    String ids = getIds(choiceClassesList);
                    uploadFile(ids);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up-navigation behaves like the back key: the confirm dialog appears only when there is a
        // draft.
        if (id == android.R.id.home) {
            if (checkHasWork()) {
                confirmDiscardWork();
            } else {
                finish();
            }
        }
        // Returning true marks every item as handled, so the superclass never sees any menu click.
        return true;
    }

    private void confirmDiscardWork() {
        // The activity closes only from the confirm callback. Dismissing the dialog keeps the
        // draft.
        DialogUtil.showWarn(TeaPushHomeWorkActivity.this, "发布作业", "作业未发布？要关闭吗？", new Callback() {
            @Override
            public void onResult(Result result) {
                finish();

            }
        });
    }

    /**
     * Splits the images into attachment ids and local files, then sends text, type, class ids,
     * files and ids in one request. uiSwitch(1) starts the busy state, and both success and error
     * call uiSwitch(2) to end it.
     */
    private void uploadFile(String classIds) {

        UploadHelper uploadHelper = new UploadHelper();
        uiSwitch(1);
        List<File> files = new ArrayList<>();
        // Built as "id," per item and so ends with a comma, e.g. items 12 and 45 give "12,45,". It
        // stays empty if every image is local.
        String attIds = "";
        List<TeaUpImageItem> pictures = pictureUploadAdapter.getData();
        if (pictures != null && pictures.size() > 0) {
            for (TeaUpImageItem picture : pictures) {
                if (picture.getAttId() != -1)//说明是历史作品或者收藏中的文件，所以直接拼接id
                    attIds += String.valueOf(picture.getAttId()) + ",";
                else {//否则是从本地导入的文件，需要压缩后上传
                    // Each local image is compressed and saved under a millisecond timestamp name
                    // before upload. Two saves in the same millisecond get the same name.
                    String savePath = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    String photoPath = FileUtil.saveBitmap(ImageUtil.compressImageFromFile(picture.getPath()), savePath);
                    File file = new File(photoPath);
                    files.add(file);
                }
            }
        }

        // A checked online switch sends type 0, and an unchecked one sends type 2.
        int updateType=switchOnline.isChecked()?0:2;
        uploadHelper.upLoaderTask(member, workContent, updateType, classIds, files, attIds, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                ToastUtil.showToast(TeaPushHomeWorkActivity.this, "上传成功");
                // On success, the result code is set for the caller, and PublishWorkEvent is
                // posted to EventBus for other subscribers before the screen closes.
                setResult(AppConst.ONE);
                PublishWorkEvent publishWorkEvent=new PublishWorkEvent();
                publishWorkEvent.setPublish(true);
                EventBus.getDefault().post(publishWorkEvent);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("上传失败");
                super.onError(response);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showToast("开始上传");
                super.onStart(request);
            }
        });
    }

    /**
     * Publishing requires non-empty trimmed text and at least one image. The first missing item
     * gets a toast and returns false.
     */
    private boolean checkWork() {
        workContent = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(workContent)) {
            ToastUtil.showToast(this, getString(R.string.text_work_point));
            return false;
        }
        if (pictureUploadAdapter != null && pictureUploadAdapter.getData().size() <= 0) {
            ToastUtil.showToast(this, getString(R.string.picture_work_point));
            return false;
        }
        return true;
    }

    /**
     * Counts any typed text or any image as an unsaved draft. Only when both are empty may the
     * screen close without asking.
     */
    private boolean checkHasWork() {
        workContent = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(workContent)) {
            if (pictureUploadAdapter == null || pictureUploadAdapter.getData().size() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the class ids with commas, with none after the last. One class gives "5", and an empty
     * list gives "".
     */
    public String getIds(List<OrgClasses> list) {
        String classIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                classIds += list.get(i).getId() + ",";
            } else {
                classIds += list.get(i).getId();
            }
        }
        return classIds;
    }

    @Override
    public void onBackPressed() {
        if (checkHasWork()) {
            confirmDiscardWork();
        } else {
            finish();
        }
    }
}
