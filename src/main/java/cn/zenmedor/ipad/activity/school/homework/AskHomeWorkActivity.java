/*
 * Shows one student's submitted homework (author, head picture, delivery time, memo and attached
 * pictures). Below it are feedback items carrying pictures or videos and a list of text or voice
 * comments, and the user can post text or hold a button to record voice. initData reads intent
 * extras and calls getAskHomeWork and getHomeWorkComment, whose callbacks parse fastjson responses
 * into the three BaseQuickAdapters built in initView. Recording runs from a press (permission
 * check, then recordStart) to a release (stop, measure, getSendHomeWork), and a successful send
 * reloads the comments. Sharing runs shareToClass, getClassIds, switchClass and ShareToClassUtil.
 * Role id checks and comparisons between member and teaMember decide who may delete feedback,
 * switch input or see the floating button.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.PlayVideoActivityDialog;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.StuHomeworkCommentAdapter;
import cn.zenmedor.ipad.adapter.StuPicHomeworkAttaAdapter;
import cn.zenmedor.ipad.adapter.homework.StuPicWorkStateAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.HomeworkAttachModel;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.School;
import cn.zenmedor.ipad.pojo.StuHomeWorkCommentsModel;
import cn.zenmedor.ipad.pojo.StuPicAttatchModel;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.event.LookHomeworkEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.popu.MyPopupWindow;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.AudioPlayer;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.MicRecord;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.widget.SpeakButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问老师
 */
