/*
 * Binds members of a comment task to rows with name and user name, plus three action buttons whose
 * visibility depends on one adapter-wide flag. When the flag is set, the detail and re-comment
 * buttons show and start-comment hides; otherwise the reverse. All three buttons are registered as
 * child clicks, so the owner's item-child click listener receives the taps and can tell them apart
 * by view id.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeachCommentMemberAdapter extends BaseQuickAdapter<OrgMember, BaseViewHolder> {

    /**
     * Shared by every row; false by default, so rows start with only the start-comment button
     * visible.
     */
    private boolean commentComplete;

    public TeachCommentMemberAdapter(List<OrgMember> data) {
        super(R.layout.item_manage_v2_teach_comment_membner, data);
        setLoadMoreView(new AppLoadMoreView());

        setOnItemClickListener((adapter, view, position) -> {
        });

        setOnItemLongClickListener((adapter, view, position) -> {
            return false;
        });

        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCommentComplete(boolean commentComplete) {
        this.commentComplete = commentComplete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMember item) {
        helper.addOnClickListener(R.id.tv_comment_detail);
        helper.addOnClickListener(R.id.tv_re_comment);
        helper.addOnClickListener(R.id.tv_start_comment);
        TextView name = helper.getView(R.id.tv_name);
        // The title line shows the real name, or the user name when the real name is empty, while
        // the line below always shows the user name.
        name.setText(TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName);
        TextView desc = helper.getView(R.id.tv_desc);
        desc.setText(item.userName);

        TextView commentDetail = helper.getView(R.id.tv_comment_detail);
        commentDetail.setVisibility(commentComplete ? View.VISIBLE : View.GONE);

        TextView reComment = helper.getView(R.id.tv_re_comment);
        reComment.setVisibility(commentComplete ? View.VISIBLE : View.GONE);

        TextView startComment = helper.getView(R.id.tv_start_comment);
        startComment.setVisibility(commentComplete ? View.GONE : View.VISIBLE);
    }
}
