/*
 * Adds nothing to ChangeClassAdapter and only passes the context and list up, so any change to
 * that class's row text shows here too.
 */
package cn.zenmedor.ipad.adapter.org;

import android.content.Context;

import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

/**
 * Class names in the class filter popup: the same list as ChangeClassAdapter under the name the
 * popup uses; getItem gives the chosen class.
 */
public class FilterPopupAdapter extends ChangeClassAdapter {

    public FilterPopupAdapter(Context context, List<OrgClasses> list) {
        super(context, list);
    }
}