public class AskHomeWorkActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.recycler_view_pic)
    RecyclerView recyclerViewPic;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ib_change_speak)
    ImageButton ibChangeSpeak;
    @Bind(R.id.btn_speak)
    SpeakButton btnSpeak;
    @Bind(R.id.et_speak)
    EditText etSpeak;
    @Bind(R.id.btn_post)
    Button btnPost;
    @Bind(R.id.ll_et_speak)
    LinearLayout llEtSpeak;
    @Bind(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    /**
     * true means the next tap on ibChangeSpeak shows the hold-to-talk button and hides the text
     * row. false means the tap switches back. The value flips after every permitted tap.
     */
    private boolean isSpeak = true;
    StuPicHomeworkAttaAdapter stuPicHomeworkAttaAdapter;
    StuHomeworkCommentAdapter stuHomeworkCommentAdapter;
    /**
     * homeworkId, stuHomeworkId and studentId are copied from the homework extra in initData.
     * Every request in this screen takes them, so they stay null until that copy succeeds.
     */
    private Integer homeworkId;
    private Integer stuHomeworkId;
    private Integer studentId;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private StuPicWorkStateAdapter picHomeWorkAdapter;
    @Bind(R.id.toolbar_home)
    TextView toolbarHome;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;
    /**
     * The homework extra as received. It is forwarded unchanged to TeaBigPicHomeWorkActivity, and
     * getShare reads its attachment.
     */
    private StudentsHomework homework;
    /**
     * Compared by id with member to decide who sees the floating button and who may delete
     * feedback items.
     */
    private Member teaMember;
    /**
     * Read from the intent in initView. It changes the title, hides the floating button, blocks
     * sharing a second time, and makes backHome also close the chat screen.
     */
    private boolean isShare;
    /**
     * Request code passed when asking for the microphone permission and matched again in
     * onRequestPermissionsResult.
     */
    private static final  int GET_RECODE_AUDIO = 1;
    private static String[] PERMISSION_AUDIO={Manifest.permission.RECORD_AUDIO};
    /**
     * Only one message code is acted on. The message's object, turned into a string, is passed to
     * getShare as the share target, and a null object is ignored.
     */
    @Override
    public void handleMessages(Message msg) {
        if (msg.what == 10018576) {
            if(msg.obj!=null){
                getShare(msg.obj.toString());
            }
        }
    }

    /**
     * Taken from the intent with a default of 0 and only forwarded to TeaBigPicHomeWorkActivity.
     * The class name shown on screen comes from preferences instead.
     */
    private int classId;
    /**
     * Built on first use by showMicPopup and then reused for every recording.
     */
    private MyPopupWindow micPopup;

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber registers
     * twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_homework);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setPerRecord();
    }

    /**
     * 设置语音权限检查标识
     */
    private void setPerRecord() {
        // Writes the string "1" under this key each time the screen is created, overwriting any
        // earlier value.
        PrefUtils.putString(getApplicationContext(), "checkper_record_audio", "1");
    }

    /**
     * Any exception in this block, such as a missing homework extra, is caught and shown as a
     * snackbar anchored on recyclerView. Both requests go out before the visibility check. So a
     * missing teaMember extra fails only after the loads have started.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void initData() {
        super.initData();
        try {
            homework = (StudentsHomework) getIntent().getSerializableExtra("homework");
            teaMember = (Member) getIntent().getSerializableExtra("teaMember");
            classId = getIntent().getIntExtra("classId", 0);

            homeworkId = homework.getHomeworkId();
            stuHomeworkId = homework.getId();
            studentId = homework.getStudentId();
            getAskHomeWork();
            getHomeWorkComment();
            // The floating button is hidden if any of these holds: role id 2, a shared view, or a
            // viewer who is not teaMember. For example, a viewer with role 1 whose id equals
            // teaMember's keeps it, unless isShare is true.
            if((member.getRoleId()!=null&&member.getRoleId()==2)||isShare||!(member.getId().equals(teaMember.getId()))){
                floatingActionButton.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            Snackbar.make(recyclerView,"分享数据异常，无法查看",Snackbar.LENGTH_SHORT).show();
        }



    }
    /**
     * Puts the title into the toolbar's toolbar_title text view when there is one. If that view is
     * missing, the NullPointerException is caught and the toolbar's own title is used instead. An
     * empty title turns off the action bar's title display, and hideToolbar just hides the
     * toolbar.
     */
    protected void initToolbars(Toolbar toolbar, boolean hideToolbar, boolean showBackArrow, String title) {
        if (toolbar == null) {
            return;
        }
        if (!hideToolbar) {
            try {
                if (!TextUtils.isEmpty(title)) {
                    TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
                    textView.setText(title);
                }
            } catch (NullPointerException e) {
                //需要子Activity加上  toolbar_title ID 控件
                LogUtil.e("initToolbar", "The TextView is null,can not find id toolbar_title");
                if (!TextUtils.isEmpty(title))
                    toolbar.setTitle(title);
            }
            setSupportActionBar(toolbar);
            if (TextUtils.isEmpty(title))
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBackArrow);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // isShare is read here, and initData also uses it for the floating button check.
        isShare=getIntent().getBooleanExtra("isShare",false);
        if(isShare){
            initToolbars(toolbar,false,true,"分享作业");
        }else {
            initToolbars(toolbar,false,true,"作业详情");

        }
        // Homework pictures are laid out four per row.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        picHomeWorkAdapter = new StuPicWorkStateAdapter(null);
        picHomeWorkAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        picHomeWorkAdapter.isFirstOnly(false);
        picHomeWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full list of remote paths is passed, not just the tapped one, so the picture
                // viewer can open at the tapped position and page through the rest.
                List<HomeworkAttachModel> urlStrings = picHomeWorkAdapter.getData();
                ArrayList<String> picUrl = new ArrayList<>();
                for (HomeworkAttachModel temp : urlStrings) {
                    picUrl.add(temp.getAttachment().getFileRemotePath());
                }
                Intent intent = new Intent();
                intent.setClass(AskHomeWorkActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", picUrl);
                intent.putExtra("position", position);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        recyclerViewPic.setAdapter(picHomeWorkAdapter);
        // Turning off this list's own vertical scrolling means it never scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        stuPicHomeworkAttaAdapter = new StuPicHomeworkAttaAdapter(null);
        stuPicHomeworkAttaAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        stuPicHomeworkAttaAdapter.isFirstOnly(false);
        // Child clicks on feedback items go to this activity's onItemChildClick.
        stuPicHomeworkAttaAdapter.setOnItemChildClickListener(this);
        stuPicHomeworkAttaAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                try {
                    final int attaId=stuPicHomeworkAttaAdapter.getItem(position).getId();
                    if(member.getRoleId()==null||!member.getRoleId().equals(1)||!member.getId().equals(teaMember.getId())){
                        return true;
                    }
                    // The item id and position are captured now. The delete runs only from the
                    // confirm callback, using the position as it was at press time.
                    DialogUtil.showWarn(AskHomeWorkActivity.this, "删除", "删除作业点评！", new Callback() {
                        @Override
                        public void onResult(Result result) {
                            getDeletePoint(attaId,position);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        });
        recyclerView.setAdapter(stuPicHomeworkAttaAdapter);
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        stuHomeworkCommentAdapter = new StuHomeworkCommentAdapter(null);
        stuHomeworkCommentAdapter.isFirstOnly(false);
        recyclerViewComment.setAdapter(stuHomeworkCommentAdapter);
        stuHomeworkCommentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        stuHomeworkCommentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        // Tapping a comment plays its voice URL through the shared AudioPlayer. Item type 1 uses
        // the right-side animation and any other type uses the left-side one.
        stuHomeworkCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                String voiceUrl = stuHomeworkCommentAdapter.getItem(position).getVoiceUrl();
                final int type = stuHomeworkCommentAdapter.getItem(position).getItemType();
                final ImageView voiceIcon = (ImageView) view.findViewById(R.id.tv_content_voice);
                AudioPlayer.getInstance().play(voiceUrl, new AudioPlayer.AudioPlayerListener() {
                    @Override
                    public void onPlayStart() {
                        if (voiceIcon == null) {
                            return;
                        }
                        voiceIcon.setImageResource(type == 1 ? R.drawable.animate_voice_right : R.drawable.animate_voice_left);
                        AnimationDrawable animationDrawable = (AnimationDrawable) voiceIcon.getDrawable();
                        animationDrawable.start();
                    }

                    @Override
                    public void onPlayStop() {
                        if (voiceIcon == null) {
                            return;
                        }
                        // The icon is reset only if it still holds the animation, so a stop on an
                        // icon that never started leaves its image alone.
                        if (voiceIcon.getDrawable() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) voiceIcon.getDrawable();
                            animationDrawable.stop();
                            voiceIcon.setImageResource(type == 1 ? R.drawable.ic_voice_right_3 : R.drawable.ic_voice_left_3);
                        }
                    }
                });
                return true;
            }
        });
        btnSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false in every branch lets the button's normal touch handling run as
                // well.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press starts recording at once only if the permission is already
                        // granted. Otherwise recording begins later, when
                        // onRequestPermissionsResult reports a grant.
                        needRecordPermission();
                        return false;
                    case MotionEvent.ACTION_UP:
                        // There is no break here, so a release falls through into the cancel
                        // branch. Both paths close the popup and stop the recording.
                        btnSpeak.performClick();
                    case MotionEvent.ACTION_CANCEL:
                        hideMicPopup();
                        //录音结束
                        String recordPathName = MicRecord.getInstance().stopRecordAndFile();
                        if (recordPathName != null) {
                            //获取文件的时长
                            MediaPlayer mp = MediaPlayer.create(AskHomeWorkActivity.this, Uri.fromFile(new File(recordPathName)));
                            int duration = 0;
                            if (mp != null) {
                                duration = mp.getDuration();
                                mp.release();
                            }
                            //无时长的语音不发送
                            if (duration > 0) {
                                //毫秒转秒  四舍五入
                                int time_second = Math.round((float) duration / 1000);
                                getSendHomeWork("",recordPathName,time_second);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }
    /**
     * Any voice playback is stopped first. Then the mic popup is shown and recording starts.
     */
    private void recordStart() {
        AudioPlayer.getInstance().stop();
        showMicPopup();
        MicRecord.getInstance().startRecordAndFile(this);
    }
    private void needRecordPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this,PERMISSION_AUDIO,GET_RECODE_AUDIO);
    } else {
            recordStart();
        }
    }
    @Override
    public void onLoadMoreRequested() {
    }
    /**
     * The permissions dialog is hidden before the result is checked. A grant starts recording and
     * a denial shows the refusal string.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode){
            case GET_RECODE_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recordStart();
                } else {
                    ToastUtil.showToast(this, getString(R.string.refuse_grant));

                }
              break;
        }
    }

    /**
     * An event with isLook set reloads the homework and feedback list. Comments are not reloaded
     * here.
     */
    @Subscribe
    public void onEventMainThread(LookHomeworkEvent event) {
        if (event.isLook) {
            getAskHomeWork();
        }

    }
    /**
     * The popup is created only once. Its background is fully transparent (color 0), with alpha 40
     * applied on top.
     */
    private void showMicPopup() {
        if (micPopup == null) {
            View micView = getLayoutInflater().inflate(R.layout.dia_mic, null);
            final ImageView iv_mic = (ImageView) micView.findViewById(R.id.iv_mic);
            micPopup = new MyPopupWindow(micView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable dw = new ColorDrawable(0);
            micPopup.setBackgroundDrawable(dw);
            micPopup.getBackground().setAlpha(40);
            micPopup.setCanceledOnTouchOutside(true);
            // Starting the frame animation is posted so it runs once the view is attached. An
            // AnimationDrawable started before that may not animate.
            iv_mic.post(new Runnable() {
                @Override
                public void run() {
                    ((AnimationDrawable) iv_mic.getDrawable()).start();
                }
            });
        }
        if (micPopup != null && !micPopup.isShowing()) {
            // Shown centred, anchored to the toolbar view, and only if not already showing, so
            // repeated presses do not stack popups.
            micPopup.show(findViewById(R.id.toolbar), Gravity.CENTER);
        }
    }

    private void hideMicPopup() {
        if (micPopup != null && micPopup.isShowing()) {
            micPopup.dismiss();
        }
    }

    /**
     * The response body goes straight to setList. A network error only shows a toast.
     */
    public void getAskHomeWork() {

        //此处获取问老师列表
        HomeworkHelper.getAskHomeWork(homeworkId, stuHomeworkId,studentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });


    }

    /**
     * Expects a JSON object with "result", a "root" array of feedback items and a
     * "studentsHomework" object. A missing key or member throws inside the try and is only
     * printed, so the screen keeps its previous content.
     */
    private void setList(final String response) {

        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response);
        if (HttpSee.isSuccess(object.getString("result"))) {
            try {
                List<StuPicAttatchModel> stuPicAttatchModels = JSON.parseArray(object.getJSONArray("root").toJSONString(), StuPicAttatchModel.class);
                StudentsHomework studentsHomework = JSON.parseObject(object.getJSONObject("studentsHomework").toJSONString(), StudentsHomework.class);
                if(studentsHomework!=null){
                    if (studentsHomework.getMember().getHeadPic() != null) {
                        sdwHead.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(studentsHomework.getMember().getHeadPic(),200));
                    } else {
                        sdwHead.setImageURI("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head);
                    }
                    tvName.setText(studentsHomework.getMember().getTrueName());
                    tvTime.setText(DataCompareUtil.getDateTimeString(studentsHomework.getDeliveryTime(), "yyyy-MM-dd HH:mm"));
                    // setNewData replaces the whole picture list rather than appending to it.
                    picHomeWorkAdapter.setNewData(studentsHomework.getHomeworkAttachments());
                    tvContent.setText(studentsHomework.getMemo());
                    // An empty or null feedback list hides the list but leaves the adapter's old
                    // data in place.
                    if (stuPicAttatchModels == null || stuPicAttatchModels.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        stuPicHomeworkAttaAdapter.setNewData(stuPicAttatchModels);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    //此处获取当前班级
                    OrgClasses orgClass = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
                    if (orgClass != null) {
                        tvClassName.setText(orgClass.getClassName());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Called both for text (voicePath "" and duration 0) and for voice (content ""). If both are
     * empty, a toast is shown and no request is made.
     */
    public void getSendHomeWork(String content,String voicePath,int duration) {
        //此处发布问老师
        if(TextUtils.isEmpty(content)&&TextUtils.isEmpty(voicePath)){
            ToastUtil.showToast(this,"无内容，不发送！");
            return;
        }
        // The sender is always the current member, whatever their role.
        HomeworkHelper.getSendAsk(stuHomeworkId, member.getId(), content, voicePath,duration, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(object.getString("result"))) {
                    Toast.makeText(AskHomeWorkActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    // On success the input is cleared, the cursor hidden and the keyboard closed.
                    // Only the comment list is reloaded, not the feedback list.
                    etSpeak.setText("");
                    etSpeak.setCursorVisible(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSpeak.getWindowToken(), 0); //强制隐藏键盘
                    getHomeWorkComment();
                } else {
                    // A failed result shows the server's "message" text.
                    Snackbar.make(etSpeak, object.getString("message").toString(), Snackbar.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });

    }

    public void getHomeWorkComment() {

        //此处获取作业点评
        HomeworkHelper.getHomeworkComment(stuHomeworkId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCommentList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });

    }

    /**
     * Same shape as setList: "result" plus a "root" array. An empty array hides the list but keeps
     * the adapter's previous items.
     */
    private void setCommentList(final String response) {

        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response);
        if (HttpSee.isSuccess(com.alibaba.fastjson.JSONObject.parseObject(response).getString("result"))) {

            List<StuHomeWorkCommentsModel> homeWorkCommentsModels = JSON.parseArray(object.getJSONArray("root").toJSONString(), StuHomeWorkCommentsModel.class);
            if (homeWorkCommentsModels == null || homeWorkCommentsModels.size() <= 0) {
                recyclerViewComment.setVisibility(View.GONE);
            } else {
                stuHomeworkCommentAdapter.setNewData(homeWorkCommentsModels);
                recyclerViewComment.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick({R.id.ib_change_speak, R.id.btn_speak, R.id.btn_post,R.id.ll_et_speak,R.id.floatingActionButton,R.id.toolbar_home})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.ib_change_speak:
                // Members with role id 2 cannot switch between text and voice input. A null member
                // or role id lets the switch happen.
                if(member!=null&&member.getRoleId()!=null&&member.getRoleId()==2){
                    return;
                }
                if (isSpeak) {
                    ibChangeSpeak.setImageResource(R.drawable.voice);
                    btnSpeak.setVisibility(View.VISIBLE);
                    llEtSpeak.setVisibility(View.GONE);
                } else {
                    ibChangeSpeak.setImageResource(R.drawable.keyboard);
                    btnSpeak.setVisibility(View.GONE);
                    llEtSpeak.setVisibility(View.VISIBLE);
                }
                isSpeak = !isSpeak;
                break;
            // The hold-to-talk button needs nothing here, because recording is driven entirely by
            // its touch listener.
            case R.id.btn_speak:
                break;
            case R.id.btn_post:
                Toast.makeText(AskHomeWorkActivity.this, "发送中", Toast.LENGTH_SHORT).show();
                // Text is trimmed first, so input made only of spaces reaches getSendHomeWork as
                // empty and is refused.
                getSendHomeWork(etSpeak.getText().toString().trim(),"",0);
                break;
            case R.id.ll_et_speak:
                break;
            case R.id.floatingActionButton:
                // Opens TeaBigPicHomeWorkActivity for the same homework with isAsk set. The extras
                // are the same ones this screen received.
                intent=new Intent();
                intent.setClass(AskHomeWorkActivity.this,TeaBigPicHomeWorkActivity.class);
                intent.putExtra("homework", homework);
                intent.putExtra("classId", classId);
                intent.putExtra("isAsk",true);

                startActivity(intent);
                break;
            case R.id.toolbar_home:
                backHome();
                break;
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        try {
            StuPicAttatchModel model = stuPicHomeworkAttaAdapter.getItem(position);
            String videoUrl = "";
            // This initial placeholder is what gets passed as the video's image when no picture
            // attachment exists.
            String videoImgUrl = "empty";
            String picUrl = "";
            List<Attachment> attachmentList = model.getOrgAttachments();
            if (attachmentList != null) {
                for (Attachment temp : attachmentList) {
                    if (temp.getFileType() == 1) { //图片
                        videoImgUrl = temp.getFileRemotePath();
                    } else if (temp.getFileType() == 2) { //视频
                        videoUrl = temp.getFileRemotePath();
                    }
                }
            }
            if (model.getAttachment() != null) {
                picUrl = model.getAttachment().getFileRemotePath();
            }

            switch (view.getId()) {
                case R.id.iv_video:
                    if (TextUtils.isEmpty(videoUrl)) {
                        ToastUtil.showToast(this, "视频不存在");
                        return true;
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, PlayVideoActivityDialog.class);
                        intent.putExtra("url", videoUrl);
                        intent.putExtra("title", "作业点评");
                        intent.putExtra("imgUrl", videoImgUrl);
                        startActivity(intent);
                    }
                    break;
                // Only the single main attachment path is sent to the viewer, together with the
                // adapter position.
                case R.id.iv_pic:
                    if (TextUtils.isEmpty(picUrl)) {
                        ToastUtil.showToast(this, "图片不存在");
                        return true;
                    } else {
                        ArrayList<String> temp = new ArrayList<>();
                        temp.add(picUrl);
                        Intent intent = new Intent();
                        intent.setClass(this, PicLocalShowActivity.class);
                        intent.putExtra("imgList", temp);
                        intent.putExtra("position", position);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_share:
                    shareToClass();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Always reports the click as handled, even when an exception was caught above.
        return true;
    }
    /**
     * Nothing happens for members with role id 2. Everyone else starts by fetching the classes
     * they can share to.
     */
    public void shareToClass() {
        if(member.getRoleId()==null||member.getRoleId()!=2){
            getClassIds(member);
        }

    }
    private void getClassIds(Member member) {
        PictureHelper.getClassIds(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    switchClass(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("获取班级失败");
                super.onError(response);
            }
        });
    }

    /**
     * 初始化班级数据
     */
    private void switchClass(String res) {
        com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(res);
        List<School> list = JSONArray.parseArray(obj.getJSONArray("root").toJSONString(), School.class);
        if (list != null && list.size() > 0) {
            ShareToClassUtil shareToClassUtil=new ShareToClassUtil();
            if(fromChat){
                OrgClasses orgClasses=PrefUtils.getObject(this,"orgclass_share",OrgClasses.class);
                if(orgClasses!=null){
                    shareToClassUtil.shareToClass(this, R.layout.activity_ask_homework,list, myHandler,orgClasses);
                }

            }else {
                shareToClassUtil.shareToClass(this, R.layout.activity_ask_homework,list, myHandler,null);
            }

        } else {
            ToastUtil.showToast(this, "获取班级失败");
        }
    }

    /**
     * 分享作业
     *
     * @param shareTarget 分享目标
     */
    public void getShare(String shareTarget) {
        Toast.makeText(AskHomeWorkActivity.this, "分享至教学分享", Toast.LENGTH_SHORT).show();
        if(homework.getAttachment()!=null&&homework.getAttachment().getFileRemotePath()!=null){
            HomeworkHelper.getHomeworkShare(member, shareTarget, stuHomeworkId, homeworkId, studentId, homework.getAttachment().getId(), homework.getAttachment().getFileRemotePath(), new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    showToast("已分享至教学分享");
                }

                @Override
                public void onError(Response<String> response) {
                    showToast("分享失败");
                    super.onError(response);
                }
            });
        }else {
            Snackbar.make(toolbar,"分享失败，没有作业详情！",Snackbar.LENGTH_SHORT).show();
        }


    }

    /**
     * On a successful result the item at the captured position is removed from the feedback
     * adapter. Any other result only shows a snackbar.
     */
    public void getDeletePoint(int attaId, final int position) {
        HomeworkHelper.removeTeaPoint(attaId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(object.getString("result"))) {
                    Snackbar.make(toolbar, "删除成功", Snackbar.LENGTH_SHORT).show();
                    stuPicHomeworkAttaAdapter.remove(position);
                } else {
                    Snackbar.make(toolbar, "删除失败", Snackbar.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                showToast("删除失败");
                super.onError(response);
            }
        });
    }

    /**
     * The current member is reloaded from the local database here, replacing the inherited member
     * used by every role check in this screen. Role 1 gets one menu and role 2 another, and any
     * other role gets no extra items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        DBplayer<Member> db = new DBplayer<>(AskHomeWorkActivity.this, Member.class);
        member = db.queryByState(1);
        if (member.getRoleId() != null && member.getRoleId().equals(1)){
            getMenuInflater().inflate(R.menu.menu_ask_text, menu);//菜单的xml布局文件

            final MenuItem item=menu.findItem(R.id.action_ask);
            // The item shows a custom action view. Clicks on that view are forwarded by hand to
            // onOptionsItemSelected.
            item.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(item);
                }
            });

        }else if (member.getRoleId() != null && member.getRoleId().equals(2)) {
            getMenuInflater().inflate(R.menu.menu_answer_text, menu);//菜单的xml布局文件


            final MenuItem item=menu.findItem(R.id.action_ask);

            if(item!=null&&item.getActionView()!=null){
                item.getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(item);
                    }
                });

            }

        }

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_ask:
                // Focuses the text input and toggles the soft keyboard.
                showSoftInputFromWindow(this, etSpeak);

                break;
            case R.id.action_share:
                // Once the screen was opened as a share, sharing again is refused with a message.
                if(isShare){
                    Snackbar.make(toolbar,"已经分享过了，请到教学分享查看！",Snackbar.LENGTH_SHORT).show();
                }else {
                    shareToClass();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Closes the homework screens that may sit below this one in ActivityStack, and also the chat
     * screen when opened as a share. Then it finishes itself.
     */
    private void backHome() {
        ActivityStack.finish(TeaPicHomeWorkStateActivity.class);
        ActivityStack.finish(AllPicStuHomeworkActivity.class);
        ActivityStack.finish(TeaHomeWorkActivity.class);
        if(isShare){
            ActivityStack.finish(IMChatActivity.class);
        }
        finish();

    }
    //显示软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so it can hide a keyboard that is already
        // visible instead of showing it.
        imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        // The player is a shared singleton, so destroying it here stops any voice still playing
        // when the screen closes.
        AudioPlayer.getInstance().destroy();
        super.onDestroy();
    }
}
