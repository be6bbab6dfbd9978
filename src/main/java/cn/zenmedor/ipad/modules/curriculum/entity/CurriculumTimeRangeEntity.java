/*
 * OrmLite-mapped row of the CurriculumTimeRangeEntity table holding a named start and end date,
 * with class ids, open times, a course string and type details. equals and hashCode use only
 * startDate and endDate, so two rows with the same dates but different names or ids count as
 * equal, and a HashSet keeps only one of them.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

@DatabaseTable(tableName = "CurriculumTimeRangeEntity")
public class CurriculumTimeRangeEntity implements Serializable {
    private static final long serialVersionUID = 3943053721843845072L;

    /**
     * The database generates this value in the _id column, and it reads 0 until the row has been
     * created.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    public int id;

    @DatabaseField(dataType = DataType.STRING)
    public String name;

    @DatabaseField(dataType = DataType.STRING)
    public String openTimes;

    @DatabaseField(dataType = DataType.STRING)
    public String classIds;

    @DatabaseField(dataType = DataType.STRING)
    public String endDate;

    @DatabaseField(dataType = DataType.STRING)
    public String startDate;

    @DatabaseField(dataType = DataType.STRING)
    public String courseStr;

    @DatabaseField(dataType = DataType.INTEGER_OBJ, defaultValue = "0")
    public Integer type;

    @DatabaseField(dataType = DataType.INTEGER_OBJ, defaultValue = "0")
    public Integer typeId;

    @DatabaseField(dataType = DataType.STRING)
    public String typeName;

    /**
     * Has no DatabaseField annotation, so it is never stored, and rows read back have it set to
     * false.
     */
    public boolean isMultiple = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurriculumTimeRangeEntity that = (CurriculumTimeRangeEntity) o;
        return ( Objects.equals(startDate, that.startDate) && Objects.equals(endDate, that.endDate));
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDate, endDate);
    }
}
