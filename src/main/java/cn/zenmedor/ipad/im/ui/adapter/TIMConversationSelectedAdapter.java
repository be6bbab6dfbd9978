/*
 * Binds conversations into rows for a user-selection view. Each row picks a display name and
 * avatar by conversation type, using friend data or fetched profile data for one-to-one chats. The
 * name and identifier have matches of the view's search keyword colored. A divider is hidden on
 * the last row, and a checkbox appears only when the view is in multiple mode. The keyword and
 * mode are read from the selection view on each bind, so a change shows only in rows that are
 * bound again.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.conversation.IMConversation;
import cn.zenmedor.ipad.im.ui.activity.TIMUserProfileSelectView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TIMConversationSelectedAdapter extends BaseQuickAdapter<IMConversation, BaseViewHolder> {

    private TIMUserProfileSelectView timUserProfileSelectView;

    public TIMConversationSelectedAdapter(Context mContext, @NonNull TIMUserProfileSelectView timUserProfileSelectView, @Nullable List<IMConversation> data) {
        super(R.layout.item_tim_user_profile_select, data);
        this.mContext = mContext;
        this.timUserProfileSelectView = timUserProfileSelectView;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMConversation item) {
        // The row's position comes from indexOf on the data list. The divider is hidden only for
        // the last item; with 3 items, index 2 equals max 2, so that row has no line.
        int currentIndexPosition = getData().indexOf(item);
        int maxIndexPosition = getData().size() - 1;

        helper.setVisible(R.id.view_line, (currentIndexPosition == maxIndexPosition) ? false : true);

        TextView nameTextView = helper.getView(R.id.tv_name);
        SimpleDraweeView thumbnailImageView = helper.getView(R.id.iv_fresco_head);
        String headImageUrl = "";
        // The identifier is the default name. A one-to-one chat that is neither with a friend nor
        // has a fetched profile keeps it and gets no avatar URL.
        String name = item.getIdentify();

        if (item.getConversationType() == TIMConversationType.C2C) {
            // Friends use the conversation name; otherwise a fetched profile supplies the extra
            // nickname and face URL. Both fall back to the identifier when the name is empty.
            if (FriendshipInfo.getInstance().isFriend(item.getIdentify())) {
                name = TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName();
                headImageUrl = item.getFaceUrl();
            } else if (item.isGetUsersProfile()) {
                name = TextUtils.isEmpty(item.getExtraNickName()) ? item.getIdentify() : item.getExtraNickName();
                headImageUrl = item.getExtraFaceUrl();
            }
        } else if (item.getConversationType() == TIMConversationType.Group) {
            name = TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName();
            headImageUrl = item.getFaceUrl();
        } else {
            name = TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName();
            headImageUrl = item.getFaceUrl();
        }
        // Fallback chain: the chosen name, then the identifier, then an empty string.
        nameTextView.setText(matcherSearchText(TextUtils.isEmpty(name) ? TextUtils.isEmpty(item.getIdentify()) ? "" : item.getIdentify() : name));
        helper.setText(R.id.tv_peer, matcherSearchText(item.getIdentify()));
        // An empty avatar URL falls back to the item's local avatar resource.
        if (!TextUtils.isEmpty(headImageUrl)) {
            thumbnailImageView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(headImageUrl, DensityUtil.dip2px(BasicApplication.getContext(), 45))));
        } else {
            thumbnailImageView.setImageResource(item.getAvatar());
        }

        ImageView selectView = helper.getView(R.id.select_tag);
        // Outside multiple mode the checkbox is gone, and its icon is updated only while it is
        // visible.
        selectView.setVisibility(timUserProfileSelectView.isMultiple() ? View.VISIBLE : View.GONE);
        if (selectView.getVisibility() == View.VISIBLE) {
            selectView.setImageResource(item.isSelected() ? R.drawable.im_chat_list_checkbox_selected : R.drawable.im_chat_list_checkbox);
        }

    }

    //正则表达式匹配文本
    private SpannableString matcherSearchText(String content) {
        // The keyword is read from the selection view on every call. Pattern.quote makes it
        // literal, so a character such as "." matches only itself.
        String keyword = timUserProfileSelectView.getKeyword();

        SpannableString span = new SpannableString(content);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(span);
        // Every occurrence is colored; with keyword "ab" in "abcab", spans cover 0–2 and 3–5.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_item_pressed_new)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
