/*
 * ORMLite entity mapped to the ResultRecord table, one row per stored result, holding the member
 * id both as an int and as a string, plus user name, score and subject id.
 */
package cn.zenmedor.ipad.pojo.result;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ResultRecord")
public class ResultRecordBean {

    /**
     * The database assigns this on insert, so it stays 0 until the row is created; with no getter
     * or setter it is only visible through toString.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(dataType = DataType.INTEGER)
    public int memberId;

    @DatabaseField(dataType = DataType.STRING)
    public String memberIdString;

    @DatabaseField(dataType = DataType.STRING)
    public String userName;

    @DatabaseField(dataType = DataType.INTEGER)
    public int score;

    @DatabaseField(dataType = DataType.INTEGER)
    public int subjectId;

    @Override
    public String toString() {
        // memberId is left out of this text; only memberIdString is printed.
        return "ResultRecordBean{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", memberIdString='" + memberIdString + '\'' +
                ", score=" + score +
                ", subjectId=" + subjectId +
                '}';
    }
}
