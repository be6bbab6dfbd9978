/*
 * Adapts menu data to the adapter library's SectionEntity, which tells header rows apart from
 * content rows.
 */
package cn.zenmedor.ipad.pojo;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 学校左侧菜单的分组列表项：分组头（名称、id、图标、序号）或一个菜单功能。
 */
public class SchoolLeftMenuModels extends SectionEntity<SchoolLeftMenuBean> {

    private Integer id;
    private String icon;
    private int position;

    /**
     * Header row constructor. Position is set only here, so rows built from a bean keep position
     * 0.
     */
    public SchoolLeftMenuModels(boolean isHeader, String header, Integer id, String icon, int position) {
        super(isHeader, header);
        this.id = id;
        this.icon = icon;
        this.position = position;
    }

    public SchoolLeftMenuModels(SchoolLeftMenuBean t) {
        super(t);
        // A null bean leaves id and icon null instead of failing.
        if (t != null) {
            this.id = t.getId();
            this.icon = t.getIcon();
        }
    }

    public Integer getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }
}
