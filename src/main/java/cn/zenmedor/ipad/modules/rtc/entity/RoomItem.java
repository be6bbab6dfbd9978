/*
 * Serializable room list entry that RoomListPresenter passes to its view, with a SimpleMember
 * summary.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class RoomItem implements Serializable {
    public int id;
    public int memberId;
    public int groupId;
    public String roomNo;
    public SimpleMember member;
}
