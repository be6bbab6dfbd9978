/*
 * Wraps the IM SDK's friendship manager so screens can look up user profiles, send and remove
 * friend requests, accept a request, and list pending requests or mark them read. Each constructor
 * fills only the views its screen needs and leaves the rest null. Every callback checks its view
 * for null first, so a call whose view was not supplied still reaches the SDK, but its result is
 * dropped. All results arrive asynchronously through SDK callbacks; the methods return at once and
 * hold no state besides the views.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendInfoView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendshipManageView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendshipMessageView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.Collections;
import java.util.List;

/**
 * 好友关系：查用户资料、加好友、删好友、好友申请（未决）消息。
 * 各个 view 只在用到它的构造里传入，其余为 null
 */
public class FriendshipManagerPresenter {
    /**
     * 一次取的好友申请条数
     */
    private static final int PENDENCY_PAGE_SIZE = 20;
    /**
     * 收到的和发出的好友申请都取
     */
    private static final int PENDENCY_BOTH = 3;

    /**
     * Filled by the first and third constructors; only searchFriendById reports to it.
     */
    private FriendInfoView friendInfoView;
    /**
     * Filled only by the third constructor; addFriend and delFriend report to it.
     */
    private FriendshipManageView friendshipManageView;
    /**
     * Filled only by the second constructor; only getFriendshipMessage reports to it.
     */
    private FriendshipMessageView friendshipMessageView;

    public FriendshipManagerPresenter(FriendInfoView friendInfoView) {
        this.friendInfoView = friendInfoView;
    }

    public FriendshipManagerPresenter(FriendshipMessageView friendshipMessageView) {
        this.friendshipMessageView = friendshipMessageView;
    }

    public FriendshipManagerPresenter(FriendshipManageView friendshipManageView, FriendInfoView friendInfoView) {
        this.friendshipManageView = friendshipManageView;
        this.friendInfoView = friendInfoView;
    }

    /**
     * 按账号查用户资料
     */
    public void searchFriendById(String identify) {
        // The single account is wrapped in a one-element list, so showUserInfo receives a list
        // rather than one profile. Any SDK error becomes searchFriendFail, without the code or
        // description.
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                if (friendInfoView != null) friendInfoView.searchFriendFail();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                if (friendInfoView != null) friendInfoView.showUserInfo(profiles);
            }
        });
    }

    /**
     * 申请加好友，结果文字交给 onAddFriend
     */
    public void addFriend(String identify, String remark, String group, String words) {
        // The greeting, remark and friend group all travel on one request and are passed to the
        // SDK as given, including null or empty strings.
        TIMFriendRequest request = new TIMFriendRequest(identify);
        request.setAddWording(words);
        request.setRemark(remark);
        request.setFriendGroup(group);
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                if (friendshipManageView != null) friendshipManageView.onAddFriend("添加好友失败");
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                // onSuccess can still carry a refusal. A result code of 0 shows the fixed
                // sent-request text, and any other code shows the SDK's own resultInfo text
                // instead.
                if (friendshipManageView != null)
                    friendshipManageView.onAddFriend(result.getResultCode() == 0 ? "已发送好友申请" : result.getResultInfo());
            }
        });
    }

    /**
     * 删除好友，结果文字交给 onDelFriend
     */
    public void delFriend(String identify) {
        TIMFriendshipManager.getInstance().deleteFriends(Collections.singletonList(identify), 0, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                if (friendshipManageView != null) friendshipManageView.onDelFriend("删除好友失败");
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                // Any success shows the deleted text; the per-friend result list is not inspected,
                // so codes inside it are never reported.
                if (friendshipManageView != null) friendshipManageView.onDelFriend("已删除好友");
            }
        });
    }

    /**
     * 同意别人的好友申请（并加对方为好友）
     */
    public static void acceptFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        // Static and view-free: the caller supplies its own callback, so this works without any
        // presenter instance.
        TIMFriendResponse response = new TIMFriendResponse();
        response.setIdentifier(identify);
        response.setResponseType(TIMFriendResponse.TIM_FRIEND_RESPONSE_AGREE_AND_ADD);
        TIMFriendshipManager.getInstance().doResponse(response, callBack);
    }

    /**
     * 好友申请列表
     */
    public void getFriendshipMessage() {
        TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();
        // At most 20 items come back per call, and this method has no way to ask for a later page.
        request.setNumPerPage(PENDENCY_PAGE_SIZE);
        request.setTimPendencyGetType(PENDENCY_BOTH);
        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            // Errors are swallowed, so the message view gets no call at all when the fetch fails.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse response) {
                if (friendshipMessageView != null) friendshipMessageView.onGetFriendshipMessage(response.getItems());
            }
        });
    }

    /**
     * 把 timestamp 及以前的好友申请设为已读
     */
    public void readFriendshipMessage(long timestamp) {
        // The timestamp is reported to the SDK, but both outcomes are ignored, so callers get no
        // confirmation that the read mark was stored.
        TIMFriendshipManager.getInstance().pendencyReport(timestamp, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
