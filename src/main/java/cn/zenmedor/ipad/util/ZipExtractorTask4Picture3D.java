/*
 * Unzips a 3D picture package with the book-package extractor. It passes input, output, progress
 * bar and replaceAll straight through, and supplies a callback that only logs the result with the
 * input path.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;

import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.NumberProgressBar;

/**
 * 3D 图片包的解压，同书籍包的解压（ZipExtractorTaskForBook）；解压出错只记日志。
 */
public class ZipExtractorTask4Picture3D extends ZipExtractorTaskForBook {

    /**
     * @param post 这个压缩包所属的 3D 作品
     */
    public ZipExtractorTask4Picture3D(String input, String output, Context context, NumberProgressBar progressBar,
                                      Posts post, boolean replaceAll) {
        super(input, output, context, progressBar, replaceAll,
                result -> LogUtil.e("ZipExtractorTask4Picture3D", "unzip " + input + ": " + result));
    }
}
