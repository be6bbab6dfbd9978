package cn.zenmedor.ipad.im.ui.activity;

/**
 * 用户资料搜索选择列表
 */
public interface TIMUserProfileSelectView {
    /**
     * 获取搜索关键词
     */
    String getKeyword();

    /**
     * 查询单个还是查询多个
     */
    boolean isMultiple();

}
