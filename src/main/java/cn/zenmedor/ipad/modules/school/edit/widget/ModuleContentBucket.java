/*
 * Holds a single ModuleContent in a static field, so it can be read anywhere until the next set
 * call replaces it, and defines the content type codes image 1, video 2 and web 4.
 */
package cn.zenmedor.ipad.modules.school.edit.widget;

import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;

public class ModuleContentBucket {
    public static final int CONTENT_IMAGE = 1;
    public static final int CONTENT_VIDEO = 2;
    public static final int CONTENT_WEB = 4;

    private static ModuleContent moduleContent;

    public static ModuleContent getModuleContent() {
        return moduleContent;
    }

    public static void setModuleContent(ModuleContent moduleContent) {
        ModuleContentBucket.moduleContent = moduleContent;
    }
}
