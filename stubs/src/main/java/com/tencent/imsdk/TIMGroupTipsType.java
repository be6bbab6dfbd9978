// Stands in for the Tencent IM SDK: what a group tips element reports.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo, DelGroup
}
