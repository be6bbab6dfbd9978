/*
 * Shows one student's submitted homework together with the teacher's review: a video with a cover
 * thumbnail, a picture, the student's head image and name, the delivery time, and a list of review
 * comments. initData reads the student and the homework from intent extras, starts the server
 * request for the detail and attaches the comment adapter. setList parses the reply and fills the
 * views. initHeadUI then overwrites the header with the member data from the reply. Tapping the
 * picture opens stuWorkUrl in a full-size picture screen.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.adapter.TaskCommentAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.ui.NestingListView;
import cn.zenmedor.ipad.ui.WrapSlidingDrawer;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

/**
 * 作业批阅详情
 */
public class StuWorkOverDetailActivity extends BasicActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.jv_video)
    JCVideoPlayerStandard jcVideoPlayer;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.tv_tea_comment)
    TextView tvTeaComment;
    @Bind(R.id.lv_chat_content)
    NestingListView lvChatContent;
    @Bind(R.id.wrap_tea_comment)
    WrapSlidingDrawer wrapTeaComment;
    @Bind(R.id.sdw_pic)
    SimpleDraweeView sdwPic;

    /**
     * Student passed in under the "members" extra; supplies the student homework id for the
     * request and fills the header before the reply arrives.
     */
    private Member stuMember;
    private Homework teacher_work;
    /**
     * URL opened on a picture tap; setList sets it from the cover attachment, then initHeadUI
     * replaces it with the plain attachment path when one exists.
     */
    private String stuWorkUrl;
    private TaskCommentAdapter mAdapter;
    private StudentsHomework stu_work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_work_over_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras must be present, because the request below dereferences them straight away.
        stuMember = (Member) getIntent().getSerializableExtra("members");
        teacher_work = (Homework) getIntent().getSerializableExtra("teacherWork");

        getStuWrokDetail(teacher_work.getId(), stuMember.getStuHomework().getId());
        mAdapter = new TaskCommentAdapter(this);
        lvChatContent.setAdapter(mAdapter);
        // member is the inherited signed-in user; the header is filled from the intent unless the
        // role id is 2, in which case it waits for the server reply (roleId null or 3 fills it
        // now, roleId 2 does not).
        if(member.getRoleId()==null||member.getRoleId()!=2){
            initUI();
        }
    }

    private void initUI() {
        if (stuMember.getHeadPic() != null) {
            sdwHead.setImageURI(Uri.parse(stuMember.getHeadPic()));
        } else {
            sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
        }
        // The true name is preferred and the nick name is the fallback; when both are null, the
        // text is left unchanged.
        if(stuMember.getTrueName()!=null){
            tvLeft.setText(stuMember.getTrueName());
        }else if(stuMember.getNickName()!=null){
            tvLeft.setText(stuMember.getNickName());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true,"批阅详情");
    }

    public void getStuWrokDetail(int homeWorkId, int workId) {
        // On success the raw body goes to setList; on failure a toast is shown before the base
        // callback's own error handling runs.
        HomeworkHelper.getStuWorkDetail(member, homeWorkId, workId, 0,1,new StringHeaderCallback() {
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

    private void setList(String body) {
        // The reply's "result" field decides the branch; anything HttpSee does not count as
        // success shows the whole body in a Snackbar.
        JSONObject jsonObject = JSONObject.parseObject(body);
        if (HttpSee.isSuccess(jsonObject.getString("result"))) {
            try {
                // The "stuHomework" object under "root" is serialized again and mapped onto
                // StudentsHomework; any exception in this block is printed, and the view updates
                // after the failing step are skipped.
                StudentsHomework workDetail = JSON.parseObject(jsonObject.getJSONObject("root").getJSONObject("stuHomework").toJSONString(), StudentsHomework.class);
                if (workDetail.getVideoAttachment() != null) {
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    // The fullscreen orientation is a static field of the player class, so
                    // landscape applies to every player in the app from this point on.
                    JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    String addr = workDetail.getVideoAttachment().getFileRemotePath();
                    jcVideoPlayer.setUp(addr, 1, "作业点评");
                    // This inner try keeps the video visible even when the cover is missing; only
                    // the thumbnail and the delivery time are skipped.
                    try {
                        String urlString = workDetail.getCoverAttachment().getFileRemotePath();
                        // The thumbnail URL is resized to the full screen width before Picasso
                        // loads it into the player's thumb view.
                        urlString = ImageViewUtils.getAutoImageSizeUrlByWidth(urlString, (int) (SCREEN_WIDTH));
                        Picasso.with(StuWorkOverDetailActivity.this).load(urlString).into(jcVideoPlayer.thumbImageView);
                        tvRight.setText(DataCompareUtil.getDateTimeString(workDetail.getDeliveryTime(), "yyyy-MM-dd HH:mm"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jcVideoPlayer.setVisibility(View.GONE);
                }
                // The picture shows the cover if there is one, otherwise the attachment when it
                // has a path; stuWorkUrl keeps the unresized cover path, not the resized address
                // that is displayed.
                if (workDetail.getCoverAttachment() != null) {
                    stuWorkUrl = workDetail.getCoverAttachment().getFileRemotePath();
                    String addr = ImageViewUtils.getAutoImageSizeUrlByWidth(stuWorkUrl, sdwPic.getLayoutParams().height);
                    sdwPic.setImageURI(Uri.parse(addr));
                } else {
                    if (workDetail.getAttachment() != null && workDetail.getAttachment().getFileRemotePath() != null) {
                        String addr = workDetail.getAttachment().getFileRemotePath();
                        addr = ImageViewUtils.getAutoImageSizeUrlByWidth(addr, sdwPic.getLayoutParams().height);
                        sdwPic.setImageURI(Uri.parse(addr));
                    }
                }
                // Kept in its own try, so a reply without problems or without the teacher's member
                // data still reaches initHeadUI.
                try {
                    mAdapter.setList((ArrayList) workDetail.getShProblems(),teacher_work.getMember().getHeadPic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs last, so the reply's member data and delivery time replace whatever initUI
                // or the video branch wrote.
                initHeadUI(workDetail);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Snackbar.make(toolbar,body.toString(),Snackbar.LENGTH_SHORT).show();
        }
    }

    private void initHeadUI(StudentsHomework workDetail) {
        // A reply without a member throws here; setList's outer catch absorbs the exception.
        if (workDetail.getMember().getHeadPic() != null) {
            sdwHead.setImageURI(Uri.parse(workDetail.getMember().getHeadPic()));
        } else {
            sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
        }
        if(workDetail.getMember().getTrueName()!=null){
            tvLeft.setText(workDetail.getMember().getTrueName());
        }else if(workDetail.getMember().getNickName()!=null){
            tvLeft.setText(workDetail.getMember().getNickName());
        }
        // The delivery time is formatted to minutes, for example "2019-03-05 14:30".
        tvRight.setText(DataCompareUtil.getDateTimeString(workDetail.getDeliveryTime(), "yyyy-MM-dd HH:mm"));
        // When the attachment has a path, it replaces the cover URL, so a tap opens the attachment
        // even when the picture shown is the cover.
        if(workDetail.getAttachment()!=null){
            if(workDetail.getAttachment().getFileRemotePath()!=null){
                stuWorkUrl =  workDetail.getAttachment().getFileRemotePath();
            }
        }
    }


    /**
     * Both views are routed here, but only the picture has a case; a tap on tv_left does nothing.
     */
    @OnClick({R.id.tv_left, R.id.sdw_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdw_pic:
                // A null or empty URL ignores the tap, so nothing opens until a reply has supplied
                // a picture path.
                if(stuWorkUrl!=null&&!"".equals(stuWorkUrl)){
                    Intent intent = new Intent();
                    intent.setClass(StuWorkOverDetailActivity.this,PictureHighDefinitionActivity.class);
                    intent.putExtra("imageUrl",stuWorkUrl);
                    startActivity(intent);
                }
                break;
        }
    }
}
