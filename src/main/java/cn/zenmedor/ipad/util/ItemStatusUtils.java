/*
 * Keeps at most one Syllabus checked: selecting one unchecks the previous one, and clearing
 * unchecks the current one and forgets it.
 */
package cn.zenmedor.ipad.util;

import cn.zenmedor.ipad.pojo.Syllabus;

public class ItemStatusUtils {
    private static Syllabus syllabus;

    public static void setSyllabusCheck(Syllabus s) {
        if (syllabus != null) {
            syllabus.setChecked(false);
            syllabus = null;
        }
        syllabus = s;
        syllabus.setChecked(true);
    }

    public static void clearSyllabusCheck() {
        if (syllabus != null) {
            syllabus.setChecked(false);
            syllabus = null;
        }
    }
}
