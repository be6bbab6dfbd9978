/*
 * Connects the picture detail activity's fields to the views in its content and sends clicks on
 * five of those views to the activity's single onClick method. bind looks up each id through the
 * Finder, casts the result to the field's type and, for clickable views, also attaches a
 * debouncing listener. unbind clears the same sixteen fields so the activity keeps no view
 * references once it is unbound.
 */
package cn.zenmedor.ipad.activity.picture;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.WrapSlidingDrawer;

/**
 * Generic over T so that the same binder also serves any subclass of the activity, because it only
 * touches fields and onClick declared on the base type.
 */
public class PictureDetailActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.picture.PictureDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the source has no view with this id, and castView throws if
        // the view is not a ViewPager. The quoted description only labels the error.
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        // Reused for the five views that need both a field assignment and a click listener, so
        // each is looked up once rather than twice.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view forwards here, and onClick tells them apart by switching on
                // the view id.
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onClick'");
        target.tvHigh = (TextView) finder.castView(view, R.id.tv_high, "field 'tvHigh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onClick'");
        target.btDownload = (Button) finder.castView(view, R.id.bt_download, "field 'btDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onClick'");
        target.btShare = (Button) finder.castView(view, R.id.bt_share, "field 'btShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_collect, "field 'btCollect' and method 'onClick'");
        target.btCollect = (Button) finder.castView(view, R.id.bt_collect, "field 'btCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining views are only assigned to fields and get no listeners, so clicks on them
        // never reach onClick.
        target.rlHandle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_handle, "field 'rlHandle'"), R.id.rl_handle, "field 'rlHandle'");
        target.tvAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
        target.tvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
        target.tvPx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'"), R.id.tv_px, "field 'tvPx'");
        target.tvFrom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'"), R.id.tv_from, "field 'tvFrom'");
        target.tvStep = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'"), R.id.tv_step, "field 'tvStep'");
        target.recyclerViewStep = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_step, "field 'recyclerViewStep'"), R.id.recycler_view_step, "field 'recyclerViewStep'");
        target.llStep = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_step, "field 'llStep'"), R.id.ll_step, "field 'llStep'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.slidingDrawer = (WrapSlidingDrawer) finder.castView((View) finder.findRequiredView(source, R.id.sliding_drawer, "field 'slidingDrawer'"), R.id.sliding_drawer, "field 'slidingDrawer'");
    }

    @Override
    public void unbind(T target) {
        // Field order matches bind. A field added to bind must also be cleared here, or the
        // activity keeps holding that view after unbinding.
        target.viewpager = null;
        target.ivBack = null;
        target.tvHigh = null;
        target.btDownload = null;
        target.btShare = null;
        target.btCollect = null;
        target.rlHandle = null;
        target.tvAuthor = null;
        target.tvDesc = null;
        target.tvPx = null;
        target.tvFrom = null;
        target.tvStep = null;
        target.recyclerViewStep = null;
        target.llStep = null;
        target.llContent = null;
        target.slidingDrawer = null;
    }
}
