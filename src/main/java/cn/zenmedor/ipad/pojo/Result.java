/*
 * Packs a result code, which is matched against the OK, FAIL, ERROR and SERVER_CRASH constants,
 * with either a data object or a which index and a PutCourseInfo.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.timetable.model.PutCourseInfo;

/**
 * 进行网络请求时返回的结果
 */
public class Result {
	public PutCourseInfo putCourseInfo;
	public final static int OK = 9999;
	public final static int FAIL = 9998;
	public final static int ERROR = 9997;
	public final static int SERVER_CRASH = 10001;

	public int resultCode;
	public Object data;
	public int which;

	public Result(int resultCode, Object data) {
		this.resultCode = resultCode;
		this.data = data;
	}
	/**
	 * Leaves data null, so the toString of such a result prints "data: null" even when
	 * putCourseInfo is set.
	 */
	public Result(int resultCode, int which,PutCourseInfo putCourseInfo) {
		this.resultCode = resultCode;
		this.which=which;
		this.putCourseInfo=putCourseInfo;
	}

	@Override
	public String toString() {
		return "[" + "resultCode: " + resultCode + " data: " + (data == null ? "null" : data.toString()) + "]";
	}
}
