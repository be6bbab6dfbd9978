/*
 * Lets a teacher view one student's homework reply: the student's text, the attached image, and
 * rectangle markers drawn over that image, plus a list of comment rows whose voice clips play on
 * tap. initData reads the student homework from the intent and fetches the full record by id. The
 * success callback assembles a ReplyHomeWork from the JSON and posts it as message 1.
 * handleMessages then fills the views, stacks one DrawRectF per problem on rlCanves and hands the
 * problem list to the adapter. A menu action toggles the markers off and back on using the stored
 * replyHomeWork.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.homework.TaskCommentAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.event.VoiceListener;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.ReplyHomeWork;
import cn.zenmedor.ipad.pojo.StuHomeworkProblem;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.ui.DrawRectF;
import cn.zenmedor.ipad.ui.NestingListView;
import cn.zenmedor.ipad.ui.WrapSlidingDrawer;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VoicePlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 老师批阅作业
 */
@Deprecated
public class TeaReadOverWorkActivity extends BasicActivity {

    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_stu_work)
    ImageView ivStuWork;
    @Bind(R.id.rl_canves)
    RelativeLayout rlCanves;
    @Bind(R.id.lv_chat_content)
    NestingListView lvChatContent;
    @Bind(R.id.wrap_tea_comment)
    WrapSlidingDrawer wrapTeaComment;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_tea_comment)
    TextView tvTeaComment;
    /**
     * Starts false, the state in which markers are drawn after loading. true means the last menu
     * press removed them.
     */
    private boolean oldPicture = false;

    /**
     * Holds the voice icon of the most recently tapped comment row, which play animates while that
     * clip runs.
     */
    ImageView ivSpx;
    /**
     * Keeps the last loaded result so the menu toggle can redraw the markers without another
     * request.
     */
    private ReplyHomeWork replyHomeWork;

    TaskCommentAdapter mAdapter;

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            // msg.obj is the ReplyHomeWork built in getSingleWork. Any exception, such as a null
            // nested member or attachment, is only printed, leaving the remaining views as they
            // were.
            case 1://单个作业信息与圈圈图
                try {
                    if (msg.obj != null) {
                        replyHomeWork = (ReplyHomeWork) msg.obj;
                        tvLeft.setText(replyHomeWork.getHomeWork().getMember().getTrueName());
                        tvContent.setText(replyHomeWork.getStuHomework().getReplyContent());
                        tvRight.setText(DateUtil.getYYMMDD(DateUtil.dateToLong(replyHomeWork.getHomeWork().getCreateTime())));
                        Attachment attachment = replyHomeWork.getStuHomework().getAttachment();
                        ImageLoader.getInstance().displayImage(attachment.getFileRemotePath(), ivStuWork);

                        // An empty or absent problem list leaves the canvas without markers and
                        // the adapter untouched.
                        if (replyHomeWork.getList() != null && replyHomeWork.getList().size() > 0) {
                            addCommentView(replyHomeWork);
                            mAdapter.setList(replyHomeWork.getList(), replyHomeWork.getHomeWork().getMember().getHeadPic());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds one DrawRectF per problem, built from its width, height, x and y point and sort value.
     * Existing children are not removed, so each call stacks another full set onto rlCanves.
     */
    private void addCommentView(ReplyHomeWork replyHomeWork) {
        for (int i = 0; i < replyHomeWork.getList().size(); i++) {
            StuHomeworkProblem problem = replyHomeWork.getList().get(i);
            DrawRectF drawRectF = new DrawRectF(this, problem.getWidth(), problem.getHeight(), problem.getPointX(), problem.getPointY(), problem.getSort());
            rlCanves.addView(drawRectF);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_homework_detail);
        // Binding must follow setContentView, because the ids are resolved in the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "作业");
        mAdapter = new TaskCommentAdapter(this);

        lvChatContent.setAdapter(mAdapter);
        lvChatContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {

                // Maps the tapped row position to its problem, then takes that row's voice icon to
                // animate.
                final StuHomeworkProblem problem = mAdapter.getChatAudio(arg2);
                ivSpx = (ImageView) view.findViewById(R.id.tv_content_voice);

                // Rows without a voice URL ignore the tap.
                if (problem.getVoiceUrl() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            play(ivSpx, problem.getVoiceUrl());
                        }
                    });

                }
            }
        });
    }

    /**
     * Plays the clip and ties the icon's look to playback: onStart swaps in the animated drawable
     * and starts it, and onStop puts back the static icon.
     */
    private void play(final ImageView view, final String voiceUrl) {

        VoicePlayer.play(voiceUrl, new VoiceListener() {
            @Override
            public void onStop() {
                // Checks the drawable type first, so a stop that arrives before any start does not
                // fail on the cast.
                if (view.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) view.getDrawable()).stop();
                    view.setImageResource(R.drawable.ic_voice_right_3);
                }
            }

            @Override
            public void onStart() {
                view.setImageResource(R.drawable.animate_voice_right);
                ((AnimationDrawable) view.getDrawable()).start();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the id of the passed-in homework is used; every other detail is reloaded from the
        // server.
        StudentsHomework studentsHomework = (StudentsHomework) getIntent().getSerializableExtra("stuWork");
        getSingleWork(studentsHomework.getId());
    }

    private void getSingleWork(int homeWorkId) {
        // Switches the UI into its loading state, and both callbacks switch it back with
        // uiSwitch(2).
        uiSwitch(1);
        HomeworkHelper.getSingleWorkByTea(homeWorkId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                uiSwitch(2);
                if (response != null) {
                    try {
                        JSONObject jsonobject = JSONObject.parseObject(s);
                        // If the result field is missing, the equals call throws, the catch prints
                        // the error and no message is posted.
                        if (jsonobject.get("result").equals("success")) {
                            ReplyHomeWork replyHomeWork = new ReplyHomeWork();
                            JSONObject root = jsonobject.getJSONObject("root");
                            JSONObject stuHomework = root.getJSONObject("stuHomework");

                            JSONObject homeWorkJson = root.getJSONObject("homework");
                            Homework homeWork = JSON.parseObject(homeWorkJson.toString(), Homework.class);
                            replyHomeWork.setHomeWork(homeWork);

                            StudentsHomework oneStuHomework = JSON.parseObject(stuHomework.toString(), StudentsHomework.class);
                            replyHomeWork.setStuHomework(oneStuHomework);

                            // The member is read from inside stuHomework, not from homework, and
                            // is stored as teaMember. The displayed name and head picture come
                            // from homework's own member instead.
                            JSONObject memberJson = stuHomework.getJSONObject("member");
                            Member member = JSON.parseObject(memberJson.toString(), Member.class);
                            replyHomeWork.setTeaMember(member);

                            JSONArray probleArray = stuHomework.getJSONArray("shProblems");
                            // Converts the shProblems array into a typed list. Every marker and
                            // comment row comes from these entries.
                            ArrayList<StuHomeworkProblem> problems = (ArrayList) JSONArray.parseArray(probleArray.toString(), StuHomeworkProblem.class);// jsonarray转成list
                            replyHomeWork.setList(problems);
                            // Posts with what = 1, which is the case handleMessages fills the
                            // screen from.
                            myHandler.sendMessage(myHandler.obtainMessage(1, replyHomeWork));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the exception message as a toast, then leaves the loading state.
                ToastUtil.showToast(TeaReadOverWorkActivity.this, e.getMessage());
                uiSwitch(2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_right_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_menu) {
            // false means markers are shown, so this branch hides them. true re-adds them from the
            // stored reply.
            if (!oldPicture) {
                tvTeaComment.setText(R.string.tea_circel);
                int count = rlCanves.getChildCount();
                // Counts down from the child count and removes every child that is not an
                // ImageView, so the student's image stays on the canvas.
                for (; count > 0; count--) {
                    View view = rlCanves.getChildAt(count);
                    if (view == null || !(view instanceof ImageView)) {
                        rlCanves.removeView(view);
                    }
                }
            } else {
                tvTeaComment.setText(R.string.old_picture);
                if (replyHomeWork != null) {
                    addCommentView(replyHomeWork);
                }
            }
            // Flips only after a press of action_menu, so two presses restore the starting state.
            oldPicture = !oldPicture;
        }
        return super.onOptionsItemSelected(item);
    }
}
