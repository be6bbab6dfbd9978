/*
 * Shows one homework task as three parts: the teacher's assignment, the current student's own
 * submission, and a two-column grid of classmates' submissions that loads more pages as it
 * scrolls. initData reads the homework extra and requests page 1. setList parses each reply: page
 * 1 fills the teacher header and the own-submission row and replaces the grid, while later pages
 * only append to the grid. The inherited currentPage is the shared page counter, and the adapter's
 * load-more callback advances it. Tapping an image opens either a submission detail screen or the
 * full-size teacher picture.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.adapter.homework.OtherStuWorkAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.ReplyHomeWork;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageLoaderUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学生作业浏览详情
 */
@Deprecated
public class AllStuWorkOverActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.workimg)
    ImageView workimg;
    @Bind(R.id.ly1)
    LinearLayout ly1;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_showimg)
    ImageView ivShowimg;
    @Bind(R.id.tv_stu_memo)
    TextView tvStuMemo;
    @Bind(R.id.rv_all_student)
    RecyclerView rvAllStudent;
    @Bind(R.id.sdw_tea)
    SimpleDraweeView simpleTea;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private ReplyHomeWork replyHomeWork;
    private Homework homework;
    /**
     * Null until the first page parses; while it is null, taps on the own-submission image do
     * nothing.
     */
    private StudentsHomework myHomework;
    private OtherStuWorkAdapter otherStuWorkAdapter;
    /**
     * Stays null until the teacher header loads its attachment, which keeps the picture click
     * inert before then.
     */
    private String workImgPath;
    private Integer workId;

    private final static int REFRSH_OTHER_STU_WORK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_stuwork);
        // Must follow setContentView, because binding searches the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra, or one whose stuHomework is null, throws here before any request is
        // made.
        homework = (Homework) getIntent().getSerializableExtra("homework");
        workId = homework.getStuHomework().getId();
        initToolbar(toolbar, false, true, " 全班作业");
        // Switched to state 2 once the first page parses successfully.
        uiSwitch(1);
        getHomeWorkSecond(false);
    }


    @Override
    protected void initView() {
        super.initView();
        int sizePadding = getResources().getDimensionPixelSize(R.dimen.y10);
        // Two vertical staggered columns; the y10 dimension supplies the gap between items.
        rvAllStudent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvAllStudent.addItemDecoration(new SpaceItemDecoration(sizePadding));
        // The adapter starts with no data. Item taps and load-more requests both call back into
        // this activity.
        otherStuWorkAdapter = new OtherStuWorkAdapter(this, null);
        otherStuWorkAdapter.openLoadAnimation(2);
        otherStuWorkAdapter.isFirstOnly(false);
        otherStuWorkAdapter.setOnItemClickListener(this);
        otherStuWorkAdapter.setOnLoadMoreListener(this, rvAllStudent);
        rvAllStudent.setAdapter(otherStuWorkAdapter);
    }


    /**
     * 初始化获取班级的作业列表
     */
    private void getHomeWorkSecond(final boolean isLoadMore) {
        // Load-more increments the page before the request, and a refresh resets it to 1; for
        // example, the first load sets 1 and the first scroll to the end asks for 2.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        HomeworkHelper.getStuWorkDetail(member, homework.getId(), workId, 1, currentPage, new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                setList(o, isLoadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void setList(String response, boolean isLoadMore) {
        // A reply whose result is not a success is ignored, so the views keep whatever they showed
        // before.
        JSONObject jsonObject = JSONObject.parseObject(response);
        String result = jsonObject.getString("result");
        if (HttpSee.isSuccess(result)) {
            try {
                if (isLoadMore) {
                    // Later pages read only root.stuHomeworks.
                    setClassWork(JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("stuHomeworks").toJSONString(), StudentsHomework.class), isLoadMore);
                } else {
                    uiSwitch(2);
                    // Both objects are parsed before the grid is filled. If stuHomeworks is
                    // missing, the exception from the next line is caught below, and neither the
                    // teacher header nor the own-submission row is set.
                    StudentsHomework studentsHomework = JSON.parseObject(jsonObject.getJSONObject("root").getJSONObject("stuHomework").toJSONString(), StudentsHomework.class);
                    // This local copy shadows the field: the field keeps the intent's homework,
                    // which is what the click handlers forward.
                    Homework homework = JSON.parseObject(jsonObject.getJSONObject("root").getJSONObject("homework").toJSONString(), Homework.class);
                    setClassWork(JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("stuHomeworks").toJSONString(), StudentsHomework.class), isLoadMore);
                    setTeaHomework(homework);
                    setMyHomework(studentsHomework);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置我的作业数据
     */
    private void setMyHomework(StudentsHomework listsEntity) {
        try {
            myHomework = listsEntity;
            // A missing head picture falls back to a drawable, addressed by a res URI built from
            // the package name and the resource id.
            if (listsEntity.getMember().getHeadPic() != null) {
                sdwHead.setImageURI(Uri.parse(listsEntity.getMember().getHeadPic()));
            } else {
                sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head_teacher));
            }
            // The nickname is shown in preference to the true name.
            if (listsEntity.getMember().getNickName() != null) {
                tvLeft.setText(listsEntity.getMember().getNickName());
            } else {
                tvLeft.setText(listsEntity.getMember().getTrueName());
            }

            tvRight.setText(DataCompareUtil.getDateTimeString(listsEntity.getDeliveryTime(), "yyyy-MM-dd HH:mm"));
            // If the attachment is null, the exception is caught and only the image is skipped,
            // because myHomework and the text are already set.
            ImageLoader.getInstance().displayImage(listsEntity.getAttachment().getFileRemotePath(), ivShowimg, ImageLoaderUtil.getGrayImageOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置老师端的信息
     */
    private void setTeaHomework(Homework listsHomeworks) {
        try {

            if (listsHomeworks.getMember().getHeadPic() != null) {
                simpleTea.setImageURI(Uri.parse(listsHomeworks.getMember().getHeadPic()));
            } else {
                simpleTea.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head_teacher));
            }
            if (listsHomeworks.getMember().getNickName() != null) {
                tvName.setText(listsHomeworks.getMember().getNickName());
            } else {
                tvName.setText(listsHomeworks.getMember().getTrueName());
            }
            tvCreateTime.setText(DataCompareUtil.getDateTimeString(listsHomeworks.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // The image is shown before the path is stored, so a null attachment leaves
            // workImgPath null.
            ImageLoader.getInstance().displayImage(listsHomeworks.getAttachment().getFileRemotePath(), workimg, ImageLoaderUtil.getGrayImageOption());
            workImgPath = listsHomeworks.getAttachment().getFileRemotePath();
            if (listsHomeworks.getMemo() != null) {
                tvMemo.setText(listsHomeworks.getMemo());
            } else {
                // A null memo hides the view instead of showing empty text.
                tvMemo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置本班级的作业列表
     *
     * @param lists 班级作业列表
     */
    private void setClassWork(List<StudentsHomework> lists, boolean isLoadMore) {
        try {
            // A null or empty page ends load-more. On the first load, the grid keeps its earlier
            // contents, because setNewData is never reached.
            if (lists == null || lists.size() <= 0) {
                otherStuWorkAdapter.loadMoreEnd();
                return;
            }
            if (isLoadMore) {
                otherStuWorkAdapter.addData(lists);
                // Marking the load complete lets the adapter ask for the next page when the user
                // scrolls again.
                otherStuWorkAdapter.loadMoreComplete();
            } else {
                // Replaces the grid's items rather than appending, since a first load starts the
                // list over.
                otherStuWorkAdapter.setNewData(lists);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_showimg, R.id.workimg})
    public void onViewClicked(View view) {
        // The own-submission image opens that submission's detail screen; the teacher image opens
        // the stored picture path.
        switch (view.getId()) {
            case R.id.iv_showimg:
                if (myHomework != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, StuWorkOverDetailActivity.class);
                    Member members = new Member();
                    members.setStuHomework(myHomework);
                    if (members.getNickName() != null) {
                        members.setNickName(members.getNickName());
                    }
                    if (members.getTrueName() != null) {
                        members.setTrueName(members.getTrueName());
                    }
                    members.setHeadPic(myHomework.getMember().getHeadPic());
                    // The true name is preferred here, while the screen shows the nickname first;
                    // the nickname is stored only when the true name is null.
                    if (myHomework.getMember().getTrueName() != null) {
                        members.setTrueName(myHomework.getMember().getTrueName());
                    } else {
                        members.setNickName(myHomework.getMember().getNickName());
                    }
                    intent1.putExtra("members", members);
                    // The intent's homework is forwarded, not the copy parsed from the reply.
                    intent1.putExtra("teacherWork", homework);
                    startActivity(intent1);
                }
                break;
            case R.id.workimg:
                if (workImgPath != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, PictureHighDefinitionActivity.class);
                    intent.putExtra("imageUrl", workImgPath);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page, which setList appends.
        getHomeWorkSecond(true);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item must carry a non-null member, or the lookups below throw and the tap is lost.
        StudentsHomework lists = otherStuWorkAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, StuWorkOverDetailActivity.class);
        Member members = new Member();
        members.setStuHomework(lists);
        members.setHeadPic(lists.getMember().getHeadPic());
        if (lists.getMember().getTrueName() != null) {
            members.setTrueName(lists.getMember().getTrueName());
        } else {
            // When there is no true name, the nickname is stored in the true-name field, unlike
            // the own-submission path.
            members.setTrueName(lists.getMember().getNickName());
        }
        intent.putExtra("members", members);
        intent.putExtra("teacherWork", homework);
        startActivity(intent);
    }
}
