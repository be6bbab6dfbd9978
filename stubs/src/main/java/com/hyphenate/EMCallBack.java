// Stands in for the Hyphenate chat client: told how sending a message ended (see
// EMChatManager.sendMessage).
package com.hyphenate;

/**
 * Unlike the Hyphenate SDK's EMCallBack, this one has no onProgress method, so progress is never
 * reported.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);
}
