/*
 * Binds each group pending entry, either an application to join or an invitation, to a row.
 * Avatar, title, subtitle and remark are chosen by whether the entry is an application and whether
 * the current user is its sender or recipient. Each row first shows raw IDs, then fires SDK
 * lookups for group names and user nicknames that overwrite those IDs when they return. Because
 * rows are recycled, the item is stored as a tag on the name view and every callback checks it
 * before writing. The status button is reset and then set from the entry's handled status.
 * Accepting marks the entry handled by self and refreshes the whole list.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.GroupFuture;
import cn.zenmedor.ipad.im.entity.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;

import java.util.ArrayList;
import java.util.List;

public class GroupManageMessageAdapter extends BaseQuickAdapter<GroupFuture, BaseViewHolder> {

    public GroupManageMessageAdapter(Context context, List<GroupFuture> list) {
        super(R.layout.item_group_manage_message1, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupFuture item) {
        SimpleDraweeView ivHead = (SimpleDraweeView) helper.getView(R.id.iv_fresco_head);
        final TextView tvName = (TextView) helper.getView(R.id.tv_name);
        final TextView tvSub = (TextView) helper.getView(R.id.tv_sub);
        final TextView tvRemark = (TextView) helper.getView(R.id.tv_remark);
        final Button bt = (Button) helper.getView(R.id.bt_status);
        // Async lookups below only write to the row if it still shows this item.
        tvName.setTag(R.id.tv_name, item);

        // from and to are compared with equals against the current user's ID, so from must be
        // non-null for applications and to must be non-null for invitations.
        String from = item.getFromUser();
        String to = item.getToUser();

        // Held final so the async callbacks below can build their strings from the same resources.
        final Resources res = BasicApplication.getContext().getResources();

        if (item.getPendencyType() == TIMGroupPendencyGetType.APPLY_BY_SELF) {
            if (from.equals(UserInfo.getInstance().getId())) {
                // my application
                ivHead.setImageResource(R.drawable.icon_im_chat_head_group3);
                tvName.setText(item.getGroupId());
                //获取群详情
                ArrayList<String> groups = new ArrayList<>();
                groups.add(item.getGroupId());
                TIMGroupManager.getInstance().getGroupInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> resultList) {
                        // Each lookup asks for exactly one ID, so a result list of any other size
                        // counts as no answer and the placeholder stays.
                        if (tvName.getTag(R.id.tv_name) == item && resultList != null && resultList.size() == 1) {
                            TIMGroupDetailInfo timGroupDetailInfo = resultList.get(0);
                            // A group named G with ID 123 gets the title "G(群ID:123)".
                            tvName.setText(String.format("%s%s", timGroupDetailInfo.getGroupName(), "(群ID:" + item.getGroupId() + ")"));
                        }
                    }
                });
                tvSub.setText(String.format("%s%s", res.getString(R.string.summary_me), res.getString(R.string.summary_group_apply)));
            } else {

                // group/friend's application
                ivHead.setImageResource(R.drawable.icon_im_chat_default_head2);
                // Someone else applied, so the title shows the applicant's ID until a nickname
                // arrives, and the subtitle names the group.
                tvName.setText(from);
                //根据id获取用户资料，显示昵称
                List<String> identifies = new ArrayList<>();
                identifies.add(from);
                TIMFriendshipManager.getInstance().getUsersProfile(identifies, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> resultList) {
                        if (tvName.getTag(R.id.tv_name) == item && resultList != null && resultList.size() == 1) {
                            TIMUserProfile userProfile = resultList.get(0);
                            // An empty nickname keeps the bare ID; otherwise the title becomes,
                            // for example, "nick(u1)".
                            if (!TextUtils.isEmpty(userProfile.getNickName())) {
                                tvName.setText(String.format("%s%s", userProfile.getNickName(), "(" + from + ")"));
                            }
                        }
                    }
                });
                tvSub.setText(String.format("%s%s", res.getString(R.string.summary_group_apply), item.getGroupId()));
                //获取群详情，情况2
                ArrayList<String> groups = new ArrayList<>();
                groups.add(item.getGroupId());
                TIMGroupManager.getInstance().getGroupInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> resultList) {
                        // This second lookup writes only tvSub, but it is guarded by the tag on
                        // tvName, which is the row's single marker of which item it shows.
                        if (tvName.getTag(R.id.tv_name) == item && resultList != null && resultList.size() == 1) {
                            TIMGroupDetailInfo timGroupDetailInfo = resultList.get(0);
                            tvSub.setText(String.format("%s%s", res.getString(R.string.summary_group_apply), timGroupDetailInfo.getGroupName() + "(群ID:" + timGroupDetailInfo.getGroupId() + ")"));
                        }
                    }
                });
            }
            // Application rows show the request message only when it is non-empty; GONE also
            // removes the space it would take.
            tvRemark.setVisibility(TextUtils.isEmpty(item.getRequestMsg()) ? View.GONE : View.VISIBLE);
            tvRemark.setText(item.getRequestMsg());
        } else {
            // Every pendency that is not an application is treated as an invitation, and to
            // decides whether it was aimed at the current user.
            if (to.equals(UserInfo.getInstance().getId())) {
                // invite to me
                ivHead.setImageResource(R.drawable.icon_im_chat_head_group3);
                tvName.setText(item.getGroupId());
                //获取群详情
                ArrayList<String> groups = new ArrayList<>();
                groups.add(item.getGroupId());
                TIMGroupManager.getInstance().getGroupInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> resultList) {
                        if (tvName.getTag(R.id.tv_name) == item && resultList != null && resultList.size() == 1) {
                            TIMGroupDetailInfo timGroupDetailInfo = resultList.get(0);
                            tvName.setText(String.format("%s%s", timGroupDetailInfo.getGroupName(), "(群ID:" + item.getGroupId() + ")"));
                        }
                    }
                });
                // The three strings are joined with no separator, in the order invite, me, join.
                tvSub.setText(String.format("%s%s%s", res.getString(R.string.summary_group_invite), res.getString(R.string.summary_me), res.getString(R.string.summary_group_add)));
            } else {
                // invite to other's
                ivHead.setImageResource(R.drawable.icon_im_chat_default_head2);
                tvName.setText(to);

                List<String> identifies = new ArrayList<>();
                identifies.add(to);
                TIMFriendshipManager.getInstance().getUsersProfile(identifies, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> resultList) {
                        if (tvName.getTag(R.id.tv_name) == item && resultList != null && resultList.size() == 1) {
                            TIMUserProfile userProfile = resultList.get(0);
                            if (!TextUtils.isEmpty(userProfile.getNickName())) {
                                tvName.setText(String.format("%s%s", userProfile.getNickName(), "(" + to + ")"));
                            }
                        }
                    }
                });
                // The literal TA sits between the invite and join strings, followed by the group
                // ID.
                tvSub.setText(String.format("%sTA%s%s", res.getString(R.string.summary_group_invite), res.getString(R.string.summary_group_add), item.getGroupId()));
            }
            //显示邀请人，有昵称时显示昵称
            tvRemark.setText(String.format("%s%s", res.getString(R.string.summary_invite_person), from));
            // The remark names the inviter from from: the raw ID first, replaced by nickname(ID)
            // if the lookup returns a non-empty nickname.
            List<String> identifies = new ArrayList<>();
            identifies.add(from);
            TIMFriendshipManager.getInstance().getUsersProfile(identifies, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> resultList) {
                    if (tvName.getTag(R.id.tv_name) == item && resultList != null && resultList.size() == 1) {
                        TIMUserProfile userProfile = resultList.get(0);
                        if (!TextUtils.isEmpty(userProfile.getNickName())) {
                            tvRemark.setText(String.format("%s%s", res.getString(R.string.summary_invite_person), userProfile.getNickName() + "(" + from + ")"));
                        }
                    }
                }
            });
        }
        //根据状态处理按钮，先重置以免复用时出错
        bt.setClickable(false);
        // setOnClickListener also makes a view clickable, so clearing it here stops a recycled row
        // from keeping another item's accept handler.
        bt.setOnClickListener(null);
        // getType returns a handled-status enum, so the case labels are its constants.
        switch (item.getType()) {
            case NOT_HANDLED:
                bt.setClickable(true);
                bt.setText("同意");
                bt.setTextColor(Color.WHITE);
                bt.setBackgroundResource(R.drawable.bt_yes_background);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //同意，通过群请求
                        item.getFutureItem().accept(null, new TIMCallBack() {
                            // Only code 10013 is surfaced, as a toast saying the user is already a
                            // group member; other failures leave the button unchanged.
                            @Override
                            public void onError(int code, String data) {
                                if (code == 10013) {
                                    Toast.makeText(mContext, "已经是群成员", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // Marking the item handled by self and refreshing rebinds this row
                                // into the 已同意 case below.
                                item.setType(TIMGroupPendencyHandledStatus.HANDLED_BY_SELF);
                                GroupManageMessageAdapter.this.notifyDataSetChanged();
                            }
                        });

                    }
                });
                break;
            // Whether the entry was handled here or elsewhere, the row shows the same grey,
            // disabled 已同意 label.
            case HANDLED_BY_OTHER:
            case HANDLED_BY_SELF:
                bt.setClickable(false);
                bt.setText("已同意");
                bt.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_text_gray));
                bt.setBackgroundResource(R.drawable.bt_no_background);
                break;
            // Any other status keeps the cleared listener and non-clickable state but sets no
            // text, colour or background.
            default:
                break;
        }
    }
}
