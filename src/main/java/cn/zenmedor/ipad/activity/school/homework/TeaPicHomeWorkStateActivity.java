/*
 * Shows one picture homework to a teacher, together with its completion status for one class.
 * initData reads workId and classId from the intent, sets up the completed-work fragment and
 * requests the homework state. setWorkList parses the reply and posts message 7, whose handler
 * fills in the text, pictures, publisher and review button. Two tabs swap between the completed
 * and not-completed fragments through switchFragment, which keeps mTempFragment pointing at the
 * fragment on screen. The menu shares the homework to a conversation after loading its class, and
 * the review button calls the server and then reloads the completed tab.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.PicWorkAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.homework.TeaPicHomeWorkDoingFragment;
import cn.zenmedor.ipad.fragment.homework.TeaPicHomeWorkOverFragment;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeaPicHomeWorkStateActivity extends BasicActivity {
    /**
     * Tags under which the two status fragments are added, so findFragmentByTag can find them
     * again, including after the activity is recreated.
     */
    private static final String TAG_WORK_OVER = "WORK_OVER";
    private static final String TAG_WORK_DO = "DO_WORK";
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.recycler_view_pic)
    RecyclerView recyclerViewPic;
    @Bind(R.id.sdw_one)
    SimpleDraweeView sdwOne;
    @Bind(R.id.ll_work_over)
    LinearLayout llWorkOver;
    @Bind(R.id.ll_work_no)
    LinearLayout llWorkNo;
    @Bind(R.id.btn_look)
    Button btnLook;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Grid adapter for a homework with two or more pictures; created in initView and filled from
     * handleMessages.
     */
    private PicWorkAdapter picWorkAdapter;
    private TeaPicHomeWorkOverFragment overFragment;
    /**
     * Set by setWorkList from the server reply; handleMessages and shareHomeworkMessage both stop
     * with a toast while it is still null.
     */
    private Homework homework;
    private List<Member> members;
    /**
     * Both ids come from the intent extras and default to 0 when absent; every request and
     * fragment here is keyed by them.
     */
    private int classId;
    private int workId;
    /**
     * Holds the raw path of the only attachment when there is exactly one, so a tap on sdwOne can
     * open the viewer; it stays null for zero or several pictures.
     */
    private ArrayList<String> singleString;

    @Override
    public void handleMessages(Message msg) {
        // What 7 is the code setWorkList posts once the homework has been parsed; the handler
        // reads the homework field rather than msg.obj.
        switch (msg.what) {
            case 7:
                if (homework == null) {
                    Toast.makeText(this, "作业数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (homework.getMemo() != null)
                    tvContent.setText(homework.getMemo());
                String date = DataCompareUtil.getDateTimeString(homework.getCreateTime(), "yyyy-MM-dd HH:mm");
                tvTime.setText(date);
                if (homework.getAttachments() != null && homework.getAttachments().size() > 0) {
                    // Example: one attachment at path p is shown in sdwOne from p + "@300w", while
                    // singleString keeps plain p for the full-size viewer. Two or more paths go to
                    // the grid instead, and no attachments sets neither.
                    if (homework.getAttachments().size() == 1) {
                        sdwOne.setImageURI(Uri.parse(homework.getAttachments().get(0).getFileRemotePath() + "@300w"));
                        sdwOne.setVisibility(View.VISIBLE);
                        singleString = new ArrayList<>();
                        singleString.add(homework.getAttachments().get(0).getFileRemotePath());
                    } else {
                        List<Attachment> attachments = homework.getAttachments();
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (Attachment attachment : attachments) {
                            arrayList.add(attachment.getFileRemotePath());
                        }
                        picWorkAdapter.addData(arrayList);
                    }
                }
                //设置发布老师
                tvName.setText(homework.getMember().getTrueName());
                if (homework.getMember().getHeadPic() != null)
                    sdwHead.setImageURI(Uri.parse(homework.getMember().getHeadPic()));
                else
                    sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
                // The review button is hidden unless the publisher's id equals the id of the
                // logged-in member held in member.
                if (!homework.getMember().getId().equals(member.getId()))
                    btnLook.setVisibility(View.GONE);
                // overFragment is created in initFragment before the request is sent, so it is set
                // by the time this message arrives.
                overFragment.setTeaMember(homework.getMember());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_homework_state);
        // Binding has to follow setContentView, because the views are looked up in the content
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //照片
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        recyclerViewPic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Pictures are laid out five per row; the spacing decoration is given 0 dp.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        picWorkAdapter = new PicWorkAdapter(null);
        recyclerViewPic.setAdapter(picWorkAdapter);
        // Tapping a child view of a grid item opens the viewer with the whole list and the tapped
        // position; type 4 is passed just as the single-picture path passes it.
        picWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = picWorkAdapter.getData();
                Intent intent = new Intent(TeaPicHomeWorkStateActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", (ArrayList<String>) data);
                intent.putExtra("position", position);
                intent.putExtra("type", 4);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * 初始化碎片对象
     */
    private void initFragment() {
        // This is the first tab shown. A new one is added directly rather than through
        // switchFragment, because mTempFragment is still null here; a restored one is reused.
        overFragment = (TeaPicHomeWorkOverFragment) mFragmentManager.findFragmentByTag(TAG_WORK_OVER);
        // Worked case: after recreation with both tabs present, mTempFragment becomes the
        // not-completed fragment, which switchFragment hides before showing overFragment. With
        // only the completed one present, mTempFragment equals overFragment and switchFragment
        // does nothing.
        boolean restored = overFragment != null;
        if (!restored) overFragment = new TeaPicHomeWorkOverFragment();
        overFragment.setHomeworId(workId);
        overFragment.setClassId(classId);
        if (restored) {
            mTempFragment = mFragmentManager.findFragmentByTag(TAG_WORK_DO);
            if (mTempFragment == null) mTempFragment = overFragment;
            switchFragment(overFragment, TAG_WORK_OVER);
        } else
        addFragmentToStack(overFragment, TAG_WORK_OVER);
    }

    FragmentManager mFragmentManager;
    private Fragment mTempFragment;

    /**
     * 第一次添加碎片对象
     *
     * @param mTempFragment
     * @param TAG
     */
    void addFragmentToStack(Fragment mTempFragment, String TAG) {
        // Records the added fragment as the current one, which switchFragment later hides. add is
        // used, so the fragment stays in the manager under TAG.
        this.mTempFragment = mTempFragment;
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fl_work_container, mTempFragment, TAG);
        mFragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        super.initData();
        // With no logged-in member the activity stops here and makes no request. mFragmentManager
        // stays null, which is why the tab handlers check it.
        if (member == null) {
            return;
        }
        workId = getIntent().getIntExtra("workId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        //碎片管理器
        mFragmentManager = getSupportFragmentManager();
        // mFragmentManager must be set before initFragment. initFragment must run before
        // getWorkState, because the handler for the reply calls overFragment.setTeaMember.
        initFragment();
        getWorkState(workId);
    }

    private void shareHomeworkMessage() {
        if (null == homework) {
            ToastUtil.showToast(this, "作业数据异常,不能分享!");
            return;
        }
        showDefaultLoadingDialog("请稍候···");
        // Class details are fetched first, because the shared homework carries its OrgClasses.
        SchoolHelper schoolHelper = new SchoolHelper();
        schoolHelper.findOrgClassById(classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                OrgClasses orgClasses = null;
                try {
                    // The class sits under root in the reply; any parse failure is caught and
                    // leaves orgClasses null, which is reported just below.
                    orgClasses = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), OrgClasses.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == orgClasses) {
                    ToastUtil.showToast(BasicApplication.getContext(), "数据获取失败,请稍后重试!");
                    return;
                }
                homework.setOrgClasses(orgClasses);
                // The built message list is stored in MessageBucket before
                // ChooseConversationActivity starts; 11 is passed to buildHomework as is.
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildHomework(11, Collections.singletonList(homework)));
                startActivity(new Intent(TeaPicHomeWorkStateActivity.this, ChooseConversationActivity.class));
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                showToast("数据获取失败,请稍后重试");
                super.onError(response);
            }
        });
    }

    /**
     * 获取作业完成情况
     */
    public void getWorkState(int homeworkId) {
        // uiSwitch(1) before the request is matched by uiSwitch(2) in both callbacks, so the UI
        // state is put back on success and on error alike.
        uiSwitch(1);
        HomeworkHelper.getHomeworkState(homeworkId, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                setWorkList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setWorkList(String json) {
        try {
            // The homework sits under root.homework. If a level is missing or the body is not
            // JSON, the exception is printed and swallowed, homework keeps its old value and no
            // message is posted, so the screen stays unfilled.
            JSONObject jsonObject = JSONObject.parseObject(json).getJSONObject("root");
            JSONObject homeworkObject = jsonObject.getJSONObject("homework");
            homework = JSON.parseObject(homeworkObject.toJSONString(), Homework.class);
            // Posting through myHandler moves the UI update into handleMessages under what 7.
            myHandler.sendMessage(myHandler.obtainMessage(7, homework));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_work_over, R.id.ll_work_no, R.id.iv_menu, R.id.iv_back, R.id.btn_look, R.id.sdw_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // The menu has a single entry, so any item click starts sharing.
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenu().add("分享");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        shareHomeworkMessage();
                        return true;
                    }
                });
                popupMenu.show();
                break;
            case R.id.sdw_one:
                // singleString is set only for exactly one attachment, so the tap does nothing
                // before the data arrives or when there are several pictures.
                if (singleString != null && singleString.size() > 0) {
                    Intent intent = new Intent(TeaPicHomeWorkStateActivity.this, PicLocalShowActivity.class);
                    intent.putExtra("imgList", singleString);
                    intent.putExtra("position", 0);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
                break;
            case R.id.ll_work_over:
                workOver();
                break;
            case R.id.ll_work_no:
                if (mFragmentManager == null) break;
                // This local shadows the mTempFragment field; switchFragment still updates the
                // field to the fragment now shown.
                TeaPicHomeWorkDoingFragment mTempFragment = (TeaPicHomeWorkDoingFragment) mFragmentManager
                        .findFragmentByTag(TAG_WORK_DO);
                // A new fragment gets its ids before it is added. An existing one is switched to
                // first and then reloaded through initDataF with the same ids.
                if (mTempFragment == null) {
                    mTempFragment = new TeaPicHomeWorkDoingFragment();
                    mTempFragment.setHomeworId(workId);
                    mTempFragment.setClassId(classId);
                    switchFragment(mTempFragment, TAG_WORK_DO);
                } else {
                    switchFragment(mTempFragment, TAG_WORK_DO);
                    mTempFragment.setHomeworId(workId);
                    mTempFragment.setClassId(classId);
                    mTempFragment.initDataF();
                }
                // The green background marks the selected tab and grey marks the other one.
                llWorkNo.setBackgroundResource(android.R.color.holo_green_light);
                llWorkOver.setBackgroundResource(android.R.color.darker_gray);
                break;
            case R.id.btn_look:
                getOneReview();
                break;
        }
    }

    /**
     * 完成
     */
    private void workOver() {
        if (mFragmentManager == null) return;
        TeaPicHomeWorkOverFragment mTempFragment = (TeaPicHomeWorkOverFragment) mFragmentManager
                .findFragmentByTag(TAG_WORK_OVER);
        // Same pattern as the not-completed tab: a new fragment gets its ids before being added,
        // and an existing one is shown and then reloaded.
        if (mTempFragment == null) {
            mTempFragment = new TeaPicHomeWorkOverFragment();
            mTempFragment.setHomeworId(workId);
            mTempFragment.setClassId(classId);
            switchFragment(mTempFragment, TAG_WORK_OVER);
        } else {
            switchFragment(mTempFragment, TAG_WORK_OVER);
            mTempFragment.setHomeworId(workId);
            mTempFragment.setClassId(classId);
            mTempFragment.initDataF();
        }
        llWorkOver.setBackgroundResource(android.R.color.holo_green_light);
        llWorkNo.setBackgroundResource(android.R.color.darker_gray);
    }

    /**
     * 审阅
     */
    public void getOneReview() {
        uiSwitch(1);
        HomeworkHelper.getOneReview(workId, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                // On success, workOver switches to the completed tab and, since that fragment
                // already exists, reloads it through initDataF. On failure, a Snackbar is shown on
                // container.
                if (HttpSee.isSuccess(result)) {
                    workOver();
                } else {
                    Snackbar.make(container, "审阅失败!", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 切换Fragment
     *
     * @param mFragment
     */
    public void switchFragment(Fragment mFragment, String fragmentTag) {
        // Does nothing when the fragment is already current; otherwise mTempFragment must be
        // non-null, since it is hidden in the same transaction. Example: the first tap on the
        // not-completed tab hides the completed fragment and adds the new one; a later tap back
        // hides that one and only shows the completed fragment again.
        if (mFragment != mTempFragment) {
            if (!mFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(mTempFragment).add(R.id.fl_work_container, mFragment, fragmentTag)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(mTempFragment).show(mFragment).commit();
            }
            // Updating the field last keeps it pointing at the visible fragment for the next
            // switch.
            mTempFragment = mFragment;
        }
    }
}
