// Stands in for the Tencent IM SDK: told when a message was revoked.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {

    void onMessageRevoked(TIMMessageLocator locator);
}
