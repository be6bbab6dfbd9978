/*
 * Binds a member's posts into a RecyclerView, one row per Posts item, with the name and head
 * picture on every row taken from the Member given at construction. convert fills the shared text
 * and avatar, then by view type loads one image or a three-column grid of attachments. Taps on
 * images open a picture viewer, and taps on the like count start a like request. The like flow
 * runs addLike, which sends the request through CircleHelper; its success callback calls
 * updateLikeNumber, which toggles the post's like list and count in memory, then setLikeImage with
 * checkLike's result. The Posts objects are changed in place, so a later rebind shows the new
 * count.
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

/**
 * Shows one member's posts. Type 1 rows show a single image and type 2 rows show a grid. Name and
 * head picture always come from member. addLike sets likeMember to the logged-in user, and like
 * state is checked against whoever likeMember is at that moment.
 */
public class PersonStateAdapter extends BaseMultiItemQuickAdapter<Posts, BaseViewHolder> {
    /**
     * Author shown on every row, whatever post is bound.
     */
    private Member member;
    /**
     * Starts as member. Each like tap replaces it with the user read from the database, and if
     * none is found it becomes null, after which checkLike reports false for every row.
     */
    private Member likeMember;
    /**
     * One instance is reused for all like requests.
     */
    private CircleHelper circleHelper;
    /**
     * Assigned only for type-2 rows, and each such bind replaces it, so it holds the grid adapter
     * of the type-2 row bound most recently.
     */
    private CirclePictureAdapter circlePictureAdapter;

