package cn.zenmedor.ipad.cloud.entity;

/**
 * 排序类型
 */
public enum CloudSortType {
    NAME_POSITIVE,//名称正序
    NAME_INVERTED,//名称倒序
    TIME_POSITIVE,//时间正序
    TIME_INVERTED,//时间倒序
    /**
     * Orders by lowercased file extension; see the document type comparators.
     */
    DOCUMENT_TYPE_ASC,
    DOCUMENT_TYPE_DESC
}
