/*
 * Parcelable holder with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an unparcelled instance is always a fresh empty object.
 */
package cn.zenmedor.ipad.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 环信群聊（服务器 "huanxinList" 里的一项），以 Parcelable 列表 "group" 传给群聊列表页。
 */
public class EaseGroupChat implements Parcelable {

    public EaseGroupChat() {
    }

    protected EaseGroupChat(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up the static CREATOR field by name when it rebuilds single instances and
     * typed arrays from a Parcel.
     */
    public static final Creator<EaseGroupChat> CREATOR = new Creator<EaseGroupChat>() {
        @Override
        public EaseGroupChat createFromParcel(Parcel in) {
            return new EaseGroupChat(in);
        }

        @Override
        public EaseGroupChat[] newArray(int size) {
            return new EaseGroupChat[size];
        }
    };
}
