/*
 * ORMLite-mapped row for the BookCover table that is also Serializable. id is the primary-key
 * column, and url and fileRemotePath are plain string columns.
 */
package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 电子书封面
 */
@DatabaseTable(tableName = "BookCover")
public class BookCover implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true, dataType = DataType.INTEGER_OBJ)
	private Integer id;
	@DatabaseField(dataType = DataType.STRING)
	private String url;
	@DatabaseField(dataType = DataType.STRING)
	private String fileRemotePath;
	public String getFileRemotePath() {
		return fileRemotePath;
	}

	public void setFileRemotePath(String fileRemotePath) {
		this.fileRemotePath = fileRemotePath;
	}

	/**
	 * Unboxes the Integer id, so calling this before an id is set throws NullPointerException.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// fileRemotePath is not included in this output.
		return "BookCover [id=" + id + ", url=" + url + "]";
	}

}
