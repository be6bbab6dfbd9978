/*
 * Wires GroupQrCodeActivity's views through ButterKnife. bind looks up three required views and
 * assigns them to the target's fields. It also puts a debounced click listener on the close button
 * that calls onViewClicked. unbind clears the same three fields.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class GroupQrCodeActivity$$ViewBinder<T extends GroupQrCodeActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field in that error.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivImageQrCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_image_qr_code, "field 'ivImageQrCode'"), R.id.iv_image_qr_code, "field 'ivImageQrCode'");
        target.layoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        ((View) finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    public void unbind(T target) {
        target.tvTitle = null;
        target.ivImageQrCode = null;
        target.layoutTitle = null;
    }
}
