/*
 * Teacher-side homework detail screen. initData reads workId and classId from the launching Intent
 * and fires two requests: one for the homework itself and one for a page of students filtered by
 * state. setWorkList parses the homework reply and hands it through the handler as message 7,
 * where handleMessages fills the name, time, memo, avatar and attachment images. setStudentList
 * puts the student reply into the list adapter. The two tabs switch state between 1 (left) and 2
 * (right) and reload the list, and tapping a student while state is 2 opens the check-detail
 * screen.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.PicWorkAdapter;
import cn.zenmedor.ipad.adapter.homework.HomeWorkStateAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 老师端 作业状态界面 左右两个 未完成和 已完成
 */
@Deprecated
public class TeaHomeWorkStateActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backs the student list; setStudentList replaces or appends its data, and onItemClick indexes
     * into it by position.
     */
    private HomeWorkStateAdapter homeWorkStateAdapter;
    //切换  左右  已完成 未完成
    private int state = 2;

    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.recycler_view_pic)
    RecyclerView recyclerViewPic;
    /**
     * Grid adapter holding attachment URLs when the homework has more than one attachment; a
     * single attachment goes to sdwOne instead.
     */
    private PicWorkAdapter picWorkAdapter;

    @Bind(R.id.sdw_one)
    SimpleDraweeView sdwOne;

    /**
     * Set once either tab is clicked and never reset, so every later non-load-more reply empties
     * the adapter's list before setNewData.
     */
    private boolean isChange = false;
    /**
     * Holds only the rows from the most recent setStudentList reply; onItemClick reads from it by
     * position.
     */
    private List<Member> members;
    private Homework homework;
    /**
     * Bare URL of the single attachment, filled only in the one-attachment branch of
     * handleMessages; it stays null until then, which the sdw_one click checks.
     */
    private ArrayList<String> singleString;

    /**
     * Both default to 0 when the Intent lacks the extra; classId is sent with both requests.
     */
    private int workId, classId;

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 7:
                // Reads the homework field set by setWorkList rather than msg.obj; both refer to
                // the same object.
                if (homework.getMemo() != null)
                    tvContent.setText(homework.getMemo());
                tvTime.setText(DataCompareUtil.getDateTimeString(homework.getCreateTime(), "yyyy-MM-dd HH:mm"));
                if (homework.getAttachments() != null && homework.getAttachments().size() > 0) {
                    if (homework.getAttachments().size() == 1) {
                        // The displayed URI appends @300w to the remote path, while singleString
                        // keeps the bare path for the full-screen viewer.
                        sdwOne.setImageURI(Uri.parse(homework.getAttachment().getFileRemotePath() + "@300w"));
                        sdwOne.setVisibility(View.VISIBLE);
                        singleString = new ArrayList<>();
                        singleString.add(homework.getAttachment().getFileRemotePath());
                    } else {
                        List<Attachment> attachments = homework.getAttachments();
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (Attachment attachment : attachments) {
                            arrayList.add(attachment.getFileRemotePath());
                        }
                        // With two or more attachments, each bare remote path is appended to the
                        // grid adapter.
                        picWorkAdapter.addData(arrayList);
                    }
                }
                tvName.setText(homework.getMember().getTrueName());
                if (homework.getMember().getHeadPic() != null)
                    sdwHead.setImageURI(Uri.parse(homework.getMember().getHeadPic()));
                else
                    sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head_teacher));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_state);
        // bind must follow setContentView because it looks views up in the inflated layout;
        // initView reads those fields, so it needs bind to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, false, true, "作业详情");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        int mSpace = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mSpace));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        homeWorkStateAdapter = new HomeWorkStateAdapter(null);
        homeWorkStateAdapter.openLoadAnimation(2);
        // isFirstOnly(false) lets the load animation replay whenever an item is shown again, not
        // only the first time.
        homeWorkStateAdapter.isFirstOnly(false);
        homeWorkStateAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(homeWorkStateAdapter);

        // Highlights the right tab at start to match the initial state of 2 that initData
        // requests.
        changeTextBg(tvRight, this);
        tvRight.setText(getString(R.string.already_complete));
        tvLeft.setText(getString(R.string.no_complete));

        recyclerViewPic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Three columns, scrolling vertically, not reversed.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        picWorkAdapter = new PicWorkAdapter(null);
        recyclerViewPic.setAdapter(picWorkAdapter);

        picWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer receives the whole URL list plus the tapped index, so it can start
                // from that image.
                List<String> data = picWorkAdapter.getData();
                Intent intent = new Intent(TeaHomeWorkStateActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", (ArrayList) data);
                intent.putExtra("position", position);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a logged-in member, no request is made.
        if (member == null) return;
        workId = getIntent().getIntExtra("workId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        getWorkState(workId);
        // Uses the field state, which is 2 unless a tab was clicked, and passes false so the reply
        // replaces the list.
        getWorkStuState(workId, state, false);
    }

    /**
     * 根据作业id 作业详情
     */
    public void getWorkState(int id) {
        // uiSwitch(1) runs before the call and uiSwitch(2) runs on both success and error, so
        // whatever uiSwitch(1) turns on is undone however the request ends.
        uiSwitch(1);
        HomeworkHelper.getHomeworkState(id, classId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                uiSwitch(2);
                setWorkList(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uiSwitch(2);
                ToastUtil.showToast(TeaHomeWorkStateActivity.this, e.getMessage());
            }
        });
    }

    private void setWorkList(String s) {
        try {
            // Takes root.homework from the reply. A missing key throws a NullPointerException that
            // the catch swallows, so homework keeps its old value and no message 7 is sent.
            homework = JSON.parseObject(JSONObject.parseObject(s).getJSONObject("root").getJSONObject("homework").toJSONString(), Homework.class);
            // Posting through myHandler moves the view updates into case 7 of handleMessages.
            myHandler.sendMessage(myHandler.obtainMessage(7, homework));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取作业审核情况 状态 分为未完成 和 已完成
     */
    public void getWorkStuState(int id, int state, final boolean isLoadMore) {
        // currentPage comes from the base class and is not changed here; the parameter state
        // shadows the field and is what the request sends.
        HomeworkHelper.getHomeworkStuState(id, state, classId, currentPage, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setStudentList(s, isLoadMore, state);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(TeaHomeWorkStateActivity.this, e.getMessage());
            }
        });
    }

    private void setStudentList(String s, boolean isLoadMore, int state) {
        try {
            // members is replaced by every reply, including load-more pages.
            members = JSON.parseArray(JSONObject.parseObject(s).getJSONArray("root").toJSONString(), Member.class);
            // && binds tighter than ||, so this branch runs for a non-empty page or for any first
            // load. Traced: isLoadMore false with an empty reply still calls setNewData and
            // empties the list, while isLoadMore true with an empty or null reply calls
            // loadMoreEnd instead.
            if (members != null && members.size() > 0 || !isLoadMore) {
                if (isLoadMore) {
                    homeWorkStateAdapter.addData(members);
                } else {
                    // Once a tab has been switched, the adapter's current list is emptied in place
                    // before setNewData.
                    if (isChange) {
                        homeWorkStateAdapter.getData().clear();
                    }
                    homeWorkStateAdapter.setNewData(members);
                }
            } else {
                homeWorkStateAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_left, R.id.sdw_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Right tab sets state 2, the already-complete list; isChange makes the reply
                // clear the old rows.
                state = 2;
                isChange = true;
                getWorkStuState(workId, state, false);
                changeTextBg(tvRight, this);
                break;
            case R.id.tv_left:
                isChange = true;
                // Left tab sets state 1, the not-complete list.
                state = 1;
                getWorkStuState(workId, state, false);
                changeTextBg(tvLeft, this);
                break;
            case R.id.sdw_one:
                // singleString is only set when the homework has exactly one attachment; otherwise
                // a short Snackbar anchored on tvLeft is shown.
                if (singleString != null && singleString.size() > 0) {
                    Intent intent = new Intent(this, PicLocalShowActivity.class);
                    intent.putExtra("imgList", singleString);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                } else {
                    Snackbar.make(tvLeft,"没有图片",Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Resets both tabs to a white background and black text, then gives only the passed view the
     * gray background, so exactly one tab looks selected.
     */
    private void changeTextBg(TextView textView, Context context) {
        tvRight.setBackgroundColor(context.getResources().getColor(R.color.white));
        tvRight.setTextColor(context.getResources().getColor(R.color.black));
        tvLeft.setBackgroundColor(context.getResources().getColor(R.color.white));
        tvLeft.setTextColor(context.getResources().getColor(R.color.black));
        textView.setBackgroundColor(context.getResources().getColor(R.color.yi_juan_gray2));
        textView.setTextColor(context.getResources().getColor(R.color.black));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the already-complete list opens the detail screen; taps while state is 1 do
        // nothing.
        if (state == 2) {
            Intent intent = new Intent();
            intent.setClass(this, TeaCheckWorkDetailActivity.class);
            intent.putExtra("teacher_work", homework);
            // Homework and Member must be Serializable or Parcelable for these putExtra overloads
            // to compile.
            intent.putExtra("members", members.get(position));
            startActivity(intent);
        }
    }
}
