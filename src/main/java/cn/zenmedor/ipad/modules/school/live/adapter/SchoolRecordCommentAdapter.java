/*
 * Renders DynamicComment rows in item_dynamic_comment: author, time, content, reply and like
 * counts, a top tag, and a like icon coloured by likeMark. Clicks on the like count and the more
 * button are forwarded, with the item's position, to one optional OnItemChildClickListener set by
 * the caller. The more button is shown only when setDynamicAuthor(true) was called before binding.
 */
package cn.zenmedor.ipad.modules.school.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class SchoolRecordCommentAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {
    /**
     * A single receiver for both child clicks; while it is null, those clicks do nothing.
     */
    private OnItemChildClickListener itemChildClickListener;

    /**
     * 是否是动态的作者（控制更多按钮的显示）
     */
    private boolean isDynamicAuthor;

    public SchoolRecordCommentAdapter(Context context, List<DynamicComment> dataList) {
        super(R.layout.item_dynamic_comment, dataList);
        mContext = context;
    }

    public void setDynamicAuthor(boolean dynamicAuthor) {
        isDynamicAuthor = dynamicAuthor;
    }

    public boolean isDynamicAuthor() {
        return isDynamicAuthor;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicComment dynamicComment) {
        // The position is looked up with indexOf in the adapter data, so an item equal to an
        // earlier one reports the first match's index. Both click handlers below capture this
        // value.
        int position = getData().indexOf(dynamicComment);

        // 设置Item子View点击事件
        helper.getView(R.id.tv_praise_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(view, position);
                }
            }
        });

        View ib_more = helper.getView(R.id.ib_more);
        // Changing the author flag affects only rows bound afterwards; rows already on screen keep
        // their old visibility until they are rebound.
        if (isDynamicAuthor) {
            ib_more.setVisibility(View.VISIBLE);
        } else {
            /**只有动态的作者才显示更多按钮**/
            ib_more.setVisibility(View.GONE);
        }
        ib_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(view, position);
                }
            }
        });
        // Only top == 1 shows the top tag; any other value hides it.
        helper.getView(R.id.tv_tag_top).setVisibility(dynamicComment.top == 1 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_time, "·" + DateUtil.formatDate(dynamicComment.createTime))
                .setText(R.id.tv_comment_num, String.valueOf(dynamicComment.commentNumber))
                .setText(R.id.tv_content, dynamicComment.content);
        TextView textView = helper.getView(R.id.tv_praise_num);
        // likeMark must equal "yes" exactly to get the orange icon and orange text. Null or any
        // other value gives the gray icon and the subtitle colour.
        textView.setText(String.valueOf(dynamicComment.likeNumber));

        // 处理点赞
        Drawable drawable = "yes".equals(dynamicComment.likeMark) ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) : BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up);
        // 设置Drawable的位置
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        textView.setTextColor("yes".equals(dynamicComment.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));

        AppTextView tvViewComment = helper.getView(R.id.tv_view_comment);
         // The link is hidden when there are no replies; for commentNumber 3 the text reads
         // "查看3条评论>".
         tvViewComment.setVisibility(dynamicComment.commentNumber > 0 ? View.VISIBLE : View.GONE);
        tvViewComment.setText(String.format("%s%s%s", "查看", dynamicComment.commentNumber, "条评论>"));

        String authorHeadPic = "", name = "";
        if (dynamicComment.member != null) {
            name = dynamicComment.member.getName();
            // The head picture is requested at a height of 30dp in pixels; with no member, the
            // name and picture stay empty.
            authorHeadPic = ImageUrlUtils.getImageUrlWithHeight(dynamicComment.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30.0F));
        }

        SimpleDraweeView sdvAuthorHead = helper.getView(R.id.iv_head_author);
        sdvAuthorHead.setImageURI(Uri.parse(authorHeadPic));
        helper.setText(R.id.tv_author_name, name);

    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * Callback for child-view clicks; position is the index in the adapter's data list, found by
     * indexOf.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view,int position);
    }

}
