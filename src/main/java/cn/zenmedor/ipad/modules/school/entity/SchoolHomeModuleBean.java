/*
 * A school home module entry whose getItemType gives MORE when useFor is 2 and TITLE otherwise.
 * Because useFor defaults to 1, an unset value yields TITLE.
 */
package cn.zenmedor.ipad.modules.school.entity;

import java.io.Serializable;
import java.util.List;

public class SchoolHomeModuleBean implements Serializable, EntitySchoolHome {
    /**
     * id : 7
     * name : 作品发布与推广
     * contentType : 2
     * contentList : null
     */

    public int id;
    public String name;
    public int contentType;
    public List<SchoolHomeContent> contentList;
    public int useFor = 1;


    @Override
    public int getItemType() {
        return useFor == 2 ? MultipleItemSchoolHome.MORE : MultipleItemSchoolHome.TITLE;
    }
}
