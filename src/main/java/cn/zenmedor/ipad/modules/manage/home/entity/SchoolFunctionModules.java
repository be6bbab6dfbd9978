/*
 * Serializable data holder for one function or group title, whose public fields are filled
 * directly. The three-argument constructor leaves type and url null.
 */
package cn.zenmedor.ipad.modules.manage.home.entity;

import java.io.Serializable;

/**
 * 管理首页的一个功能（或功能组的标题）。type 的第一位决定打开方式：'1' 原生界面（按 id），
 * '2' 网页 url（第二位为 '1' 时横屏）
 */
public class SchoolFunctionModules implements Serializable {
    public int id;
    public String name;
    public String icon;
    public String type;
    public String url;

    public SchoolFunctionModules() {
    }

    public SchoolFunctionModules(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
