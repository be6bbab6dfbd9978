/*
 * Renders a homework notice carried in a Tencent IM custom message, and opens the homework
 * completion screen when tapped. The constructor parses the first element's JSON in two stages
 * into a homework content object. showMessage fills in class, course, date, teacher and memo from
 * its attachment, and lists cover images in a horizontal strip. A click is routed by the signed-in
 * member's roleId. Role 2 first fetches the homework from the server and opens the screen as a
 * student, roles 1 and 4 open it directly, and any other role gets a refusal toast. A parse
 * failure leaves the content null, so nothing is drawn and no click handler is installed.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomHomeWorkContent;
import cn.zenmedor.ipad.im.ui.adapter.HorizontalCoverAttachmentAdapter;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IMCustomHomeworkMessage extends IMMessage {

    /**
     * Null when the first element is not a custom element or when either parse fails.
     */
    private CustomHomeWorkContent customHomeWorkContent;

    public IMCustomHomeworkMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            TIMCustomElem custom = (TIMCustomElem) elem;
            byte[] data = custom.getData();
            String content = new String(data);
            try {
                CustomContentRoot customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
                // The root's content field is a nested JSON string that carries the homework
                // fields and cover list.
                customHomeWorkContent = JSONObject.parseObject(customContentRoot.content, CustomHomeWorkContent.class);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        View child = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_homework, null);
        // When content is missing, the inflated view is discarded and no click listener is set.
        if (customHomeWorkContent == null) {
            return;
        }

        CustomHomeWorkContent.ContentAttachmentBean contentAttachment = customHomeWorkContent.contentAttachment;
        // The attachment can be absent while covers are present. In that case only the image strip
        // is filled.
        if (contentAttachment != null) {
            TextView tvClassName = (TextView) child.findViewById(R.id.tv_class_name);
            TextView tvScheduleName = (TextView) child.findViewById(R.id.tv_schedule_name);
            TextView tvHomeworkDate = (TextView) child.findViewById(R.id.tv_homework_date);
            TextView tvMembersTeach = (TextView) child.findViewById(R.id.tv_members_teach);
            TextView tvScheduleDesc = (TextView) child.findViewById(R.id.tv_schedule_desc);

            tvClassName.setText(contentAttachment.className);
            tvScheduleName.setText(contentAttachment.courseName);
            // createTime is in epoch milliseconds; zero or a negative value shows an empty date.
            tvHomeworkDate.setText(formatHomeworkDate(contentAttachment.createTime));
            tvMembersTeach.setText(contentAttachment.teacherName);
            tvScheduleDesc.setText(contentAttachment.memo);
        }

        List<CustomCoverAttachment> coverAttachments = customHomeWorkContent.coverAttachments;
        // The recycler view is configured only when at least one cover exists.
        if (coverAttachments != null && coverAttachments.size() > 0) {

            RecyclerView recyclerView = (RecyclerView) child.findViewById(R.id.recycler_view);
            // Uses a single span with horizontal orientation, so the covers scroll sideways in one
            // row.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            HorizontalCoverAttachmentAdapter horizontalCoverAttachmentAdapter = new HorizontalCoverAttachmentAdapter(context, coverAttachments);
            recyclerView.setAdapter(horizontalCoverAttachmentAdapter);
        }
        FrameLayout viewContainer = getBubbleContainerView(holder);
        viewContainer.addView(child);

        // The listener sits on the whole bubble container and captures context, which must
        // therefore be effectively final.
        viewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToHomeworkView(context);
            }
        });
        showStatus(holder);
    }

    private void navToHomeworkView(final Context context) {
        // Does nothing when context or the parsed content is null.
        if (context != null && customHomeWorkContent != null) {
            final Member member = MemberInfo.getInstance().getMember();
            // roleId is a boxed value compared with ints below. Rejecting null here keeps those
            // comparisons from unboxing null.
            if (member == null || member.getId() == null || member.getRoleId() == null) {
                ToastUtil.showToast(context, "用户信息异常!");
                return;
            }
            // This id comes from the message itself. The student path opens the screen with the id
            // returned by the server instead.
            final int homeworkId = customHomeWorkContent.id;
            final OrgClasses orgClasses = new OrgClasses();
            // The class id comes from the attachment, or is 1 when the attachment is missing. Only
            // the student path reads orgClasses.
            if (customHomeWorkContent.contentAttachment != null) {
                orgClasses.setId(customHomeWorkContent.contentAttachment.classId);
            } else {
                orgClasses.setId(1);
            }
            if (member.getRoleId() == 2) {
                SchoolHelper schoolHelper = new SchoolHelper();
                // The request is asynchronous, so the activity starts inside the callback after
                // the response arrives.
                schoolHelper.getHomeworkByMember(member, homeworkId, new StringHeaderCallback(){
                    @Override
                    public void onSuccess(Response<String> response) {
                        Homework homework = null;
                        try {
                            // The body is expected to be a JSON object whose root member holds the
                            // homework. Any parse error leaves homework null and ends in the
                            // not-found toast.
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            homework = JSON.parseObject(jsonObject.getJSONObject("root").toJSONString(), Homework.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (homework == null) {
                            ToastUtil.showToast(context, "未查询到该条作业!");
                            return;
                        }

                        // studentSubmitted is true exactly when the fetched homework carries a
                        // student submission record. isStudent is always true on this path.
                        context.startActivity(new Intent(context, HomeworkCompletionStatusActivity.class)
                                .putExtra("homeworkId", homework.getId())
                                .putExtra("classId", orgClasses.getId())
                        .putExtra("isStudent", true)
                        .putExtra("studentSubmitted", homework.getStuHomework() != null));
                    }
                });
            } else if (member.getRoleId() == 1 || member.getRoleId() == 4) {
                // On this path a missing attachment gives class id 0, whereas the student path
                // uses 1.
                context.startActivity(new Intent(context, HomeworkCompletionStatusActivity.class)
                        .putExtra("homeworkId", homeworkId)
                        .putExtra("classId", customHomeWorkContent.contentAttachment == null ? 0 : customHomeWorkContent.contentAttachment.classId));
            } else {
                ToastUtil.showToast(context, "当前角色不能做此操作!");
            }
        }

    }

    @Override
    public String getSummary() {
        // A non-empty revoke summary takes precedence over the fixed homework label.
        if (!TextUtils.isEmpty(getRevokeSummary())){
            return getRevokeSummary();
        }
        return "作业";
    }

    /**
     * Formats with yyyy-MM-dd in the device's default time zone. For example, 86400000 gives
     * 1970-01-02 in a UTC zone.
     */
    private String formatHomeworkDate(long createTime) {
        if (createTime <= 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(createTime);
        return sdf.format(date);
    }

    /**
     * This overload draws nothing for homework messages.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }
}
