package cn.zenmedor.ipad.pojo;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArtType implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private List<ArtType> children;
    private String code;
    private Attachment cover;
    private int enableSecret;
    private String icon;
    private Integer id;
    private String name;
    private String secret;
    private String title;
    private boolean checked;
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
     * 层级：code 按 "." 分段的段数减一，顶层（没有 "."）为 0。
     */
    public int getLevel() {
        return TextUtils.isEmpty(code) || !code.contains(".") ? 0 : code.split("\\.").length - 1;
    }

    /**
     * 展开状态，列表展开、收起时改变。
     */
    private boolean expanded;

    /**
     * 展开时显示在下面的子类别。
     */
    private List<ArtType> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<ArtType> getSubItems() {
        return subItems;
    }

    public void addSubItem(ArtType subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    @Override
    public int getItemType() {
        return getLevel();
    }
}
