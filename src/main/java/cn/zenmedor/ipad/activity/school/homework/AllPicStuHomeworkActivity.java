/*
 * Shows one homework's detail and the list of students who finished it. initData reads workId and
 * classId from the intent and adds a TeaPicHomeWorkOverFragment into fl_work_container. It then
 * requests the homework state. On success, the root.homework JSON is parsed into the homework
 * field and message 7 is posted to the handler. handleMessages then fills the text, image and
 * author views and passes the author to the fragment, so the fragment must exist before the
 * response arrives. A single attachment shows in sdwOne and several fill a five-column grid;
 * tapping either opens PicLocalShowActivity with the image paths.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.adapter.PicWorkAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.homework.TeaPicHomeWorkOverFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有图片作业
 */
public class AllPicStuHomeworkActivity extends BasicActivity {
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
    private PicWorkAdapter picWorkAdapter;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.recycler_view_pic)
    RecyclerView recyclerViewPic;
    private Homework homework;
    @Bind(R.id.sdw_one)
    SimpleDraweeView sdwOne;
    private ArrayList<String> singleString;
    private int workId;
    private int classId;
    private List<Member> members;
    @Bind(R.id.ll_work_over)
    LinearLayout llWorkOver;
    @Bind(R.id.fl_work_container)
    FrameLayout flWorkContainer;

    private TeaPicHomeWorkOverFragment overFragment;

    FragmentManager mFragmentManager;
    private Fragment mTempFragment;

    /**
     * Only message 7 is handled; it is posted by setWorkList, and the data is read from the
     * homework field rather than from msg.obj.
     */
    @Override
    public void handleMessages(Message msg) {
        if (msg.what == 7) {
            if (homework.getMemo() != null)
                tvContent.setText(homework.getMemo());
            // The creation time is shown with the pattern "yyyy-MM-dd HH:mm".
            tvTime.setText(DataCompareUtil.getDateTimeString(homework.getCreateTime(), "yyyy-MM-dd HH:mm"));
            if (homework.getAttachments() != null && homework.getAttachments().size() > 0) {
                // For exactly one attachment, the preview URI gets "@300w" appended to the remote
                // path, while singleString keeps the plain path for the full viewer opened by
                // onViewClicked; this branch reads getAttachment() rather than the list.
                if (homework.getAttachments().size() == 1) {
                    sdwOne.setImageURI(Uri.parse(homework.getAttachment().getFileRemotePath() + "@300w"));
                    sdwOne.setVisibility(View.VISIBLE);
                    singleString = new ArrayList<>();
                    singleString.add(homework.getAttachment().getFileRemotePath());
                } else {
                    // Two or more attachments: their remote paths are collected in order and
                    // appended to the grid adapter.
                    List<Attachment> attachments = homework.getAttachments();
                    ArrayList<String> images = new ArrayList<>();
                    for (Attachment attachment : attachments) {
                        images.add(attachment.getFileRemotePath());
                    }
                    picWorkAdapter.addData(images);
                }
            }
            tvName.setText(homework.getMember().getTrueName());
            if (homework.getMember().getHeadPic() != null) {
                sdwHead.setImageURI(Uri.parse(homework.getMember().getHeadPic()));
            } else {
                sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
            }
            // overFragment was created in initData before the request was sent, so it is set by
            // the time this message runs.
            overFragment.setTeaMember(homework.getMember());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pic_stuwork_over);
        // Binding must follow setContentView so that the ids resolve to the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, false, true, "作业详情");
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerViewPic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Pictures are laid out in a grid of five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerViewPic.setLayoutManager(gridLayoutManager);

        // The adapter starts with no data; handleMessages adds the image paths once the homework
        // arrives.
        picWorkAdapter = new PicWorkAdapter(null);
        recyclerViewPic.setAdapter(picWorkAdapter);
        picWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole path list and the tapped position are passed, so the viewer opens at
                // that image with the others reachable; the cast assumes getData returns an
                // ArrayList.
                List<String> data = picWorkAdapter.getData();
                Intent intent = new Intent(AllPicStuHomeworkActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", (ArrayList<String>) data);
                intent.putExtra("position", position);
                intent.putExtra("type", 4);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * The ids are handed to the fragment before it is added, so workId and classId must already be
     * read from the intent.
     */
    private void initFragment() {
        overFragment = new TeaPicHomeWorkOverFragment();
        overFragment.setHomeworId(workId);
        overFragment.setClassId(classId);
        addFragmentToStack(overFragment, "WORK_OVER");
    }

    /**
     * Adds the fragment into fl_work_container under the given tag without replacing anything
     * there; mFragmentManager must be set first, which initData does before calling initFragment.
     */
    void addFragmentToStack(Fragment targetFragment, String tag) {
        mTempFragment = targetFragment;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.fl_work_container, targetFragment, tag);
        ft.commit();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a member, the method stops here, so no fragment is added and no request is made.
        if (member == null) return;
        // Missing extras default to 0 for both ids.
        workId = getIntent().getIntExtra("workId", 0);
        classId = getIntent().getIntExtra("classId", 0);

        mFragmentManager = getSupportFragmentManager();

        initFragment();

        getWorkState(workId);
    }

    public void getWorkState(final int homeworkId) {
        // uiSwitch(1) is called before the request and uiSwitch(2) on both success and error, so
        // the state set here is always undone.
        uiSwitch(1);
        HomeworkHelper.getHomeworkState(homeworkId, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                String body = response.body();
                setWorkList(body);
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
     * A missing root or homework key makes getJSONObject return null, and the resulting exception
     * is caught and printed like a malformed body; in that case no message is sent and the views
     * stay unfilled.
     */
    private void setWorkList(String json) {
        try {
            // The nested homework object is serialized back to a string and parsed again into
            // Homework.
            homework = JSON.parseObject(JSONObject.parseObject(json).getJSONObject("root")
                    .getJSONObject("homework").toJSONString(), Homework.class);
            myHandler.sendMessage(myHandler.obtainMessage(7, homework));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.sdw_one)
    public void onViewClicked() {
        // singleString is filled only for single-attachment homework, so the click does nothing in
        // other cases.
        if (singleString != null && singleString.size() > 0) {
            Intent intent = new Intent(AllPicStuHomeworkActivity.this, PicLocalShowActivity.class);
            intent.putExtra("imgList", singleString);
            intent.putExtra("position", 0);
            intent.putExtra("type", 4);
            startActivity(intent);
        }
    }
}
