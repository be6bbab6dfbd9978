/*
 * Fits Orgs into NamePopupAdapter by supplying getName as each row's text; the context and list go
 * to the base unchanged.
 */
package cn.zenmedor.ipad.adapter.org;

import android.content.Context;

import cn.zenmedor.ipad.adapter.NamePopupAdapter;
import cn.zenmedor.ipad.pojo.org.Orgs;

import java.util.List;

/**
 * Organisation names in the organisation popup; getItem gives the chosen organisation.
 */
public class OrgsPopupAdapter extends NamePopupAdapter<Orgs> {

    public OrgsPopupAdapter(Context context, List<Orgs> list) {
        super(context, list);
    }

    @Override
    protected String getName(Orgs item) {
        return item.getName();
    }
}
