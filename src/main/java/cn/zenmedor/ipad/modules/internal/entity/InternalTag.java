/*
 * Models one node of a tag tree that a multi-type list adapter can show. getItemType returns
 * itemType, which starts at the first-level constant, and getLevel counts the dot-separated parts
 * of code.
 */
package cn.zenmedor.ipad.modules.internal.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class InternalTag implements Serializable, MultiItemEntity {
    public int itemType = InternalTagMultipleItem.FIRST;
    public int id;
    public int sort;
    public String code;
    public String name;
    public String secret;
    public int enableSecret;
    public boolean checked;
    public List<InternalTag> children;

    /**
     * Counts the dot-separated parts of code. An empty code or one without a dot gives 1, and
     * "001.002" gives 2.
     */
    public int getLevel() {
        if (TextUtils.isEmpty(code) || !code.contains(".")) {
            return 1;
        } else {
            return code.split("\\.").length;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
