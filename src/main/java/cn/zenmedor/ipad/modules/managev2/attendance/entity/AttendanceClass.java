/*
 * Serializable holder for one class: id, name, teacher id and name, student count and a state.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.entity;

import java.io.Serializable;

public class AttendanceClass implements Serializable {

  public int id;
  public String className;
  public int teacherId;
  public String headteacher;
  public int stuNum;
  public int state;
}
