/*
 * Tallies for one attendance session, with per-state counts, total, proportion, state, times and
 * class. AttendanceSchedulePresenter loads lists of these, and AttendanceDetail carries one.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

public class AttendanceRecord {

  public int id;
  public int memberId;
  public int classId;
  public int normalNum;
  public int absentNum;
  public int leaveNum;
  public int earlyNum;
  public int lateNum;
  public int notPunchNum;
  public int totalNum;
  public float proportion;
  public int state;
  public long createTime;
  public long endTime;
  public String className;
  public SimpleMember member;
}
