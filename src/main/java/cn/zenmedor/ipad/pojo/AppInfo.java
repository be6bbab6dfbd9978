/*
 * Parcelable carrying a single field, name. writeToParcel and the Parcel constructor must read and
 * write fields in the same order, so any new field has to be added to both at the same position.
 */
package cn.zenmedor.ipad.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个已安装的应用（随广播以 Parcelable 列表 "appInfos" 传递）。
 */
public class AppInfo implements Parcelable {

    private String name;

    /**
     * The only constructor, and it is protected, so instances come from parcels through CREATOR.
     */
    protected AppInfo(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds the list from a parcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
