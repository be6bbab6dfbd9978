package cn.zenmedor.ipad.live.activity;

/**
 * Description: 标识推流状态枚举
 */

public enum LivePushStatus {
    // 未开始
    NOT_BEGIN,
    // 无异常
    NORMAL,
    // 推流失败
    FAILURE,
    // 停止推流
    STOP,
    // 暂停推流
    PAUSE,
    // 重连中
    RECONNECTION,
    // 系统错误
    ERROR
}
