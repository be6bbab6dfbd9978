// Stands in for the Tencent IM SDK: the group calls kept apart from TIMGroupManager.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the group to another member; only the owner may.
     */
    public void modifyGroupOwner(String groupId, String identifier, TIMCallBack callBack) {
        TIMGroupManager.getInstance().modifyGroupOwner(groupId, identifier, callBack);
    }
}
