/*
 * Binds a list of comments to item_dynamic_comment rows. Each row shows the author, time, text,
 * reply count, like state and a pinned tag. Taps on a row's like count and more button are passed,
 * with the row's data index, to the one OnItemChildClickListener set through
 * setItemChildClickListener. Until a listener is set, those taps are ignored. The isDynamicAuthor
 * flag is only stored and returned here, for callers to read.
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
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {
    private boolean isDynamicAuthor;
    /**
     * The simple name resolves to the interface declared in this class, which hides the base
     * adapter's type of the same name.
     */
    private OnItemChildClickListener itemChildClickListener;

    public DynamicCommentAdapter(Context mContext, List<DynamicComment> data) {
        super(R.layout.item_dynamic_comment, data);
        this.mContext = mContext;
    }

    public void setDynamicAuthor(boolean dynamicAuthor) {
        isDynamicAuthor = dynamicAuthor;
    }

    public boolean isDynamicAuthor() {
        return isDynamicAuthor;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicComment item) {
        // The index is fixed when the row is bound, so it reflects the list at that moment.
        // indexOf gives the first equal comment when equal comments repeat.
        final int position = getData().indexOf(item);
        helper.getView(R.id.tv_praise_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks.
                if (itemChildClickListener != null){
                    itemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
        helper.getView(R.id.ib_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null){
                    itemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
        // The pinned tag shows only when top is exactly 1.
        helper.getView(R.id.tv_tag_top).setVisibility(item.top == 1 ? View.VISIBLE : View.GONE);
        // The time is prefixed with a middle dot, used as a separator after the author name.
        helper.setText(R.id.tv_time, "·" + DateUtil.formatDate(item.createTime))
                .setText(R.id.tv_comment_num, String.valueOf(item.commentNumber))
                .setText(R.id.tv_content, item.content);
        TextView tv_praise_num = helper.getView(R.id.tv_praise_num);
        tv_praise_num.setText(String.valueOf(item.likeNumber));
        // Only the exact string "yes" counts as liked, giving the orange icon. Any other value,
        // including null, shows the gray one, drawn left of the count.
        tv_praise_num.setCompoundDrawablesWithIntrinsicBounds("yes".equals(item.likeMark) ?
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) :
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up), null, null, null);
        tv_praise_num.setTextColor("yes".equals(item.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
        AppTextView tv_view_comment = helper.getView(R.id.tv_view_comment);
        // The "view replies" link is hidden when there are no replies. When it shows, the count
        // sits between the two fixed strings, so 3 replies puts 3 in the middle.
        tv_view_comment.setVisibility(item.commentNumber > 0 ? View.VISIBLE : View.GONE);
        tv_view_comment.setText(String.format("%s%s%s", "查看", item.commentNumber, "条评论>"));
        String authorHeadPic = "";
        String authorName = "";
        // Without a member, the avatar and name fall back to empty strings. Otherwise the avatar
        // is requested at 30dp, converted to pixels.
        if (item.member != null){
            authorName = item.member.getName();
            authorHeadPic = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        SimpleDraweeView iv_head_author = helper.getView(R.id.iv_head_author);
        iv_head_author.setImageURI(Uri.parse(authorHeadPic));
        helper.setText(R.id.tv_author_name, authorName);
    }

    /**
     * Replaces any earlier listener; passing null turns the forwarded taps off again.
     */
    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        /**
         * position is the comment's index in the adapter data at bind time, and view is the tapped
         * child, so callers tell the like and more buttons apart by its id.
         */
        void onItemChildClick(View view, int position);
    }
}
