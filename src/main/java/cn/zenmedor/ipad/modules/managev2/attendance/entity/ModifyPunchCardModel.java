/*
 * Gson-mapped result of a member state change; AttendanceDetailPresenter reads its state. Its
 * boxed fields stay null when the JSON leaves them out.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifyPunchCardModel implements Serializable {

  @SerializedName("memberId")
  public Integer memberId;
  @SerializedName("checkAttenId")
  public Integer checkAttenId;
  @SerializedName("state")
  public Integer state;

  @SerializedName("remark")
  public String remark;
}
