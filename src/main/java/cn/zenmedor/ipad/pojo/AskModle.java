/*
 * Parcelable list item that defines two type constants, TYPE_STU and TYPE_TEA. CREATOR rebuilds
 * instances through the protected Parcel constructor, which has to read back what writeToParcel
 * writes, in the same order.
 */
package cn.zenmedor.ipad.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AskModle implements Parcelable, MultiItemEntity {

    /**
     * 学生
     */
    public static final int TYPE_STU = 1;
    /**
     * 老师
     */
    public static final int TYPE_TEA = 2;



    @Override
    public int getItemType() {
        // Returns 0 for every instance, so an adapter that switches on item type sees a single
        // type.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected AskModle(Parcel in) {
    }

    public static final Creator<AskModle> CREATOR = new Creator<AskModle>() {
        @Override
        public AskModle createFromParcel(Parcel source) {
            return new AskModle(source);
        }

        @Override
        public AskModle[] newArray(int size) {
            return new AskModle[size];
        }
    };
}
