/*
 * Drives a draggable grid of book page images for upload. Items with attId -1 are local files:
 * each bind compresses the file, saves it under a new timestamp name and shows it through Fresco.
 * Such a row shows a progress bar while not uploaded and a retry label when failed. Other items
 * are shown from a remote URL at width 200, with progress and retry hidden. Clicks on the image,
 * delete and retry, and long-clicks on the image, go to the adapter's listeners.
 */
package cn.zenmedor.ipad.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.BookUpImageItem;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class BookUploadAdapter extends BaseItemDraggableAdapter<BookUpImageItem, BaseViewHolder> {

    private boolean isDelete = false;

    public BookUploadAdapter(List<BookUpImageItem> datas) {
        super(R.layout.item_publish_book, datas);
    }

    /**
     * Switches every row into or out of delete mode. notifyDataSetChanged makes each visible row
     * rebind, so its delete label follows the flag.
     */
    public void delete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookUpImageItem item) {

        TextView tvDelete = helper.getView(R.id.tv_delete);
        SimpleDraweeView ivBook = helper.getView(R.id.iv_book);
        ProgressBar pbProgress = helper.getView(R.id.pb_progress);
        TextView tvRetry = helper.getView(R.id.tv_retry);

        helper.addOnLongClickListener(R.id.iv_book);
        helper.addOnClickListener(R.id.iv_book);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_retry);

        if (isDelete) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // attId -1 selects the local-file branch. Any other id treats the path as a remote image
        // URL.
        if (item.getAttId() == -1) {
            int height = (int) (mContext.getResources().getDimension(R.dimen.y320));//获取尺寸
            int width = (int) (mContext.getResources().getDimension(R.dimen.y320));
            try {
                String path = item.getPath();
                // A new name from the current millisecond time is made on every bind, so each
                // rebind writes a fresh copy of the compressed image.
                String newPath = String.valueOf(System.currentTimeMillis()) + ".jpg";
                Bitmap bitmap = ImageUtil.compressImageFromFile(path);
                // If compression returns null, the image, progress and retry views keep what the
                // recycled row last showed.
                if (bitmap != null) {
                    //本地文件需要加上 "file://" 协议头
                    Uri uri = Uri.parse("file://" + FileUtil.saveBitmap(bitmap, newPath));
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
                    DraweeController animatedDraweeController = Fresco
                            .newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(ivBook.getController())// 复用
                            .build();
                    ivBook.setController(animatedDraweeController);
                    if (!item.isUpLoad()) {
                        pbProgress.setVisibility(View.VISIBLE);
                    } else {
                        pbProgress.setVisibility(View.GONE);
                    }
                    // Failure overrides upload state: a failed item hides the progress bar even
                    // when not uploaded, and shows the retry label.
                    if (item.isFail()) {
                        tvRetry.setVisibility(View.VISIBLE);
                        pbProgress.setVisibility(View.GONE);
                    } else {
                        tvRetry.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 加载网络图片
            if (item.getPath() != null) {
                // Only reached with a non-null path. A null path leaves this row's views as they
                // were.
                ivBook.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getPath(), 200)));
                pbProgress.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
            }
        }
    }
}
