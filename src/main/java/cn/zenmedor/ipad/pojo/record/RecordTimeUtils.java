/*
 * Times one module use through static fields shared by every caller: start stores a function id
 * and the current wall-clock time, and end hands that id, the stored start time and a fresh time
 * to RecordHelper.recordModuleTime. Only one timing exists at a time, so a second start overwrites
 * the first.
 */
package cn.zenmedor.ipad.pojo.record;

import cn.zenmedor.ipad.util.LogUtil;

public class RecordTimeUtils {
    private static long beginTime;
    private static int functionId;

    public static void start(int functionId) {
        RecordTimeUtils.functionId = functionId;
        beginTime = System.currentTimeMillis();
        LogUtil.e("RecordTimeUtils", "start functionId:" + functionId + ",beginTime:" + beginTime);
    }

    public static void end() {
        // Both values must be positive, so end does nothing before any start, or when start was
        // given an id of zero or below.
        if (beginTime > 0 && functionId > 0) {
            LogUtil.e("RecordTimeUtils", "end functionId:" + functionId + ",beginTime:" + beginTime + ",endTime:" + System.currentTimeMillis());
            RecordHelper.recordModuleTime(functionId, beginTime, System.currentTimeMillis());
        }
    }
}
