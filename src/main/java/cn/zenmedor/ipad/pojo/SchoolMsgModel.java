/*
 * Wraps a SchoolMsgOrgModle as a SectionEntity row: the header constructor also stores a
 * SchoolMsgMoreTitle, while item rows leave title null.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.org.SchoolMsgMoreTitle;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SchoolMsgModel extends SectionEntity<SchoolMsgOrgModle> {
    SchoolMsgMoreTitle title;
    public SchoolMsgModel(boolean isHeader, String header,SchoolMsgMoreTitle title) {
        super(isHeader, header);
        this.title=title;
    }

    public SchoolMsgModel(SchoolMsgOrgModle t) {
        super(t);
    }
}
