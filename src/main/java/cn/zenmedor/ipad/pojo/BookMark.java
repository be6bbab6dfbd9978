/*
 * ORMLite maps each annotated field to a column of the BookMark table. Rows are rebuilt through
 * the no-argument constructor Java supplies here, since the class declares no constructor.
 */
package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * 书签：书的本地页图片与页码，存入 BookMark 表。
 */
@DatabaseTable(tableName = "BookMark")
public class BookMark implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ORMLite assigns this id on insert, so a new record leaves it at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int pos;
    @DatabaseField
    private String url;
    @DatabaseField
    private String name;
    @DatabaseField
    private String urls;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