    public PersonStateAdapter(Context context, List<Posts> data, Member member) {
        super(data);
        this.mContext = context;
        this.member = member;
        // Until the first like tap, a row shows as liked when the author's own id is in its like
        // list.
        this.likeMember = member;
        circleHelper = new CircleHelper();
        // 1: single image, 2: image grid
        addItemType(1, R.layout.item_circle_only);
        addItemType(2, R.layout.item_circle_more);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Posts item) {
        // Any exception here, such as from a null member, skips the rest of this block but not the
        // rest of the bind.
        try {
            // Only null triggers the fallback; an empty nickname is shown as is.
            if (member.getNickName() != null) {
                helper.setText(R.id.tv_name, member.getNickName());
            } else {
                helper.setText(R.id.tv_name, member.getTrueName());
            }
            helper.setText(R.id.tv_time, "");
            // Appending "" turns the count into text; an int argument to setText would be read as
            // a string resource id.
            helper.setText(R.id.tv_like_count, item.getLikeNumber() + "");
            helper.setText(R.id.tv_comment_count, item.getCommentsnum() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty memo clears tv_content.
        if (!TextUtils.isEmpty(item.getMemo()))
            helper.setText(R.id.tv_content, item.getMemo());
        else
            helper.setText(R.id.tv_content, "");
        helper.setText(R.id.tv_time, Formatter.formatDate_yyyy_mm_dd_hh_mm_ss_millisecond(item.getCreateTime()));
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        try {
            // The avatar URL is requested at 40dp converted to pixels for this screen; a failure
            // is only logged.
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(member.getHeadPic(),
                    DensityUtil.dip2px(mContext, 40))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row type comes from the post's item type. Values other than 1 or 2 get only the
        // shared fields above and the like handling below.
        switch (helper.getItemViewType()) {
            case 1:
                SimpleDraweeView sdvImg = helper.getView(R.id.iv_img);
                // A null or empty attachment list throws here, which hides the image. The view is
                // set visible first on every bind.
                sdvImg.setVisibility(View.VISIBLE);
                try {
                    sdvImg.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAttachments().get(0)
                            .getFileRemotePath(), DensityUtil.dip2px(mContext, 200))));
                    sdvImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookImages(item.getAttachments(), 0);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    sdvImg.setVisibility(View.GONE);
                }
                break;
            case 2:
                RecyclerView rcv = helper.getView(R.id.recycler_view);
                rcv.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(mContext, 0)));
                // The layout manager and adapter are replaced on every bind, so a recycled row
                // shows this post's pictures, not another's.
                rcv.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                circlePictureAdapter = new CirclePictureAdapter(mContext, item.getAttachments());
                rcv.setAdapter(circlePictureAdapter);
                circlePictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The grid is built from the same attachment list, so the tapped grid
                        // position is also the viewer's starting index.
                        lookImages(item.getAttachments(), position);
                    }
                });
                break;
        }
        TextView likeCount = helper.getView(R.id.tv_like_count);
        // The listener captures this row's post, so a tap updates the post the row was bound with.
        likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLike((TextView) v, item);
                // Asks for a rebind as soon as addLike returns. The count and icon set in the
                // success callback go straight to the captured TextView.
                notifyItemChanged(getParentPosition(item));
            }
        });
        // The icon is selected only when likeMember's id appears in the post's like list.
        setLikeImage(likeCount, checkLike(item));
    }

    /**
     * Does nothing for a null or empty list. The cast to Serializable throws ClassCastException at
     * runtime if the list's class does not implement it.
     */
    private void lookImages(List<Attachment> attachments, int position) {
        if (attachments != null && attachments.size() > 0) {
            Intent intent = new Intent(mContext, MultiplePictureActivity.class);
            intent.putExtra("attachments", (Serializable) attachments);
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        }
    }

    /**
     * 增加点赞
     */
    private void addLike(final TextView tvLikeCount, final Posts post) {
        // Reads the logged-in user (state 1) into likeMember. If there is none, no request is sent.
        DBplayer<Member> aDao = new DBplayer<>(mContext, Member.class);
        //当前登陆用户
        likeMember = aDao.queryByState(1);
        if (likeMember == null) return;
        // Only success is handled, so a failed request changes nothing locally. updateLikeNumber
        // runs before checkLike, so the icon shows the state after the toggle.
        circleHelper.addLike(likeMember, post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                updateLikeNumber(post);
                setLikeImage(tvLikeCount, checkLike(post));
                tvLikeCount.setText(String.valueOf(post.getLikeNumber()));
            }
        });
    }


    /**
     * Toggles membership and count. If liked, every entry with likeMember's id is removed and each
     * removal subtracts one, e.g. 5 likes with one match gives 4. Otherwise likeMember is appended and
     * one is added. Needs a non-null like list and non-null ids.
     */
    private void updateLikeNumber(Posts posts) {
        List<Member> likeMemberList = posts.getLikeMembers();
        if (checkLike(posts)) {
            // Removing through the iterator avoids ConcurrentModificationException while the list
            // is being traversed.
            final Iterator<Member> iterator = likeMemberList.listIterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().intValue() == likeMember.getId().intValue()) {
                    iterator.remove();
                    posts.setLikeNumber(posts.getLikeNumber() - 1);
                }
            }
        } else {//未点赞
            // The Member object read from the database is added itself, so the next checkLike
            // finds it by id.
            likeMemberList.add(likeMember);
            posts.setLikeNumber(posts.getLikeNumber() + 1);
        }
    }

    private void setLikeImage(TextView tvLikeCount, boolean isSelected) {
        Drawable drawable;
        if (isSelected) {
            drawable = mContext.getResources().getDrawable(R.drawable.like_selected);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.like);
        }
        // setCompoundDrawables draws using the drawable's current bounds, so without these bounds
        // the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLikeCount.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Scans the whole list without stopping at the first match and returns true if any id matches.
     * A null like list or null id throws NullPointerException.
     */
    private boolean checkLike(Posts posts) {
        if (likeMember == null) return false;
        boolean isLiked = false;
        List<Member> likeList = posts.getLikeMembers();
        for (Member memberItem : likeList) {
            // intValue compares numbers. Using == on two Integer objects compares references,
            // which fails for equal values outside the boxed cache, e.g. 1000.
            if (memberItem.getId().intValue() == likeMember.getId().intValue()) {
                isLiked = true;
            }
        }
        return isLiked;
    }
}
