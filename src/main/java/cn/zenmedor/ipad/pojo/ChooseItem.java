/*
 * Serializable marker with no fields. The fixed serialVersionUID keeps its serialized form stable.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * 选中的课程项
 */
public class ChooseItem implements Serializable {

    private static final long serialVersionUID = 1L;

}
