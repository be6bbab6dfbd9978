// Stands in for the Hyphenate chat client (its served client does not load on this JVM and its
// cloud can't be had): the entry of the client, held in memory. The app no longer logs in to it
// itself; its account is the one the app logs in to IM with (the member's user name, which
// ChatFragment compares with senders), so it is logged in while the Tencent IM stand-in is.
package com.hyphenate.chat;

import com.tencent.imsdk.TIMManager;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return !getCurrentUser().isEmpty();
    }

    /**
     * The login user, or an empty string when nobody is logged in.
     */
    String getCurrentUser() {
        return TIMManager.getInstance().getLoginUser();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
