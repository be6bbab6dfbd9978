/*
 * Connects a CloudFragmentV2 to its inflated views. bind looks up each view id in source through
 * the finder, casts it and stores it in the matching target field. For fourteen ids it also sets a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked. Four of those
 * ids (tvExitEidtModel, tvSelAllItem, tvCancelSelAllItem, tb_search) get only the listener and no
 * field. unbind sets the nineteen stored fields back to null and leaves the listeners on the
 * views, so bind must run before the fragment reads any of these fields.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * T is limited to CloudFragmentV2 and its subclasses because bind writes the fragment's
 * package-private view fields directly and calls its onViewClicked.
 */
public class CloudFragmentV2$$ViewBinder<T extends CloudFragmentV2> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, which throws when the id is absent from source; the
     * quoted text names the field or method in that error. Lookups run in a fixed order, so a
     * missing id stops binding part way, with the earlier fields already set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each lookup overwrites it before the cast and the
        // listener use it.
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
        target.recyclerViewPrefix = finder.castView(view, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.obtain_error_view, "field 'obtainErrorView'");
        target.obtainErrorView = finder.castView(view, R.id.obtain_error_view, "field 'obtainErrorView'");
        // The description names both the field and the handler because this view is stored and
        // also wired for clicks.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can branch on its id. The
                // debouncing base class drops a click that follows another too closely, before
                // doClick is reached.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_create_folder, "field 'ibCreateFolder' and method 'onViewClicked'");
        target.ibCreateFolder = finder.castView(view, R.id.ib_create_folder, "field 'ibCreateFolder'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCreateNew, "field 'tvCreateNew' and method 'onViewClicked'");
        target.tvCreateNew = finder.castView(view, R.id.tvCreateNew, "field 'tvCreateNew'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_upload, "field 'ibUpload' and method 'onViewClicked'");
        target.ibUpload = finder.castView(view, R.id.ib_upload, "field 'ibUpload'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = finder.castView(view, R.id.tvUpload, "field 'tvUpload'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // edit_view is only stored here, with no click listener; the same holds for
        // refresh_layout, clEditModel, clChangeShowStyle, tvSelItemNum and etSearch below.
        view = finder.findRequiredView(source, R.id.edit_view, "field 'editView'");
        target.editView = finder.castView(view, R.id.edit_view, "field 'editView'");
        view = finder.findRequiredView(source, R.id.ib_change_layout, "field 'ibChangeLayout' and method 'onViewClicked'");
        target.ibChangeLayout = finder.castView(view, R.id.ib_change_layout, "field 'ibChangeLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tvGridStyle, "field 'tvGridStyle' and method 'onViewClicked'");
        target.tvGridStyle = finder.castView(view, R.id.tvGridStyle, "field 'tvGridStyle'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvListStyle, "field 'tvListStyle' and method 'onViewClicked'");
        target.tvListStyle = finder.castView(view, R.id.tvListStyle, "field 'tvListStyle'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clEditModel, "field 'clEditModel'");
        target.clEditModel = finder.castView(view, R.id.clEditModel, "field 'clEditModel'");
        view = finder.findRequiredView(source, R.id.clChangeShowStyle, "field 'clChangeShowStyle'");
        target.clChangeShowStyle = finder.castView(view, R.id.clChangeShowStyle, "field 'clChangeShowStyle'");
        view = finder.findRequiredView(source, R.id.tvSelItemNum, "field 'tvSelItemNum'");
        target.tvSelItemNum = finder.castView(view, R.id.tvSelItemNum, "field 'tvSelItemNum'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_filter, "field 'tb_filter' and method 'onViewClicked'");
        target.tb_filter = finder.castView(view, R.id.tb_filter, "field 'tb_filter'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on only listeners are attached. These views have no field in the fragment, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tvExitEidtModel, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSelAllItem, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCancelSelAllItem, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_search, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields that bind stored, in the same order. Click listeners are not
     * removed, so a view that outlives the binding still forwards clicks to the target.
     */
    @Override
    public void unbind(T target) {
        target.recyclerViewPrefix = null;
        target.recyclerView = null;
        target.obtainErrorView = null;
        target.ibBack = null;
        target.ibCreateFolder = null;
        target.tvCreateNew = null;
        target.ibUpload = null;
        target.tvUpload = null;
        target.editView = null;
        target.ibChangeLayout = null;
        target.refreshLayout = null;
        target.tvGridStyle = null;
        target.tvListStyle = null;
        target.clEditModel = null;
        target.clChangeShowStyle = null;
        target.tvSelItemNum = null;
        target.etSearch = null;
        target.tvOrder = null;
        target.tb_filter = null;
    }

}
