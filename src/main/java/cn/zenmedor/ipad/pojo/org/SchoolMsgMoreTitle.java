/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package cn.zenmedor.ipad.pojo.org;

import java.io.Serializable;

/**
 * 学校信息分组头上"更多"的标题。
 */
public class SchoolMsgMoreTitle implements Serializable {

    private static final long serialVersionUID = 1L;
}
