/*
 * A node in a category tree shown in an expandable list. children holds nested categories as plain
 * data and is separate from the sub-items kept by AbstractExpandableItem. Only addSubItem sets the
 * depth that getItemType returns.
 */
package cn.zenmedor.ipad.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ArtType extends AbstractExpandableItem<ArtType> implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private List<ArtType> children;
    private String code;
    private Attachment cover;
    private int enableSecret;
    private String icon;
    /**
     * Boxed, so a missing id stays null instead of 0. Unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer id;
    private String name;
    private String secret;
    private String title;
    /**
     * Not transient, so the checked state is serialized along with the data.
     */
    private boolean checked;
    /**
     * Boxed like id, so an absent sort value is null rather than 0.
     */
    private Integer sort;

    public List<ArtType> getChildren() {
        return children;
    }

    public void setChildren(List<ArtType> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Attachment getCover() {
        return cover;
    }

    public void setCover(Attachment cover) {
        this.cover = cover;
    }

    public int getEnableSecret() {
        return enableSecret;
    }

    public void setEnableSecret(int enableSecret) {
        this.enableSecret = enableSecret;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * 层级：顶层为 0，作为子类别加到上一层下面时比上一层多 1（可展开列表按它选行的样子）。
     */
    private int level;

    public int getLevel() {
        return level;
    }

    @Override
    public void addSubItem(ArtType subItem) {
        // The depth is copied when the node is added, so a tree must be built top-down. If
        // children are added to B at level 0 and B is then added under A, B becomes 1 but its
        // children stay at 1 instead of 2.
        subItem.level = level + 1;
        super.addSubItem(subItem);
    }

    @Override
    public int getItemType() {
        // The item type is the depth itself, so types 0, 1 and 2 match the top, second and third
        // levels.
        return level;
    }
}
