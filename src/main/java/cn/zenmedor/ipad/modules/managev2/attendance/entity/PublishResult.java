/*
 * Result of publishing attendance for a class, handed on by AttendanceSchedulePresenter.publish.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.entity;

import java.io.Serializable;

public class PublishResult implements Serializable {

  public int id;
  public int memberId;
  public int orgId;
  public int classId;
  public long createTime;
}
