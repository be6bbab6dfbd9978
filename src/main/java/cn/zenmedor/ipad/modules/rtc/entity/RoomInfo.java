/*
 * Serializable room record from the join queries; a teacher's login requires a non-empty
 * studentList, and the student presenter puts the caller's own entry in self.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Single room
 */

public class RoomInfo implements Serializable {
    public int id;
    public String roomNo;
    public int groupId;
    public int memberId;
    public int noWords;
    public String streamMain;
    public String streamExternal;
    public String streamMix;
    public long createTime;
    public RoomUser self;

    public List<RoomUser> studentList;
}
