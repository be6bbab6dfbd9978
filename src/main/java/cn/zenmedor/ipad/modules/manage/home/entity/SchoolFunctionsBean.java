/*
 * One group of management functions: its id, icon and name, and the list of functions it holds.
 */
package cn.zenmedor.ipad.modules.manage.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 管理功能模块
 */
public class SchoolFunctionsBean implements Serializable {
    public int id;
    public String icon;
    public String name;
    public List<SchoolFunctionModules> functions;
}
