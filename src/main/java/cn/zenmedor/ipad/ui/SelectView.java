package cn.zenmedor.ipad.ui;

/**
 * Selection contract; maxNum returns -1, 0 or a previous position.
 */
public interface SelectView {

    /**
     * 展示列表（一共，选中几个了）
     */
    int selectItem();

    /**
     * 选择、取消
     */
    boolean select();

    /**
     * 多选
     */
    boolean multi();

    /**
     * 是否超过了数量限制（包括选中，取消，如果超过了，恢复原来的选中，并提示）
     * <p>
     * 没超也要记录
     *
     * @return int 为-1表示没超过，0表示取消，其他表示原来的选中位置
     */
    int maxNum();
}
