/*
 * Fits ArtType items into NamePopupAdapter, which needs only one display string per item; that
 * string is the type's getName value.
 */
package cn.zenmedor.ipad.adapter.lesson;

import android.content.Context;

import cn.zenmedor.ipad.adapter.NamePopupAdapter;
import cn.zenmedor.ipad.pojo.ArtType;

import java.util.List;

/**
 * Art type names in the lesson art-type popup; getItem gives the chosen type.
 */
public class ArtTypePopupAdapter extends NamePopupAdapter<ArtType> {

    public ArtTypePopupAdapter(Context context, List<ArtType> list) {
        super(context, list);
    }

    @Override
    protected String getName(ArtType item) {
        return item.getName();
    }
}
