/*
 * Fits OrgClasses into NamePopupAdapter by supplying each row's text; the text comes from
 * getClassName, not from a generic name field.
 */
package cn.zenmedor.ipad.adapter.org;

import android.content.Context;

import cn.zenmedor.ipad.adapter.NamePopupAdapter;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

/**
 * Class names for a choose-a-class dialog; getItem gives the chosen class.
 */
public class ChangeClassAdapter extends NamePopupAdapter<OrgClasses> {

    public ChangeClassAdapter(Context context, List<OrgClasses> list) {
        super(context, list);
    }

    @Override
    protected String getName(OrgClasses item) {
        return item.getClassName();
    }
}
