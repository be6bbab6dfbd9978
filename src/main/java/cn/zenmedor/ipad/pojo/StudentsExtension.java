/*
 * ORMLite-mapped row of the StudentsExtension table, holding only an id and an orgId.
 */
package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "StudentsExtension")
public class StudentsExtension implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Setting id = true makes this column the table's primary key. INTEGER_OBJ maps the boxed
     * Integer, so a null value can be represented.
     */
    @DatabaseField(columnName = "id", id = true, dataType = DataType.INTEGER_OBJ)
    private Integer id;                // q 主键Id
    /**
     * Without a columnName, ORMLite names this column after the field, orgId.
     */
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    private Integer orgId;             // q 机构Id

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
}
