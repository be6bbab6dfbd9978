/*
 * Deprecated abstract fragment base that, before handing view creation to BaseFragment, lazily
 * creates one GRKHelper and derives the int type from the fragment's title through
 * GRKHelper.getType; onRefresh is left to subclasses.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;

@Deprecated
public abstract class BaseGRKFragmentV2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    protected int type;
    private GRKHelper grkHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (grkHelper == null)
        {
            grkHelper = new GRKHelper();
        }
        // Recomputed on every view creation and set before super runs.
        type = GRKHelper.getType(getTitle());

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
