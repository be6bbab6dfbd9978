/*
 * Body of the attendance detail response: the session summary in checkAtten, a totalNum, and the
 * opcs member entries.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.entity;

import java.io.Serializable;
import java.util.List;

public class AttendanceDetail implements Serializable {

  public AttendanceRecord checkAtten;
  public int totalNum;
  public List<AttendanceMember> opcs;
}
