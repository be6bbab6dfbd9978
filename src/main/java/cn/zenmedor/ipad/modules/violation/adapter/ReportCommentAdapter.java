/*
 * Fills one item_report_comment row per reported comment, showing the comment and its time, its
 * author, the member who filed the report, and three buttons: forbid, delete and ignore. All three
 * buttons call the single OnItemChildClickListener with the row's position, and the caller tells
 * them apart by the clicked view's id. The forbid button shows only when the author's roleId is 2.
 */
package cn.zenmedor.ipad.modules.violation.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.violation.entity.ReportCommentEntity;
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

public class ReportCommentAdapter extends BaseQuickAdapter<ReportCommentEntity, BaseViewHolder> {

    /**
     * Optional; while it is unset, the buttons do nothing when clicked.
     */
    private OnItemChildClickListener itemChildClickListener;

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public ReportCommentAdapter(Context mContext, List<ReportCommentEntity> data) {
        super(R.layout.item_report_comment, data);
        // mContext is the BaseQuickAdapter field used by convert for string resources and the
        // head-image loader.
        this.mContext = mContext;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReportCommentEntity item) {

        // The position comes from the data list, not the holder; indexOf matches by equals, so
        // equal entries all get the first one's index. The value is captured in the listeners at
        // bind time.
        final int position = getData().indexOf(item);
        helper.setText(R.id.tv_time, "·" + DateUtil.formatDate(item.createTime))
                .setText(R.id.tv_content, item.content);

        // The name stays empty when the comment has no member, so a recycled row does not keep the
        // previous author's name.
        String authorName = "";
        String authorHead = "";

        SimpleMember member = item.member;
        if (member != null) {
            authorName = item.member.getName();
            // The head image is requested at 30dp in pixels; for example, on a screen with density
            // 2.0 that is about 60 px.
            authorHead = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        SimpleDraweeView authorHeadView = helper.getView(R.id.iv_head_author);
      authorHeadView.setImageURI(Uri.parse(authorHead));

        helper.setText(R.id.tv_author_name, authorName);

        final TextView tvReportTime = helper.getView(R.id.tv_report_time);
        // recordMember is used without a null check, so every entry must carry a reporting member.
        tvReportTime.setText(DateUtil.formatDate(item.recordMember.modifyTime));
        final TextView tvReportName = helper.getView(R.id.tv_report_username);
        // A null or empty trueName shows the fallback label "佚名".
        tvReportName.setText(TextUtils.isEmpty(item.recordMember.trueName) ? "佚名" : item.recordMember.trueName);
        final CircleImageView cvReportHead = helper.getView(R.id.cv_report_head);
      ImageLoaderUtil.displayImage(mContext, cvReportHead, item.recordMember.headPic, ImageLoaderUtil.getHeadImageOption());

        final TextView tvFooterDelete = helper.getView(R.id.tv_footer_delete);
        tvFooterDelete.setText(mContext.getResources().getString(R.string.delete_comment));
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


        // Both branches set visibility because rows are recycled; without the else, a forbid
        // button hidden on one row would stay hidden when the row is reused.
        if (item.member == null || item.member.roleId != 2) {
            tvFooterForbid.setVisibility(View.GONE);

        } else {
            tvFooterForbid.setVisibility(View.VISIBLE);

        }


    }
}
