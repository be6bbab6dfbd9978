/*
 * Binds each DynamicComment into an item_dynamic_comment_child row for a RecyclerView through
 * BaseQuickAdapter. Each row shows the author's name and avatar, a time, the comment text, an
 * optional "reply to" line and a like count whose icon and colour follow likeMark. Taps on the
 * like count go to the listener registered with setItemChildClickListener, together with the
 * item's index in the data list. The listener field is read when the tap happens, so it can be set
 * before or after rows are bound.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DynamicCommentChildAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {

    /**
     * Separate from the base adapter's own listener fields; while null, taps on the like count do
     * nothing.
     */
    private OnItemChildClickListener itemChildClickListener;

    public DynamicCommentChildAdapter(Context mContext, List<DynamicComment> list) {
        super(R.layout.item_dynamic_comment_child, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicComment item) {
        // The index comes from an indexOf search over the data list, so it relies on
        // DynamicComment's equals. If two entries are equal, both rows report the first one's
        // index, and every bind costs a linear scan.
        int position = getData().indexOf(item);
        // A recycled view gets a new click listener on each bind, so the reported position belongs
        // to the item bound most recently.
        helper.getView(R.id.tv_praise_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
        helper.setText(R.id.tv_time, "·" + DateUtil.formatDate(item.createTime))
                .setText(R.id.tv_content, item.content);
        TextView tvPraiseNum = helper.getView(R.id.tv_praise_num);
        tvPraiseNum.setText(String.valueOf(item.likeNumber));
        // Only the exact, case-sensitive string "yes" selects the orange icon; any other value,
        // including null, shows the gray one. The drawable sits at the left of the text.
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds("yes".equals(item.likeMark) ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) : BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up), null, null, null);
        tvPraiseNum.setTextColor("yes".equals(item.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));

        TextView tvReplyMember = helper.getView(R.id.tv_reply_member);
        // With no commentMember the text is just the prefix, but the next line hides the view in
        // that case.
        tvReplyMember.setText(String.format("%s%s", "回复:@", item.commentMember == null ? "" : item.commentMember.getName()));
        tvReplyMember.setVisibility(item.commentMember == null ? View.GONE : View.VISIBLE);
        // Blank defaults overwrite the name and avatar when there is no member, so a recycled row
        // never keeps the previous author.
        String url = "";
        String name = "";
        if (item.member != null) {
            name = item.member.getName();
            // Requests the avatar scaled to a height of 30dp in pixels; for example, at a density
            // of 2.0 that is 60 px.
            url = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        SimpleDraweeView authorHeadView = helper.getView(R.id.iv_head_author);
        authorHeadView.setImageURI(Uri.parse(url));
        helper.setText(R.id.tv_author_name, name);
    }


    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
