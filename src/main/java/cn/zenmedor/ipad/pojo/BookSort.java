/*
 * Parcelable ordering entry that links an attachment, through orgAttaId or attaId, to a sort
 * position inside the e-book orgBookId. Each constructor fills a different subset of fields and
 * leaves the rest at the int default of 0. The parcel form always writes and reads all four ints
 * in the same order.
 */
package cn.zenmedor.ipad.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class BookSort implements Parcelable {

	int orgAttaId;//附件id
	int sort;//顺序
	int orgBookId;//电子书

	public int getOrgAttaId() {
		return orgAttaId;
	}

	public void setOrgAttaId(int orgAttaId) {
		this.orgAttaId = orgAttaId;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getOrgBookId() {
		return orgBookId;
	}

	public void setOrgBookId(int orgBookId) {
		this.orgBookId = orgBookId;
	}

	public int getAttaId() {
		return attaId;
	}

	public void setAttaId(int attaId) {
		this.attaId = attaId;
	}

	int attaId;//附件id

	@Override
	public String toString() {
		return "BookSort{" +
				"orgAttaId=" + orgAttaId +
				", sort=" + sort +
				", orgBookId=" + orgBookId +
				", attaId=" + attaId +
				'}';
	}

	public BookSort() {
	}

	public BookSort(int orgAttaId, int sort, int orgBookId, int attaId) {
		this.orgAttaId = orgAttaId;
		this.sort = sort;
		this.orgBookId = orgBookId;
		this.attaId = attaId;
	}

	/**
	 * attaId stays 0.
	 */
	public BookSort(int orgAttaId, int sort, int orgBookId) {
		this.orgAttaId = orgAttaId;
		this.sort = sort;
		this.orgBookId = orgBookId;
	}

	// 第三个参数仅用于区分重载，按 attaId 构造
	public BookSort(int attaId, int sort, boolean byAttaId) {
		// orgAttaId and orgBookId stay 0. Without the boolean, this constructor would clash with
		// the (orgAttaId, sort) form, which has the same two int parameters.
		this.attaId = attaId;
		this.sort = sort;
	}

	/**
	 * orgBookId and attaId stay 0.
	 */
	public BookSort(int orgAttaId, int sort) {
		this.orgAttaId = orgAttaId;
		this.sort = sort;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in the Parcel constructor: orgAttaId, sort,
		// orgBookId, attaId.
		dest.writeInt(this.orgAttaId);
		dest.writeInt(this.sort);
		dest.writeInt(this.orgBookId);
		dest.writeInt(this.attaId);
	}

	protected BookSort(Parcel in) {
		this.orgAttaId = in.readInt();
		this.sort = in.readInt();
		this.orgBookId = in.readInt();
		this.attaId = in.readInt();
	}

	public static final Creator<BookSort> CREATOR = new Creator<BookSort>() {
		@Override
		public BookSort createFromParcel(Parcel source) {
			return new BookSort(source);
		}

		@Override
		public BookSort[] newArray(int size) {
			return new BookSort[size];
		}
	};
}
