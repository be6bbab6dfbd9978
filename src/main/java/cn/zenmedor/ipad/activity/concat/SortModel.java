/*
 * A contact row stored as an OrmLite table keyed by account name, with display name, avatar path
 * and sort letter as string columns. The Member it came from has no column, so OrmLite neither
 * stores nor loads it. The class implements Serializable, so instances can be put into Intent
 * extras.
 */
package cn.zenmedor.ipad.activity.concat;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import cn.zenmedor.ipad.pojo.Member;

/**
 * 联系人列表的一行: 按拼音首字母分组。存在本地，聊天页按账号查名字和头像。
 */
@DatabaseTable(tableName = "SortModel")
public class SortModel implements Serializable {
    /**
     * Fixed serialization version, so serialized copies are still matched to this class after it
     * is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 账号，主键
     */
    @DatabaseField(columnName = "userName", id = true, dataType = DataType.STRING)
    private String userName;
    /**
     * Display name; StuConcatActivity puts in a placeholder when the member has none, so the
     * pinyin key always has input.
     */
    @DatabaseField(dataType = DataType.STRING)
    private String name;
    /**
     * Avatar location as the member gave it; SortAdapter turns a null value into an empty URI.
     */
    @DatabaseField(dataType = DataType.STRING)
    private String avatar_path;
    /**
     * 拼音首字母，A-Z 以外为 "#"
     */
    @DatabaseField(dataType = DataType.STRING)
    private String sortLetters;
    /**
     * 只在内存里
     */
    private Member member;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Null for rows loaded from the database, since the field has no column.
     */
    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
