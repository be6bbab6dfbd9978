/*
 * Builds the extra-menu item lists for the different menu areas by zipping parallel arrays from
 * ExtraMenuConfig into ExtraMenuItem objects. Every method follows one pattern: it walks an ID
 * array and takes the resource id and name at the same index, so item order matches the config
 * array order. Each call allocates a new mutable ArrayList, so a caller may change its result
 * without affecting later calls.
 */
package cn.zenmedor.ipad.im.entity;

import cn.zenmedor.ipad.im.config.ExtraMenuConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展菜单生产工厂
 */
public class ExtraMenuFactory {

    /**
     * 素材广场扩展菜单
     */
    @Deprecated
    public static List<ExtraMenuItem> createMaterialExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // The ID array's length drives the loop, so EXTRA_RES_SYSTEM_MATERIAL and
        // EXTRA_NAME_SYSTEM_MATERIAL must be at least as long or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_SYSTEM_MATERIAL.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_SYSTEM_MATERIAL[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_SYSTEM_MATERIAL[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_SYSTEM_MATERIAL[i];
            result.add(extraMenuItem);
        }
        return result;
    }

    /**
     * 主功能区扩展菜单
     */
    public static List<ExtraMenuItem> createMainExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // Index i ties EXTRA_ID_MAIN[i], EXTRA_RES_MAIN[i] and EXTRA_NAME_MAIN[i] into one item;
        // for example three IDs yield three items in array order.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_MAIN.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_MAIN[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_MAIN[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_MAIN[i];
            result.add(extraMenuItem);
        }
        return result;
    }

    /**
     * 开放平台扩展菜单
     */
    public static List<ExtraMenuItem> createPlatformExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // Same zipping over the PLATFORM arrays; an empty EXTRA_ID_PLATFORM gives an empty list,
        // not null.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_PLATFORM.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_PLATFORM[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_PLATFORM[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_PLATFORM[i];
            result.add(extraMenuItem);
        }
        return result;
    }

    /**
     * 校务管理入口
     */
    public static List<ExtraMenuItem> createAdministrationExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // The ADMIN arrays must stay aligned by index: an entry inserted into only one of them
        // shifts every later name or icon onto the wrong id.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_ADMIN.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_ADMIN[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_ADMIN[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_ADMIN[i];
            result.add(extraMenuItem);
        }
        return result;
    }

    /**
     * 学生校务管理入口
     */
    public static List<ExtraMenuItem> createAdministrationStudentExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // The student variant reads the separate ADMIN_STUDENT arrays, so changes to the ADMIN
        // arrays do not reach it.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_ADMIN_STUDENT.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_ADMIN_STUDENT[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_ADMIN_STUDENT[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_ADMIN_STUDENT[i];
            result.add(extraMenuItem);
        }
        return result;
    }

    /**
     * 内部指导扩展菜单
     */
    public static List<ExtraMenuItem> createInternalExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // Zips the INTERNAL id, resource and name arrays at the same index.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_INTERNAL.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_INTERNAL[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_INTERNAL[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_INTERNAL[i];
            result.add(extraMenuItem);
        }
        return result;
    }

    /**
     * 收集扩展菜单
     */
    public static List<ExtraMenuItem> createCollectExtraMenu() {
        List<ExtraMenuItem> result = new ArrayList<>();
        // Zips the COLLECT arrays; the ID array must not be longer than the RES and NAME arrays.
        for (int i = 0; i < ExtraMenuConfig.EXTRA_ID_COLLECT.length; i++) {
            ExtraMenuItem extraMenuItem = new ExtraMenuItem();
            extraMenuItem.id = ExtraMenuConfig.EXTRA_ID_COLLECT[i];
            extraMenuItem.resId = ExtraMenuConfig.EXTRA_RES_COLLECT[i];
            extraMenuItem.name = ExtraMenuConfig.EXTRA_NAME_COLLECT[i];
            result.add(extraMenuItem);
        }
        return result;
    }
}
