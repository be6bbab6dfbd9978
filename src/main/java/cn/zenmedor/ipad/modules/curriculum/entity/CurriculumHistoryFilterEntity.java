/*
 * Serializable filter option built from a name. The color type, member and class references start
 * null and are filled in separately, so any of them may be absent.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.io.Serializable;

public class CurriculumHistoryFilterEntity implements Serializable {

    public CurriculumHistoryFilterEntity(String name) {
        this.name = name;
    }

    public String name;

    public CurriculumColorsTypeEntity colorsTypeEntity;

    public SimpleMember member;

    public OrgClasses orgClasses;
}
