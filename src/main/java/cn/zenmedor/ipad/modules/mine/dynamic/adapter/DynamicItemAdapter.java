/*
 * Binds each DynamicBean post into an item_profile_dynamic row showing the author's name and
 * avatar, time, comment and like counts, an optional text body and a nested three-column grid of
 * attachments. Clicks on the like count, the "more" icon and the avatar all go to one listener
 * with the post's index, and the caller tells them apart by the View argument. Every bind gives
 * the nested RecyclerView a fresh GridLayoutManager and DynamicAttachAdapter, plus a span lookup
 * that reads from that adapter.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicAttachmentBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DynamicItemAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Declared with DynamicCommentAdapter's listener interface rather than the one nested here, so
     * the setter accepts only that type.
     */
    private DynamicCommentAdapter.OnItemChildClickListener itemChildClickListener;

    public DynamicItemAdapter(Context mContext, List<DynamicBean> list) {
        super(R.layout.item_profile_dynamic, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        helper.setText(R.id.tv_time, "·" + DateUtil.formatDate(item.createTime))
                .setText(R.id.tv_comment_num, String.valueOf(item.commentNumber));
        TextView tvPraiseNum = helper.getView(R.id.tv_praise_num);
        ImageView iv_dynamic_more = helper.getView(R.id.iv_dynamic_more);
        // Found with indexOf on the data list, so it depends on DynamicBean's equals and scans the
        // whole list on each bind. The value is captured by all three click listeners below.
        int position = getData().indexOf(item);
        tvPraiseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
        iv_dynamic_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
        tvPraiseNum.setText(String.valueOf(item.likeNumber));
        // Only the exact string "yes" selects the orange icon and colour; null or any other value
        // shows the gray style.
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds("yes".equals(item.likeMark) ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) : BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up), null, null, null);
        tvPraiseNum.setTextColor("yes".equals(item.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
        // Blank defaults clear the name and avatar of a recycled row when the post has no member.
        String url = "";
        String name = "";
        if (item.member != null) {
            name = item.member.getName();
            url = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        SimpleDraweeView authorHeadView = helper.getView(R.id.iv_head_author);
        authorHeadView.setImageURI(Uri.parse(url));
        helper.setText(R.id.tv_author_name, name);
        authorHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(v, position);
                }
            }
        });

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.desc);
        // A null or empty desc hides the text view, so the row takes no space for it.
        tvContent.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_child);
        // Turned off so the inner grid does not join the outer list's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Receives the whole post along with its attachment list.
        DynamicAttachAdapter dynamicAttachAdapter = new DynamicAttachAdapter(mContext, item, item.attachments);
        dynamicAttachAdapter.bindToRecyclerView(recyclerView);
        // Installed after the adapter is bound, because each span query reads the attachment at
        // that position from this adapter.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                DynamicAttachmentBean dynamicAttachmentBean = dynamicAttachAdapter.getItem(position);
                // Type 1 gets 3 / 3 = 1 span, so three such items fit in a row. Every other type
                // takes all 3 spans and fills a row by itself.
                return dynamicAttachmentBean.getItemType() != 1 ? gridLayoutManager.getSpanCount() : gridLayoutManager.getSpanCount() / 3;
            }
        });
    }

    public void setItemChildClickListener(DynamicCommentAdapter.OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

}
