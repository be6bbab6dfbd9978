/*
 * Turns a course-track message that carries a homework entry into a list card with a cover image.
 * The constructor parses the message JSON in two steps: first the outer root, then its inner
 * content string as homework content. If parsing fails, the fields stay null, and every later
 * method checks for that. showView fills the holder's container with the card and sends clicks to
 * navToPreViewParent. The navToPreViewChild override fetches the homework from the server, chooses
 * the request by the member's role, and opens a dialog with the result.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomHomeWorkContent;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseTrackHomework extends CourseTrack {


    /**
     * Null when the message or either JSON step failed; showView and navToPreViewChild both stop
     * early on null.
     */
    private CustomHomeWorkContent customHomeWorkContent;
    /**
     * Outer envelope of the message; it can be set while customHomeWorkContent is still null if
     * only the inner parse threw.
     */
    private CustomContentRoot customContentRoot;

    /**
     * Keeps trackMsg even when it is null, so the superclass always has its field assigned. Unlike
     * the sibling track classes, there is no empty-content check, so empty content goes straight
     * into the try block and ends up there.
     */
    public CourseTrackHomework(CourseTrackMsgBean trackMsg) {
        super();
        this.trackMsg = trackMsg;

        if (trackMsg == null) {
            return;
        }
        String content = trackMsg.msgContent;

        try {
            customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
            // The inner content is a JSON string nested inside the root JSON, so it needs a second
            // parse.
            customHomeWorkContent = JSONObject.parseObject(customContentRoot.content, CustomHomeWorkContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getSummary() {
        return "作业";
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }

    @Override
    public String getFromSummary() {
        return "会画了";
    }

    @Override
    public void showView(BaseViewHolder helper, Context context) {
        // The superclass draws the shared part first; when the homework content is missing, the
        // card shows only that part.
        super.showView(helper, context);
        if (customHomeWorkContent == null) {
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        // Passing containerView as the root attaches the inflated layout to the container, so
        // itemView is the container holding it.
        View itemView = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_homework, containerView);

        List<CustomCoverAttachment> coverAttachments = customHomeWorkContent.coverAttachments;
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.iv_fresco);

        // Only the first cover attachment is shown. Its URL goes through getAutoImageSizeUrl with
        // the homework image width, and a null or empty list falls back to the default homework
        // drawable.
        if (coverAttachments != null && coverAttachments.size() > 0) {
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachments.get(0).coverUrl, MessageMatrix.CUSTOM_HOMEWORK_IMAGE_WIDTH)));
        } else {
            simpleDraweeView.setImageResource(R.drawable.image_homework_default);
        }

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, helper, v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(final Context context, final BaseViewHolder helper, View view) {

        // A missing context or unparsed content makes the click do nothing.
        if (context == null || customHomeWorkContent == null) {
            return;
        }

        final Member member = MemberInfo.getInstance().getMember();
        // The id and the role must both be present: the role picks the request below, and its
        // unboxing in the comparisons would fail on null.
        if (member == null || member.getId() == null || member.getRoleId() == null) {
            ToastUtil.showToast(context, "用户信息异常!");
            return;
        }

        /**
         * 查询作业
         */
        final int homeWorkId = customHomeWorkContent.id;
        // The class id comes from the content attachment, or is 1 when there is no attachment. The
        // teacher request sends it, and both dialogs receive it.
        final OrgClasses orgClass = new OrgClasses();
        if (customHomeWorkContent.contentAttachment != null) {
            orgClass.setId(customHomeWorkContent.contentAttachment.classId);
        } else {
            orgClass.setId(1);
        }

        // Role 2 fetches the member's own copy of the homework, and the response body holds it
        // directly under "root".
        if (member.getRoleId() == 2) { //学生
            new SchoolHelper().getHomeworkByMember(member, homeWorkId, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Homework homework = null;
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // Any parse failure, or a missing "root", is caught and leaves homework
                        // null, which leads to the not-found toast.
                        homework = JSON.parseObject(jsonObject.getJSONObject("root").toJSONString(), Homework.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (homework == null) {
                        ToastUtil.showToast(context, "未查询到该条作业!");
                        return;
                    }

                    DialogUtil.showStuHomeWorkDialog(context, member, homework, orgClass);
                }
            });
        } else if (member.getRoleId() == 1) { //老师端
            // Role 1 fetches by homework id and class id. Here the homework sits one level deeper,
            // under root.homework, so the path differs from the student branch.
            new SchoolHelper().getHomeWorkById(homeWorkId, orgClass.getId(), new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    Homework homework = null;
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        homework = JSON.parseObject(jsonObject.getJSONObject("root").getJSONObject("homework").toJSONString(), Homework.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (homework == null) {
                        ToastUtil.showToast(context, "未查询到该条作业!");
                        return;
                    }

                    // Both roles open the same dialog with the same four arguments; only the fetch
                    // differs.
                    DialogUtil.showStuHomeWorkDialog(context, member, homework, orgClass);
                }
            });
        } else {
            // Any role other than 1 or 2 gets a toast and no request.
            ToastUtil.showToast(context, "当前角色不能做此操作!");
        }
    }

    /**
     * Treats time as milliseconds since the epoch and formats it in the device's default time
     * zone. Zero or negative values give "". For example, 86400000 gives "1970-01-02" when the
     * zone is UTC.
     */
    private String formatHomeworkDate(long time) {
        if (time <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return format.format(date);
    }
}
