/*
 * Wraps a SchoolFunctionModules for a multi-type list adapter. getItemType returns the int given
 * at construction, meant to be TITLE or FUNCTION, and the adapter uses it to choose the row
 * layout. Any other int is returned unchanged. bottomType is a separate value that can be set, and
 * it starts at 0.
 */
package cn.zenmedor.ipad.modules.manage.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SchoolFunctionMultipleItem implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int FUNCTION = 2;

    private int itemType;
    private int bottomType = 0;
    public SchoolFunctionModules schoolFunctionModules;

    public SchoolFunctionMultipleItem(int itemType, SchoolFunctionModules schoolFunctionModules) {
        this.itemType = itemType;
        this.schoolFunctionModules = schoolFunctionModules;
    }

    public int getBottomType() {
        return bottomType;
    }

    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
