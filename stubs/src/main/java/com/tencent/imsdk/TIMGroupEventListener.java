// Stands in for the Tencent IM SDK: told of every change to a group the login user is in.
package com.tencent.imsdk;

public interface TIMGroupEventListener {

    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
