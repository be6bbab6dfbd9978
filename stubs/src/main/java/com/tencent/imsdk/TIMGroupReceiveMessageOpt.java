// Stands in for the Tencent IM SDK: how a member takes the messages of a group.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
