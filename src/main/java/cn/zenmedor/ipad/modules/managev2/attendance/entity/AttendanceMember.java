/*
 * Serializable holder for one member's entry in an attendance session: its state, remark, edit
 * flag and update time, the member, and an id-only CheckAttenBean.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class AttendanceMember implements Serializable {

  public int memberId;
  public int checkAttenId;
  public boolean isEdited;
  public String remark;
  public CheckAttenBean checkAtten;
  public int state;
  public long updateTime;
  public SimpleMember member;

  public static class CheckAttenBean implements Serializable {
    public int id;
  }
}
