/*
 * Fills one item_report_dynamic row per reported dynamic post. Each row shows the post's time,
 * comment and like counts, its author, its text, a grid of attachments, and the member who filed
 * the report. The like count and the forbid, delete and ignore buttons all call one
 * OnItemChildClickListener with the row's position, and the caller tells them apart by the clicked
 * view. The forbid button shows only when the author's roleId is 2.
 */
package cn.zenmedor.ipad.modules.violation.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicAttachAdapter;
import cn.zenmedor.ipad.modules.violation.entity.ReportDynamicEntity;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReportDynamicItemAdapter extends BaseQuickAdapter<ReportDynamicEntity, BaseViewHolder> {

    /**
     * Optional; when null, clicks on the like count and the footer buttons are dropped.
     */
    private OnItemChildClickListener itemChildClickListener;

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public ReportDynamicItemAdapter(Context mContext, List<ReportDynamicEntity> data) {
        super(R.layout.item_report_dynamic, data);
        this.mContext = mContext;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDynamicEntity item) {
        helper.setText(R.id.tv_time, "·" + DateUtil.formatDate(item.createTime))
                .setText(R.id.tv_comment_num, String.valueOf(item.commentNumber));
        TextView tvPraiseNum = helper.getView(R.id.tv_praise_num);

        // The position is found with indexOf, so it is the first index whose entry equals this
        // item. It is captured in the click listeners for this bind.
        final int position = getData().indexOf(item);

        // Tapping the like count is reported through the same listener as the footer buttons; the
        // view id distinguishes it.
        tvPraiseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(view, position);
                }

            }
        });

        tvPraiseNum.setText(String.valueOf(item.likeNumber));

        // Calling equals on the literal means a null likeMark is treated like any value other than
        // "yes" and gets the gray icon.
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds("yes".equals(item.likeMark)
            ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) :
            BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up), null, null, null);

        // The text colour follows the same "yes" test as the icon, so the two always agree.
        tvPraiseNum.setTextColor("yes".equals(item.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1)
            : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));

        // The name stays empty when the post has no member, so a recycled row never shows the
        // previous author's name.
        String authorName = "";
        String authorHead = "";

        SimpleMember member = item.member;
        if (member != null) {
            authorName = item.member.getName();
            // The head image is requested at 30dp in pixels, for example about 60 px at density
            // 2.0.
            authorHead = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        SimpleDraweeView authorHeadView = helper.getView(R.id.iv_head_author);
      authorHeadView.setImageURI(Uri.parse(authorHead));

        helper.setText(R.id.tv_author_name, authorName);
        final TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.desc);
        // An empty or null desc hides the text view, so no blank gap is left above the
        // attachments.
        tvContent.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_child);
        // With nested scrolling off, the inner grid does not scroll on its own and moves with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        // A new layout manager and attachment adapter are built on every bind, so a recycled row
        // shows only the current item's attachments.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        final DynamicAttachAdapter dynamicAttachAdapter = new DynamicAttachAdapter(mContext, item, item.attachments);
        dynamicAttachAdapter.bindToRecyclerView(recyclerView);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = dynamicAttachAdapter.getItem(position).getItemType();
                // With 3 spans, type 1 items take 3/3 = 1 span and sit three to a row; every other
                // type takes all 3 spans and fills a row.
                return itemType == 1 ? gridLayoutManager.getSpanCount() / 3 : gridLayoutManager.getSpanCount();
            }
        });

        final TextView tvReportTime = helper.getView(R.id.tv_report_time);
        // recordMember is read without a null check, so each entry must include the reporting
        // member.
        tvReportTime.setText(DateUtil.formatDate(item.recordMember.modifyTime));

        final TextView tvReportName = helper.getView(R.id.tv_report_username);

        // When the reporter's trueName is null or empty, the fallback "佚名" is shown.
        tvReportName.setText(TextUtils.isEmpty(item.recordMember.trueName) ? "佚名" : item.recordMember.trueName);
        final CircleImageView cvReportHead = helper.getView(R.id.cv_report_head);
      ImageLoaderUtil.displayImage(mContext, cvReportHead, item.recordMember.headPic, ImageLoaderUtil.getHeadImageOption());

        final TextView tvFooterDelete = helper.getView(R.id.tv_footer_delete);
        final TextView tvFooterForbid = helper.getView(R.id.tv_footer_forbid);

        tvFooterForbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }

            }
        });

        tvFooterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }

            }
        });


        final TextView tvIgnore = helper.getView(R.id.tv_ignore);

        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }

            }
        });

        // Visibility is set in both branches because rows are recycled. The button shows only when
        // the author exists and has roleId 2.
        if (item.member == null || item.member.roleId != 2) {
            tvFooterForbid.setVisibility(View.GONE);

        } else {
            tvFooterForbid.setVisibility(View.VISIBLE);

        }


    }
}
