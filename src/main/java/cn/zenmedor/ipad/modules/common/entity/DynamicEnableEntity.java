package cn.zenmedor.ipad.modules.common.entity;

import java.io.Serializable;

/**
 * Description：首页订阅动态中的是否允许摄影或无知接口中的数据model
 */
public class DynamicEnableEntity implements Serializable {


    /**
     * memberDynamic : 0
     * orgDynamic : 0
     */

    public String memberDynamic;//摄影开关 0-允许 1-不允许
    /**
     * Both switches arrive as strings, so compare with "0", not as integers.
     */
    public String orgDynamic;//机构动态开关 0-允许 1-不允许
}
