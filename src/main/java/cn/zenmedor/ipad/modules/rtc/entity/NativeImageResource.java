/*
 * Serializable on-device image entry; ImageResourcePresenter.listNativeImage fills its path from
 * MediaStore.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import java.io.Serializable;

public class NativeImageResource implements Serializable  {
    public String name;
    public String path;
    public long date;
}
