/*
 * Carries a start date and an end date as strings through an Android Parcel. writeToParcel writes
 * startDate and then endDate, and the Parcel constructor reads them back in that same order, so
 * the two methods must stay in step.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchTimeEntity implements Parcelable {

    public String startDate;

    public String endDate;

    public BatchTimeEntity() {

    }

    public BatchTimeEntity(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * The Android framework uses this to rebuild instances; newArray only allocates the array and
     * leaves its elements null.
     */
    public static final Creator<BatchTimeEntity> CREATOR = new Creator<BatchTimeEntity>() {
        @Override
        public BatchTimeEntity createFromParcel(Parcel parcel) {
            return new BatchTimeEntity(parcel);
        }

        @Override
        public BatchTimeEntity[] newArray(int i) {
            return new BatchTimeEntity[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(startDate);
        parcel.writeString(endDate);
    }

    protected BatchTimeEntity(Parcel parcel) {
        startDate = parcel.readString();
        endDate = parcel.readString();
    }
}
