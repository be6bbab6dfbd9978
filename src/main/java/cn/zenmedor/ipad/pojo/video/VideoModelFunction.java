/*
 * Serializable set of three string fields, one per feature named beside it; nothing here reads or
 * parses their values.
 */
package cn.zenmedor.ipad.pojo.video;

import java.io.Serializable;

public class VideoModelFunction implements Serializable {
	public String hhlLive;//火画轮直播
	public String orgLive;//学校直播
	public String orgSignUp;//名词报名
}
