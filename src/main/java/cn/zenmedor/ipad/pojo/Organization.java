package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "Organization")
public class Organization implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String licensePath;
    @DatabaseField
    private String name;
    @DatabaseField
    private Integer type;

    public Integer getId() {
        return id;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }
}
