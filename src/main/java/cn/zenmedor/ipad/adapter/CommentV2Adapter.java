/*
 * Binds comment rows that show a masked author name, the full date and time, the comment text or
 * its content fallback, the avatar and a like counter. Tapping the counter plays a shared floating
 * "+1" animation, marks the comment liked locally, redraws the row and sends the like through
 * VideoHelper for the member given at construction. When the server reports success, the returned
 * comment's like count and the checked icon are written to the tapped TextView; otherwise a toast
 * reports the failure.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Comments;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.ui.GoodView;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentV2Adapter extends BaseQuickAdapter<Comments, BaseViewHolder> {
    /**
     * The current user, passed to VideoHelper.addLike on every like request.
     */
    Member member;
    /**
     * One floating animation view, created once and shared by all rows.
     */
    GoodView mGoodView;

    public CommentV2Adapter(Context mContext, List<Comments> list, Member member) {
        super(R.layout.item_commit, list);
        this.mContext = mContext;
        this.member = member;

        mGoodView = new GoodView(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Comments item) {
        final TextView like = helper.getView(R.id.tv_name);
        try {
            if (item.getMember() != null && item.getMember().getTrueName() != null) {
                // Keeps only the first character of the true name, so a name starting with Z shows
                // as Z***. An empty name throws here, and the catch below then skips the time and
                // text.
                like.setText(item.getMember().getTrueName().charAt(0) + "***");
            } else {
                helper.setText(R.id.tv_name, "***");
            }

            helper.setText(R.id.tv_time, timeFormat(item.getCreateTime()));
            if (!TextUtils.isEmpty(item.getComment())) {
                helper.setText(R.id.tv_content, item.getComment());
            } else {
                helper.setText(R.id.tv_content, item.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SimpleDraweeView iconView = (SimpleDraweeView) helper.getView(R.id.iv_icon);
            // Without a member or a head-picture URL, the else branch is taken instead of parsing
            // a null URL.
            if (item.getMember() != null && item.getMember().getHeadPic() != null) {
                iconView.setImageURI(Uri.parse(item.getMember().getHeadPic()));
            } else {
                iconView.setImageURI(Uri.parse("file://" + R.drawable.icon_default_head));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final TextView tv = (TextView) helper.getView(R.id.tv_dura);
        tv.setText(item.getLikeTimes() + "");
        helper.addOnClickListener(R.id.tv_dura);

        // The icon follows the item's own like flag, so a recycled row shows the state of the
        // comment now bound to it.
        setLikeImage(tv, item.isLike());

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isLike()) {//未点赞
                    mGoodView.setText("+1");
                    mGoodView.show(v);
                    addLike((TextView) v, item);
                    // The flag is set before the server replies, so a second tap is refused with a
                    // toast even if this request later fails. The notify call rebinds the row with
                    // the checked icon.
                    item.setLike(true);
                    notifyItemChanged(getParentPosition(item));
                } else {//点过赞
                    ToastUtil.showToast(mContext, "已经点过赞了！");
                }
            }
        });

    }

    private void addLike(final TextView tvLikeCount, final Comments item) {
        VideoHelper.addLike(member, item, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Expects a JSON body with a result field that HttpSee checks and, on success, a
                // root object holding the updated comment.
                JSONObject jObject = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(jObject.getString("result"))) {
                    Comments comments = JSON.parseObject(jObject.getJSONObject("root").toString(), Comments.class);
                    updateLikeNumber(comments, tvLikeCount);
                    setLikeImage(tvLikeCount, true);
                } else {
                    ToastUtil.showToast(mContext, "网络不畅，点赞失败，请稍后重试！");
                }
            }
        });
    }

    private void updateLikeNumber(Comments comments, TextView view) {
        view.setText(comments.getLikeTimes() + "");
    }

    private String timeFormat(Date value) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sd.format(value);
    }

    //重置点赞图片
    private void setLikeImage(TextView tv, boolean isLike) {

        Drawable drawable;
        if (isLike) {
            drawable = mContext.getResources().getDrawable(R.drawable.good_checked);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.good);
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height before it is placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);

    }
}
