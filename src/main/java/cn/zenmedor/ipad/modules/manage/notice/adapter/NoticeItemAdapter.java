/*
 * Binds each NoticeBean into a list row: author avatar and name, formatted time, text, a target
 * label, and a nested grid of its attachments. The label's icon, colour and text depend on the
 * notice type. Each bind builds a fresh GridLayoutManager and NoticeAttachItemAdapter for the
 * row's child RecyclerView. A span lookup places image attachments three to a row, while every
 * other kind takes a full row. Clicks on the more button go to the optional
 * OnItemChildClickListener with the notice's list position.
 */
package cn.zenmedor.ipad.modules.manage.notice.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeMultiItem;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NoticeItemAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    private OnItemChildClickListener itemChildClickListener;

    public NoticeItemAdapter(Context mContext, List<NoticeBean> data) {
        super(R.layout.item_manage_notice, data);
        // mContext is the inherited field that supplies drawables below and the context for the
        // child adapter and grid.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_time, "· " + DateUtil.formatDate(item.createTime));
        View mIbMore = helper.getView(R.id.ib_more);
        // The more button is always hidden on bind, so its click listener fires only if something
        // else makes the button visible.
        mIbMore.setVisibility(View.GONE);
        // Without a member, both values stay empty, giving a blank name and an avatar URI parsed
        // from "".
        String avatarUrl = "";
        String name = "";
        if (item.member != null) {
            name = item.member.getName();
            // The avatar is requested at the pixel height of 30 dp, matching its small row size.
            avatarUrl = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        // indexOf relies on equals, which NoticeBean does not override, so this is the index of
        // this exact object. It is captured at bind time for the click listener.
        final int currentPosition = getData().indexOf(item);
        mIbMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, currentPosition);
                }
            }
        });
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_head_author);
        simpleDraweeView.setImageURI(Uri.parse(avatarUrl));
        helper.setText(R.id.tv_author_name, name);

        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.content);
        // Null or empty content hides the text view, so no blank gap is left in the row.
        textView.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);

        TextView targetView = helper.getView(R.id.tv_target);
        targetView.setCompoundDrawablesWithIntrinsicBounds(item.type == 1 ? mContext.getDrawable(R.drawable.icon_horn_orange) :
                mContext.getDrawable(R.drawable.icon_classs_gray), null, null, null);
        targetView.setTextColor(item.type == 1 ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange3) :
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
        // Type 1 marks a school-level notice, split by root: root 1 gives "全校通知" and any other
        // root gives "教师通知". Every other type shows the class name.
        String classOrSchool = item.type == 1 ? (item.root == 1 ? "全校通知" : "教师通知") : item.className;
        targetView.setText(classOrSchool);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_child);
        // Nested scrolling is off so the child grid moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        NoticeAttachItemAdapter noticeAttachItemAdapter = new NoticeAttachItemAdapter(mContext, item.id, item.noticeAttachments);
        noticeAttachItemAdapter.bindToRecyclerView(recyclerView);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                NoticeAttachmentBean attachmentBean = noticeAttachItemAdapter.getItem(position);
                // With a span count of 3, an image takes 3 / 3 = 1 span, so three fit on a row. A
                // video, file or link takes all 3 spans and fills its own row.
                if (attachmentBean.getItemType() == NoticeMultiItem.IMAGE) {
                    return gridLayoutManager.getSpanCount() / 3;
                } else {
                    return gridLayoutManager.getSpanCount();
                }

            }
        });
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }
}
