/*
 * ORMLite-mapped row for the Organization table, holding an id, a license path, a name and an
 * integer type.
 */
package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "Organization")
public class Organization implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id = true makes this the primary key supplied by the caller rather than generated by the
     * database, so it is set before saving, and two objects with the same id address the same row.
     */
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

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
