/*
 * Wires the class QR-code screen's views into its activity. bind looks up five required views by
 * id, casts each into the matching field of the target, and sends clicks on the close button to
 * onViewClicked. unbind nulls the same five fields.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class JoinClassQrCodeActivity$$ViewBinder<T extends JoinClassQrCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The close button is both a field and a click source. Because onViewClicked takes no
        // argument, the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
        target.ibClose = (ImageView) finder.castView(view, R.id.ib_close, "field 'ibClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_image_qr_code, "field 'ivImageQrCode'");
        target.ivImageQrCode = (ImageView) finder.castView(view, R.id.iv_image_qr_code, "field 'ivImageQrCode'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        // tvHint and tvClassName are cast to AppTextView, so the layout views with these ids must
        // be of that type for castView to succeed.
        target.tvHint = (AppTextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.tvClassName = (AppTextView) finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    }

    @Override
    public void unbind(T target) {
        target.ibClose = null;
        target.ivImageQrCode = null;
        target.progressBar = null;
        target.tvHint = null;
        target.tvClassName = null;
    }
}
