/*
 * Binds teaching comment tasks to rows showing the title, creator and creation date, and the
 * counts of members not yet commented and already commented.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeachCommentAdapter extends BaseQuickAdapter<TeachComment, BaseViewHolder> {

    public TeachCommentAdapter(List<TeachComment> data) {
        super(R.layout.item_manage_v2_teach_comment, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachComment item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.title);
        TextView desc = helper.getView(R.id.tv_desc);
        // The creator is the member's real name, or the user name when that is empty, or empty
        // text when no member is attached; the line reads "<creator> created at <yyyy-mm-dd>".
        desc.setText(String.format("%s 创建于 %s", item.member != null ? (TextUtils.isEmpty(item.member.trueName) ? item.member.userName : item.member.trueName) : "", Formatter.formatDate_yyyy_mm_dd(item.createTime)));
        TextView notCommentNumber = helper.getView(R.id.tv_not_comment_number);
        // Both counts come straight from the item rather than being computed from a member list.
        notCommentNumber.setText(String.valueOf(item.noCommentNum));
        TextView hadCommentNumber = helper.getView(R.id.tv_had_comment_number);
        hadCommentNumber.setText(String.valueOf(item.commentNum));
    }
}
