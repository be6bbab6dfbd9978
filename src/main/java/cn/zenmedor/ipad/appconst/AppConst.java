/*
 * Static values shared across screens; most are boxed Integer and only TWO is a primitive int, so
 * the others are unboxed wherever they are used as plain numbers.
 */
package cn.zenmedor.ipad.appconst;

/**
 * 应用内通用常量
 */
public class AppConst {

    /**
     * 分页每页条数，少于它说明没有更多数据
     */
    public static final Integer PAGE_COUNT_NUM = 20;

    /**
     * 页面跳转的请求码与结果码
     */
    public static final Integer ONE = 1;
    public static final int TWO = 2;

    /**
     * 画册分类 id：素描、速写、设计、色彩
     */
    public static final Integer SKETCH = 1;
    public static final Integer QUEICK_WRITE = 2;
    public static final Integer DESIGN = 3;
    public static final Integer COLOR_SHOW = 4;
}
