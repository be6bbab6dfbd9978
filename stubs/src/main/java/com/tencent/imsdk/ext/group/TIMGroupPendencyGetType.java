// Stands in for the Tencent IM SDK: what kind of request a group pendency is.
package com.tencent.imsdk.ext.group;

public enum TIMGroupPendencyGetType {
    APPLY_BY_SELF, INVITED_BY_OTHER
}
