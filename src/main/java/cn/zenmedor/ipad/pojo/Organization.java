package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "Organization")
public class Organization implements Serializable {

    private static final long serialVersionUID = 1L;
}
