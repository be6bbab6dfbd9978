/*
 * Renders circle posts in two layouts: type 1 shows a single image, type 2 a three-column grid of
 * attachments through a nested CirclePictureAdapter. Each row shows author, content, time and like
 * count. Tapping an image opens MultiplePictureActivity at that index. Tapping the like count
 * re-reads the logged-in member and sends the like through CircleHelper. On success it toggles the
 * member in the post's like list, adjusts the count and swaps the like drawable. The member field
 * is shared by addLike, updateLikeNumber and checkLike.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.MultiplePictureActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.CircleHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class CircleAdapter extends BaseMultiItemQuickAdapter<Posts, BaseViewHolder> {

    private CirclePictureAdapter circlePictureAdapter;
    private CircleHelper circleHelper;
    /**
     * The member whose local record has state 1, read at construction and again on every like tap.
     * Null sends a like tap to the login screen.
     */
    private Member member;

    public CircleAdapter(Context context, List<Posts> data) {
        super(data);
        this.mContext = context;
        // Each Posts item's type picks the layout: 1 for a single image, 2 for several.
        addItemType(1, R.layout.item_circle_only);
        addItemType(2, R.layout.item_circle_more);
        circleHelper = new CircleHelper();
        member = new DBplayer<>(mContext, Member.class).queryByState(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Posts item) {
        // A missing author throws before any of these texts is set. Name and counts then keep the
        // recycled row's values; tv_time is overwritten below regardless.
        try {
            helper.setText(R.id.tv_name, item.getAuthor().getNickName())
                    .setText(R.id.tv_time, "")
                    .setText(R.id.tv_like_count, "" + item.getLikeNumber())
                    .setText(R.id.tv_comment_count, "" + item.getCommentsnum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(item.getMemo())) {
            helper.setText(R.id.tv_content, item.getMemo());
        } else {
            helper.setText(R.id.tv_content, "");
        }
        helper.setText(R.id.tv_time, Formatter.formatDate_yyyy_mm_dd_hh_mm_ss_millisecond(item.getCreateTime()));
        final SimpleDraweeView iconView = helper.getView(R.id.iv_icon);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        try {
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAuthor().getHeadPic(), DensityUtil.dip2px(mContext, 40)));
            iconView.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (helper.getItemViewType()) {
            case 1:
                final SimpleDraweeView ivImg = helper.getView(R.id.iv_img);
                ivImg.setVisibility(View.VISIBLE);
                try {
                    // A null or empty attachment list makes this throw, and the image view is
                    // hidden instead.
                    Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachments().get(0).getFileRemotePath(), DensityUtil.dip2px(mContext, 200)));
                    ivImg.setImageURI(uri);
                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookImages(item.getAttachments(), 0);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ivImg.setVisibility(View.GONE);
                }
                break;
            case 2:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(mContext, 0)));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                // A fresh nested adapter is built on each bind. The field keeps only the last one
                // built.
                circlePictureAdapter = new CirclePictureAdapter(mContext, item.getAttachments());
                recyclerView.setAdapter(circlePictureAdapter);
                circlePictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The grid position is passed straight through as the viewer's starting
                        // index.
                        lookImages(item.getAttachments(), position);
                    }
                });
                break;
        }
        final TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLike(tvLikeCount, item);
                // The row is rebound right after the request is sent, before the server answers.
                // The success callback updates the count and icon again.
                notifyItemChanged(getParentPosition(item));
            }
        });
        setLikeImage(tvLikeCount, checkLike(item));
    }

    private void lookImages(List<Attachment> attachmentList, int currentPosition) {
        // A null or empty attachment list opens nothing.
        if (attachmentList == null || attachmentList.size() <= 0) return;
        Intent intent = new Intent(mContext, MultiplePictureActivity.class);
        // The list is cast to Serializable, so its concrete type must be serializable to be stored
        // as an extra.
        intent.putExtra("attachments", (Serializable) attachmentList);
        intent.putExtra("position", currentPosition);
        mContext.startActivity(intent);
    }

    private void addLike(final TextView tvLikeCount, final Posts post) {
        // Re-reading here picks up a login made after the adapter was created. With no member, the
        // login screen opens and no request is sent.
        member = new DBplayer<>(mContext, Member.class).queryByState(1);
        if (member == null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            mContext.startActivity(intent);
            return;
        }
        circleHelper.addLike(member, post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // updateLikeNumber runs before checkLike, so the icon and text show the toggled
                // state.
                updateLikeNumber(post);
                setLikeImage(tvLikeCount, checkLike(post));
                tvLikeCount.setText(String.valueOf(checkLike(post) ? post.getLikeNumber() : post.getLikeNumber()));
            }
        });
    }

    private void updateLikeNumber(Posts post) {
        List<Member> likeMembers = post.getLikeMembers();
        // Toggle example: a post with 5 likes whose list holds the member drops to 4, and the
        // member is removed. Otherwise the member is added and the count becomes 6. Each list
        // entry with the member's id is removed and subtracts one.
        if (checkLike(post)) {//已经点赞了就从点赞用户列表删除自己，并且点赞数-1
            Iterator<Member> iterator = likeMembers.listIterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().intValue() == member.getId().intValue()) {
                    iterator.remove();
                    post.setLikeNumber(post.getLikeNumber() - 1);
                }
            }
        } else {//没有点赞，就添加自己，并且点赞数量+1
            likeMembers.add(member);
            post.setLikeNumber(post.getLikeNumber() + 1);
        }
    }

    private void setLikeImage(final TextView tvLikeCount, boolean isLike) {
        Drawable drawable = mContext.getResources().getDrawable(isLike ? R.drawable.like_selected : R.drawable.like);
        // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLikeCount.setCompoundDrawables(null, null, drawable, null);
    }

    private boolean checkLike(Posts post) {
        // With no logged-in member, no post counts as liked. Ids are compared by intValue, not by
        // object identity.
        if (member == null) return false;
        boolean isLike = false;
        List<Member> likeMembers = post.getLikeMembers();
        for (Member member : likeMembers) {
            if (member.getId().intValue() == this.member.getId().intValue()) {
                isLike = true;
            }
        }
        return isLike;
    }
}
