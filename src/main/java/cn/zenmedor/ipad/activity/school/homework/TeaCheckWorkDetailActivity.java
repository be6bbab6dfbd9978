/*
 * Shows one student's submitted homework beside the teacher's assignment. The assignment and the
 * student member come in as intent extras. The member's homework id drives a request whose
 * stuHomework part is stored in stu_work, and initViews then fills the teacher section, the
 * student image and memo, and the avatars. Tapping the student image opens the finished-work
 * screen when the member's homework state is 2. Otherwise it opens the correction screen, but only
 * for the member whose id matches the assignment's teacherId.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 老师修改作业界面
 */
public class TeaCheckWorkDetailActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.workimg)
    ImageView workimg;
    @Bind(R.id.iv_showimg)
    ImageView ivShowimg;
    @Bind(R.id.tv_stu_memo)
    TextView tvStuMemo;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.sdw_tea_head)
    SimpleDraweeView sdwTeaHead;
    @Bind(R.id.ly1)
    LinearLayout ly1;
    /**
     * Holds the assignment as published, taken from the teacher_work extra. initViews uses it
     * unconditionally, so a successful load needs this extra to be present.
     */
    private Homework teacher_work;
    /**
     * Holds the student as passed in the members extra. It carries that student's homework record,
     * whose id and state this screen reads.
     */
    private Member stuMember;
    /**
     * Stays null until getSingleWork succeeds, and onViewClicked relies on that to ignore taps on
     * the student image before the detail has loaded.
     */
    private StudentsHomework stu_work;
    private int studentId;//学生id
    private int workId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_check_stu_work);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar,false,true,"作业详情");
    }

    @Override
    protected void initData() {
        super.initData();
        teacher_work = (Homework) getIntent().getSerializableExtra("teacher_work");
        stuMember = (Member) getIntent().getSerializableExtra("members");
        // The members extra must be present and carry a stuHomework, otherwise this line throws
        // before any request is sent.
        workId =stuMember.getStuHomework().getId();
        studentId=stuMember.getId();
        // The teacher avatar is set here, before the request, because it comes from the intent
        // alone.
        if ((teacher_work!=null)&&(teacher_work.getMember().getHeadPic()!=null)) {
            sdwTeaHead.setImageURI(teacher_work.getMember().getHeadPic());
        }
        getSingleWork();
    }


    /**
     * 获取单个学生的作业详情
     */
    private void getSingleWork() {
        // UI state 1 is set before the request and both callbacks reset it to 2, so success and
        // failure end in the same state.
        uiSwitch(1);
        HomeworkHelper.getSingleWorkByTea(workId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                if (response!=null){
                    JSONObject jsonObject  = JSONObject.parseObject(response.body());
                    Object result  =jsonObject.get("result");
                    // Only a result equal to the string success fills the screen. Any other value
                    // leaves it unfilled without a message.
                    if(result.equals("success")){
                        // Only root.stuHomework is re-serialized and mapped to StudentsHomework;
                        // the rest of root is discarded.
                        String part  =jsonObject.getJSONObject("root").getJSONObject("stuHomework").toJSONString();
                         stu_work= JSON.parseObject(part,StudentsHomework.class);
                        if (stu_work!=null) {
                            initViews();
                        }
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
    }

    private void initViews() {
       // Fills the teacher section. A missing memo hides its view instead of showing empty text.
       tvCreateTime.setText(DataCompareUtil.getDateTimeString(teacher_work.getCreateTime(), "yyyy-MM-dd HH:mm"));
       tvName.setText(teacher_work.getMember().getTrueName());
       if (teacher_work.getMemo()!=null){
           tvMemo.setText(teacher_work.getMemo());
       }else {
           tvMemo.setVisibility(View.GONE);
       }
        if (teacher_work.getAttachment()!=null && teacher_work.getAttachment().getFileRemotePath()!=null) {
            // The view's layout width and height are passed to getMaxImageURL together with the
            // remote path to build the URL that is loaded.
            int teawidth = workimg.getLayoutParams().width;
            int teaheight = workimg.getLayoutParams().height;
            ImageLoader.getInstance().displayImage(ImageViewUtils.getMaxImageURL(teacher_work.getAttachment().getFileRemotePath(), teawidth,teaheight),
                    workimg,ImageLoaderUtil.getGrayImageOption());
        }
        if (stu_work.getAttachment()!=null && stu_work.getAttachment().getFileRemotePath()!=null){
            // The student image keeps its layout height but takes its width from getWidth. The
            // same pair is written back to the view and used to build the image URL.
            final  int height  = ivShowimg.getLayoutParams().height;
            final  int width = getWidth(stu_work);
            ViewGroup.LayoutParams lp = ivShowimg.getLayoutParams();// 取控件当前的布局参数
            lp.width = width;
            lp.height = height;
            ivShowimg.setLayoutParams(lp);
            ImageLoader.getInstance().displayImage(ImageViewUtils.getMaxImageURL(stu_work.getAttachment().getFileRemotePath(), width,height),
                    ivShowimg,ImageLoaderUtil.getGrayImageOption());
        }
        if (stu_work.getMemo()!=null){
            // Visibility is set in both branches, so the result does not depend on what the layout
            // starts with.
            tvStuMemo.setVisibility(View.VISIBLE);
            tvStuMemo.setText(stu_work.getMemo());
        }else{
            tvStuMemo.setVisibility(View.GONE);
        }
       if (stuMember.getHeadPic() !=null){
           sdwHead.setImageURI(Uri.parse(stuMember.getHeadPic()));
       }else {
           sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
       }
        tvLeft.setText(stuMember.getTrueName());

    }
    /**
     * Returns the width that keeps the student image's aspect ratio when its height is scaled to
     * the y500 dimension, or 0 when there is no attachment. For example, if y500 resolves to 500
     * px and the image is 1000 wide by 2000 high, the scale is 500/2000 = 0.25 and the width is
     * 250. The cast truncates toward zero.
     */
    private int getWidth(StudentsHomework students_work){
        int width  = 0;
        if (students_work.getAttachment()!=null) {
            float doubleheight=getResources().getDimension(R.dimen.y500);
            int imageheight = students_work.getAttachment().getImageHeightInteger();
            double scaleheight=doubleheight / imageheight;
            width  = (int) (students_work.getAttachment().getImageWidthInteger() * (scaleheight));

        }
        return  width;
    }

    @OnClick({R.id.iv_showimg, R.id.sdw_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_showimg:
                // In state 2, any member gets a short notice and then the finished-work screen,
                // with the members and teacherWork extras. The state is read from the intent's
                // member, not from the reloaded stu_work.
                if (stuMember.getStuHomework().getState()==2){
                    Snackbar.make(toolbar, "已经批改过", Snackbar.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    intent.putExtra("members",stuMember);
                    intent.putExtra("teacherWork",teacher_work);
                    intent.setClass(this,StuWorkOverDetailActivity.class);
                    startActivity(intent);
                }else {
                    // In any other state, only the member whose id equals the assignment's
                    // teacherId may open the correction screen.
                    if (member.getId().equals(teacher_work.getTeacherId())) {
                        // A tap before getSingleWork has succeeded does nothing.
                        if (stu_work == null) {
                            break;
                        }
                        Intent intent = new Intent();
                        // The assignment id is written into the student homework before it is
                        // sent, so the correction screen receives both in one extra.
                        stu_work.setHomeworkId(teacher_work.getId());
                        intent.putExtra("homework", stu_work);
                        intent.setClass(this, TeaPenEvaWorkActivity.class);
                        startActivity(intent);
                    } else {
                        //不是当前老师发布的作业
                        Snackbar.make(toolbar, "不是您发布的作业，不能批改！", Snackbar.LENGTH_INDEFINITE)
                                .setAction("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                }
                break;
            // The avatar is bound for clicks, but no action is taken for it.
            case R.id.sdw_head:
                break;
        }
    }
}
