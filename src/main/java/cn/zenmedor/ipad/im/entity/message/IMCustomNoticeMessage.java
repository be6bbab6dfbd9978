/*
 * Turns an IM message carrying a JSON notice payload into a chat card with a type label, title,
 * memo and a horizontal strip of cover images. The constructor decodes the payload into
 * customNormalContent and copies its typeCode, which getSummary maps to the label shown both on
 * the card and as the summary. A click on the card opens NoticeListActivity without passing any
 * notice data. assembleNoticeUrl builds a relative notice-list URL from the current member and
 * typeCode.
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
import cn.zenmedor.ipad.im.entity.custom.CustomNoticeContent;
import cn.zenmedor.ipad.im.ui.adapter.HorizontalCoverAttachmentAdapter;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class IMCustomNoticeMessage extends IMMessage {

    /**
     * Decoded notice payload, or null when decoding fails. It is exposed through
     * getCustomNormalContent.
     */
    private CustomNoticeContent customNormalContent;

    public IMCustomNoticeMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem == null) {
            return;
        }
        if (elem instanceof TIMCustomElem) {
            //获取当前自定义消息的data数据
            byte[] data = ((TIMCustomElem) elem).getData();
            //将data转换成字符串
            String str = new String(data);
            try {
                customNormalContent = JSONObject.parseObject(JSONObject.parseObject(str, CustomContentRoot.class).content, CustomNoticeContent.class);
                // If parsing throws or yields null, this field access throws too and is caught, so
                // typeCode stays 0 and getSummary falls back to the generic label.
                typeCode = customNormalContent.typeCode;
                LogUtil.d(this, "IMCustomNoticeMessage:" + str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            //显示消息并返回
            return;
        }
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_notice, null);
        if (customNormalContent == null) {
            return;
        }
        CustomNoticeContent.ContentAttachmentBean contentAttachment = customNormalContent.contentAttachment;
        if (contentAttachment != null) {
            TextView tvType = view.findViewById(R.id.tv_notice_type);
            TextView tvTitle = view.findViewById(R.id.tv_notice_title);
            TextView tvContent = view.findViewById(R.id.tv_notice_content);
            // The type text comes from getSummary, so it follows the typeCode mapping below.
            tvType.setText(getSummary());
            tvTitle.setText(contentAttachment.title);
            tvContent.setText(contentAttachment.memo);
        }
        List<CustomCoverAttachment> coverAttachments = customNormalContent.coverAttachments;
        // Covers are shown in a one-row horizontal staggered grid. A null or empty list leaves the
        // RecyclerView without an adapter.
        if (coverAttachments != null && coverAttachments.size() > 0) {
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            HorizontalCoverAttachmentAdapter adapter = new HorizontalCoverAttachmentAdapter(context, coverAttachments);
            recyclerView.setAdapter(adapter);
        }
        FrameLayout frameLayout = getBubbleContainerView(viewHolder);
        frameLayout.addView(view);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToNoticeView(context);
            }
        });
        showStatus(viewHolder);
    }

    /**
     * 点击跳转通告列表页
     */
    private void navToNoticeView(Context context) {
        if (context == null) {
            return;
        }
        // Opens the notice list only; no notice id or message is handed over.
        context.startActivity(new Intent(context, NoticeListActivity.class));
    }

    /**
     * With no member, the bare path ending in '?' is returned. A null id, orgId or roleId becomes
     * 1, and root is 1 only for typeCode 25. For example, member 7, orgId null, roleId 3, classId
     * 12 and typeCode 25 give
     * ...AnnunciateList.html?memberId=7&orgId=1&roleId=3&classId=12&root=1&type=1.
     */
    private String assembleNoticeUrl(int classId) {
        String url = "/SchoolManage/SchoolHomePage/AnnunciateList.html?";
        Member member = MemberInfo.getInstance().getMember();
        if (member == null) {
            return url;
        }
        url += member.getId() == null ? "memberId=1" : "memberId=" + member.getId();
        url += member.getOrgId() == null ? "&orgId=1" : "&orgId=" + member.getOrgId();
        url += member.getRoleId() == null ? "&roleId=1" : "&roleId=" + member.getRoleId();
        url += "&classId=" + classId;
        url += "&root=" + (typeCode == 25 ? 1 : 0);
        url += "&type=1";
        return url;
    }

    /**
     * Defaults to 0 and is set only from the decoded payload in the constructor.
     */
    private int typeCode;

    @Override
    public String getSummary() {
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        // Codes 25, 26 and 27 map to the campus, teacher and class notice labels, and 20 maps to
        // the system label. Any other code, including the default 0, gets the generic notice
        // label.
        switch (typeCode) {
            case 25:
                return "校园通告";
            case 26:
                return "老师通告";
            case 27:
                return "班级通告";
            case 20:
                return "系统消息";
            default:
                return "通告";
        }
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    /**
     * May return null when the payload could not be decoded.
     */
    public CustomNoticeContent getCustomNormalContent() {
        return customNormalContent;
    }

    @Override
    public void save() {

    }
}
