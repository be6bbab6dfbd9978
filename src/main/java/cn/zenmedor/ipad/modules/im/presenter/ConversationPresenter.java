/*
 * Loads and maintains the conversation list for a view, and also fetches pending friend and group
 * requests, chat-disable settings and user profiles. The constructor subscribes to four shared
 * event observables, update routes their notices to view callbacks, and detach removes all four
 * subscriptions, so detach must be called to stop those calls. getConversation reads the SDK's
 * local conversations and fetches the joined group list. It then drops system conversations,
 * conversations for groups the member has left, and officers that are not conversation officers,
 * and hands the rest to the view. The remaining methods each issue one SDK or HTTP request and
 * change state only in the success callback.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.im.presentation.event.FriendshipEvent;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.presentation.event.RefreshEvent;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;
import cn.zenmedor.ipad.modules.im.viewfeatures.ConversationView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConversationPresenter extends BasePresenter<ConversationView> implements Observer {
    private final String TAG = "ConversationPresenter";

    public ConversationPresenter(@NonNull ConversationView view) {
        super(view);
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
    }

    @Override
    public void detach() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        super.detach();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MessageEvent) {
            if (o instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) o;
                // Messages from a system-officer peer reach the view only when that officer is
                // also a conversation officer; messages from all other peers pass through.
                if (!SystemOfficer.isSystemOfficer(message.getConversation().getPeer()) || SystemOfficer.isConversationOfficer(message.getConversation().getPeer()))
                    mView.updateMessage((TIMMessage) o);
            }
        } else if (observable instanceof FriendshipEvent) {
            // Only ADD_REQ, READ_MSG and ADD refresh the friendship entry, and no data is passed
            // with the call.
            FriendshipEvent.NotifyCmd nc = (FriendshipEvent.NotifyCmd) o;
            switch (nc.type) {
                case ADD_REQ:
                case READ_MSG:
                case ADD:
                    mView.updateFriendshipMessage();
                    break;
            }
        } else if (observable instanceof GroupEvent) {
            LogUtil.d(this, "update GroupEvent：" + observable);
            GroupEvent.NotifyCmd nc = (GroupEvent.NotifyCmd) o;
            // UPDATE and ADD both pass group detail to updateGroupInfo; DEL passes the group id so
            // that the view removes its conversation.
            switch (nc.type) {
                case UPDATE:
                case ADD:
                    mView.updateGroupInfo((TIMGroupDetailInfo) nc.data);
                    break;
                case DEL:
                    LogUtil.d(this, "update:" + nc.type.name());
                    mView.removeConversation((String) nc.data);
                    break;
            }
        } else if (observable instanceof RefreshEvent) {
            // Any refresh notice reloads the whole list, whatever its argument.
            mView.refreshConversion();
        }
    }

    public void findDisableChat() {
        HttpParams httpParams = new HttpParams();
        // The request is scoped to the member's organisation, and NO_CACHE sends every call to the
        // server.
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        OkGo.<DataResponse<JSONObject>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_DISABLE_CHAT)).
                cacheMode(CacheMode.NO_CACHE)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<JSONObject>> response) {
                        DataResponse dataResponse = response.body();
                        // Flags are written only when the result is "success", the body has a root
                        // and the key is present; otherwise the stored values stay as they were.
                        if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                            JSONObject data = (JSONObject) dataResponse.root;
                            if (data.containsKey("disabledGroupChat")) {
                                // fastjson's getIntValue returns 0 for a null value, so a present
                                // key with a null value stores 0.
                                int disabledGroupChat = data.getIntValue("disabledGroupChat");
                                PrefUtils.putInt(BasicApplication.getContext(), "disabledGroupChat", disabledGroupChat);
                            }
                            if (data.containsKey("disabledMemberChat")) {
                                int disabledMemberChat = data.getIntValue("disabledMemberChat");
                                PrefUtils.putInt(BasicApplication.getContext(), "disabledMemberChat", disabledMemberChat);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<JSONObject>> response) {
                        // Errors get only the callback's default handling, so earlier flag values
                        // remain.
                        super.onError(response);
                    }
                });

    }

    public void getConversation() {
        // The final local list lets both group-list callbacks filter the same snapshot; a null
        // list ends the load with no view call.
        final List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        if (list == null) {
            return;
        }

        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            // If the group list cannot be fetched, null is passed, so group conversations are kept
            // unfiltered rather than all dropped.
            @Override
            public void onError(int i, String s) {
                //获取群列表失败，直接显示会话
                getConversationByRemoveGroup(list, null);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                for (TIMGroupBaseInfo timGroupBaseInfo : timGroupBaseInfos) {
                    LogUtil.d(TAG, "timGroupBaseInfo:" + timGroupBaseInfo);
                }
                getConversationByRemoveGroup(list, timGroupBaseInfos);
            }
        });
    }

    /**
     * 会话剔除用户已经被移除的群
     */
    private void getConversationByRemoveGroup(List<TIMConversation> list, List<TIMGroupBaseInfo> timGroupBaseInfos) {
        // Builds the kept list in the SDK's order. Example: with joined groups [G2], a group
        // conversation with peer G1 is skipped, while one with peer G2 is kept unless G2 is a
        // system officer that is not a conversation officer.
        List<TIMConversation> allList = new ArrayList<>();
        for (TIMConversation tc : list) {
            //过滤掉系统消息会话
            if (tc.getType() == TIMConversationType.System) continue;
            //过滤掉已经不在的群组会话
            if (tc.getType() == TIMConversationType.Group && timGroupBaseInfos != null) {
                // A linear scan of the joined groups for each group conversation, so the cost
                // grows with the number of conversations times the number of groups.
                boolean isExist = false;
                for (TIMGroupBaseInfo timGroupBaseInfo : timGroupBaseInfos) {
                    LogUtil.d(TAG, "timGroupBaseInfo:" + timGroupBaseInfo);
                    if (timGroupBaseInfo.getGroupId().equals(tc.getPeer())) {
                        LogUtil.d(TAG, "存在组:" + tc.getPeer());
                        isExist = true;
                        break;
                    }
                }
                //如果群不存在，说明被移除
                if (!isExist) {
                    LogUtil.d(TAG, "不存在组:" + tc.getPeer());
                    continue;
                }
            }
            //剔除非会话官的系统官会话
            if (SystemOfficer.isSystemOfficer(tc.getPeer()) && !SystemOfficer.isConversationOfficer(tc.getPeer())) {
                continue;
            }
            // The conversation is added before its last message is fetched, so the list holds it
            // even if that fetch fails.
            allList.add(tc);
            //获取最后一条消息更新会话
            tc.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "get message error" + s);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    // Only one message is requested, and an empty result leaves that conversation
                    // without a preview update.
                    if (timMessages.size() > 0) {
                        mView.updateMessage(timMessages.get(0));
                    }
                }
            });
        }
        // initConversation gets the filtered list once the loop ends, while the last-message
        // callbacks feed updateMessage separately, so the view must accept updates for entries
        // already in the list.
        mView.initConversation(allList);
    }

    public boolean delConversation(TIMConversationType type, String peer) {
        // Returns the SDK's result directly; local messages for the peer are deleted along with
        // the conversation.
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, peer);
    }

    public void getFriendshipLastMessage() {
        TIMFriendPendencyRequest timFriendPendencyRequest = new TIMFriendPendencyRequest();
        // Asks for up to 20 requests starting at sequence 1 with timestamp 0, but only the first
        // item and the unread count reach the view.
        timFriendPendencyRequest.setNumPerPage(20);
        timFriendPendencyRequest.setSeq(1L);
        timFriendPendencyRequest.setTimestamp(0L);
        timFriendPendencyRequest.setTimPendencyGetType(3);

        TIMFriendshipManager.getInstance().getPendencyList(timFriendPendencyRequest, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.i(TAG, "onError code" + code + " msg " + desc);
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse timFriendPendencyResponse) {
                long unreadCnt = timFriendPendencyResponse.getUnreadCnt();
                // An empty page makes no view call.
                if (timFriendPendencyResponse.getItems().size() > 0) {
                    mView.showFriendshipLastMessage(timFriendPendencyResponse.getItems().get(0), unreadCnt);
                }
            }
        });
    }

    public void getGroupManageLastMessage() {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        // One entry per page is enough because only the first is shown; the unread count comes
        // from the response meta, not from the page.
        param.setNumPerPage(1);
        param.setTimestamp(0);
        TIMGroupManager.getInstance().getGroupPendencyList(param, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "onError code" + code + " msg " + desc);
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc timGroupPendencyListGetSucc) {
                if (timGroupPendencyListGetSucc.getPendencies().size() > 0) {
                    mView.showGroupManageLastMessage(timGroupPendencyListGetSucc.getPendencies().get(0), timGroupPendencyListGetSucc.getPendencyMeta().getUnReadCount());
                }
            }
        });
    }

    public void searchFriendById(String user){
        // The id is wrapped as a one-element list; an error makes no view call, so the view hears
        // only of a successful profile fetch.
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(user), true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                mView.showUserInfo(timUserProfiles);
            }
        });
    }
}
