package cn.zenmedor.ipad.im.config;

//输入模式
public enum InputMode {
    /**
     * NONE and DIS_ENABLE differ: only DIS_ENABLE marks the muted state.
     */
    NONE,
    TEXT,//输入文本
    VOICE,
    EMOTICON,
    EXTRA,
    DIS_ENABLE//被禁言
}
