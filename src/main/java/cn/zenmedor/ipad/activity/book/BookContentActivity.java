/*
 * Shows a book as a swipeable series of page images, reaching them by one of two routes chosen in
 * initData. With the isMark extra it opens an already extracted folder at a saved page; otherwise
 * it takes a Goods item and opens its extracted folder, extracts a zip found there, or downloads
 * the zip first. Download progress drives numberProgress, and a finished download only sets
 * isOver, so extraction waits for a tap on the icon. Once pages are loaded, the pager keeps
 * current_pos in step with scrolling, and the bookmark menu action stores it with the folder path
 * held in outUrl.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.LocalPicDetailAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.downloader.DownLoaderHelper;
import cn.zenmedor.ipad.pojo.BookMark;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.ZipExtractorTaskForBook;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class BookContentActivity extends BasicActivity {
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    @Bind(R.id.number_progress)
    NumberProgressBar numberProgress;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.viewPager)
    HackyViewPager viewPager;
    @Bind(R.id.tv_indicator)
    TextView tvIndicator;
    @Bind(R.id.fl_pics)
    FrameLayout flPics;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.cardView)
    CardView cardView;
    /**
     * Set only when the download succeeds; until then a tap on the icon does nothing.
     */
    boolean isOver = false;
    /**
     * Zero-based page index: seeded from the intent in bookmark mode, then overwritten by every
     * pager scroll callback, and stored by saveMark.
     */
    private int current_pos = 0;
    private boolean isToobar = true;
    /**
     * outUrl is the folder holding the extracted page images; it is passed on to the bookmark list
     * screen.
     */
    private String outUrl, title;
    /**
     * Assigned by initImage and when an extracted book is opened. saveMark looks up the current
     * page path in it by current_pos.
     */
    private ArrayList<String> list;

    /**
     * Only set on the download route; the bookmark route leaves it null.
     */
    private Goods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_content);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The isMark extra selects bookmark mode, where outUrl already points at extracted pages
        // and no Goods item or download is involved.
        if (getIntent().getBooleanExtra("isMark", false)) {
            current_pos = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            outUrl = getIntent().getStringExtra("outUrl");
            title = getIntent().getStringExtra("title");
            // current_pos is read before the pager is built, so bookViewPager jumps straight to
            // the saved page.
            bookViewPager(initImage(outUrl));
            initToolbar(toolbar, false, true, title);
            // Shows the page area and hides the download card and progress bar, since nothing
            // needs fetching.
            flPics.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            numberProgress.setVisibility(View.GONE);
        } else {
            // Download route: the goods extra must be present, since its name and attachment are
            // read right away.
            goods = (Goods) getIntent().getSerializableExtra("goods");
            title = goods.getName();
            initToolbar(toolbar, false, true, title);
            tvName.setText("正在下载");
            // The icon's layout width and height are passed to ImageViewUtils.getImageURL along
            // with the cover's remote path to build the URL the cover is loaded from.
            int wi = ivIcon.getLayoutParams().width;
            int hi = ivIcon.getLayoutParams().height;
            goods.getAttachment().getFileRemotePath();
            ImageLoader.getInstance().displayImage(ImageViewUtils.getImageURL(goods.getAttachment().getFileRemotePath(), wi, hi), ivIcon, ImageLoaderUtil.getGrayImageOption());
            LookZipDownloaer();
        }
    }

    /**
     * 查看本地文件
     */
    private void LookZipDownloaer() {
        // Checks the folder named after the book: a zip inside means an earlier download has not
        // been extracted, no zip means pages are already extracted, and no folder at all starts a
        // download.
        String path = CommonUtils.getBookPath() + File.separator + goods.getName();
        if (FileUtil.isExist(path)) {
            if (FileUtil.isExist(path + File.separator + goods.getName() + ".zip")) {
                outUrl = CommonUtils.getBookPath(goods);
                // doZip assigns the same value to outUrl again before extracting.
                doZip(path + File.separator + goods.getName() + ".zip");
            } else {
                flPics.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.GONE);
                numberProgress.setVisibility(View.GONE);
                outUrl = CommonUtils.getBookPath(goods);
                // list is assigned here because FileUtil.newInitImage, being in another class,
                // cannot set this activity's private field that saveMark reads.
                bookViewPager(list = FileUtil.newInitImage(outUrl));
            }
        } else {
            downLoaderBook(goods);
        }
    }

    /**
     * 下载图书压缩包
     */
    private void downLoaderBook(Goods goods) {
        // Nothing happens when the item or its zip URL is null; the screen then keeps showing the
        // download card.
        if (goods != null && goods.getZipUrl() != null) {
            // FileCallback saves the response body as the book name plus .zip in the folder given
            // by CommonUtils.getBookPath(goods).
            new DownLoaderHelper().getDownLoaderUrl(goods.getZipUrl(), new FileCallback(CommonUtils.getBookPath(goods), goods.getName() + ".zip") {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    ToastUtil.showToast(BookContentActivity.this, "下载完成");
                    // Records the finished download in the database as an offline resource of type
                    // 1; extraction is left for a later tap on the icon.
                    DBplayer<OffLineRes> bplayer = new DBplayer<OffLineRes>(BookContentActivity.this, OffLineRes.class);
                    OffLineRes offLineRes = new OffLineRes();
                    offLineRes.setType(1);
                    offLineRes.setLocalPath(CommonUtils.getBookPath(goods) + goods.getId() + ".zip");
                    offLineRes.setDownUrl(goods.getZipUrl());
                    offLineRes.setFileRemotePath(goods.getAttachment().getFileRemotePath());
                    offLineRes.setResName(goods.getName());
                    bplayer.insert(offLineRes);
                    tvName.setText("点击解压");
                    // Unlocks extraction in onViewClicked.
                    isOver = true;
                }

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtil.showToast(BookContentActivity.this, e.getMessage());
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    // progress arrives as a fraction from 0 to 1, so it is scaled to a percentage
                    // on a max of 100; for example 0.375 becomes (int) 37.5, which shows 37.
                    numberProgress.setMax(100);
                    numberProgress.setProgress((int) (progress * 100));
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick({R.id.iv_icon, R.id.tv_name})
    public void onViewClicked(View view) {
        // Only the icon starts extraction; the name label shares this handler but has no case, so
        // tapping it does nothing.
        switch (view.getId()) {
            case R.id.iv_icon:
                // Before the download finishes isOver is false and the tap is ignored.
                if (isOver) {
                    doZip(CommonUtils.getBookPath(goods) + goods.getName() + ".zip");
                }
                break;
        }
    }


    /**
     * 解压文件
     */
    private void doZip(String inUrl) {
        // Target folder for extraction, and the folder the completion listener later lists pages
        // from.
        outUrl = CommonUtils.getBookPath(goods);
        //创建解压缩任务
        ZipExtractorTaskForBook task = new ZipExtractorTaskForBook(inUrl, outUrl, this, numberProgress, true, null);
        task.setListener(new ZipExtractorTaskForBook.OnZipPostExecuteListener() {
            @Override
            public void onZipExecuted() {
                ToastUtil.showToast(BookContentActivity.this, "解压完成！");
                // On completion the download card gives way to the page area and the pages from
                // the output folder are loaded.
                flPics.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.GONE);
                numberProgress.setVisibility(View.GONE);
                // initImage also stores its result in the list field, so saveMark can index pages
                // after this route.
                ArrayList<String> list = initImage(outUrl);
                bookViewPager(list);
                // With the zip deleted, the next visit finds no zip in the book folder and
                // LookZipDownloaer opens the extracted pages directly.
                FileUtil.deleteFile(inUrl);
            }
        });
        task.execute();
    }

    /**
     * 初始化数据源
     *
     * @param list
     */
    private void bookViewPager(ArrayList<String> list) {
        // A new adapter replaces any earlier one each time pages are loaded.
        LocalPicDetailAdapter localPicDetailAdapter = new LocalPicDetailAdapter(this, list);
        viewPager.setAdapter(localPicDetailAdapter);
        // The first indicator text uses current_pos and the page count; scrolling later rewrites
        // it with a one-based page number.
        String text = getString(R.string.viewpager_indicator, current_pos, viewPager.getAdapter().getCount());
        tvIndicator.setText(text);
        //更新下标
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a drag with the leftmost visible page, so
                // while dragging from index 2 toward 3 current_pos stays 2 and the indicator shows
                // 3, until the pager settles on index 3.
                CharSequence text = getString(R.string.viewpager_indicator,
                        position + 1, viewPager.getAdapter().getCount());
                current_pos = position;
                tvIndicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // Runs after the adapter is in place; ViewPager clamps an index past the end to the last
        // page.
        viewPager.setCurrentItem(current_pos);
    }

    /**
     * 获取图的路径列表
     *
     * @param path
     * @return
     */
    public ArrayList<String> initImage(String path) {
        // The field is reset on every call, so a path that is not a directory yields an empty
        // list.
        list = new ArrayList<>();
        ArrayList<File> listFile = new ArrayList<>();
        File file = new File(path);
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (File file1 : files) {
                String filePath = file1.getAbsolutePath();
                // The suffix check is case sensitive, so a file named PAGE1.JPG is not collected.
                if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                    //收集图片文件
                    listFile.add(file1);
                }
            }
            //对数据进行排序
            Collections.sort(listFile, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Pages are ordered by all the digits in the file name joined into one number,
                    // after a leading 0. For example, "page12.jpg" gives 12 and "p2_v3.png" gives
                    // 23. A name with no digits, such as "cover.jpg", gives 0 and comes first. A
                    // digit run beyond the int range throws NumberFormatException.
                    String count1 = "0";
                    String str_name1 = o1.getName().trim();
                    if (str_name1 != null && !"".equals(str_name1)) {
                        for (int i = 0; i < str_name1.length(); i++) {
                            if (str_name1.charAt(i) >= 48 && str_name1.charAt(i) <= 57) {
                                count1 += str_name1.charAt(i);
                            }
                        }
                    }
                    String count2 = "0";
                    String str_name2 = o2.getName().trim();
                    if (str_name2 != null && !"".equals(str_name2)) {
                        for (int i = 0; i < str_name2.length(); i++) {
                            if (str_name2.charAt(i) >= 48 && str_name2.charAt(i) <= 57) {
                                count2 += str_name2.charAt(i);
                            }
                        }
                    }
                    return Integer.valueOf(count1).compareTo(Integer.valueOf(count2));
                }
            });
            // Paths are added in sorted order, so index i of the returned list is page i of the
            // pager.
            for (File items : listFile) {
                list.add(items.getAbsolutePath());
            }
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_single, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_mark:
                // Exceptions from saveMark are caught and printed, so a failed save shows no
                // success toast and does not crash the screen.
                try {
                    saveMark();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_menu:
                // Hands the book folder and title to the bookmark list screen.
                Intent intent = new Intent();
                intent.putExtra("outUrl", outUrl);
                intent.putExtra("title", title);
                intent.setClass(this, BookMarkActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存当前页码
     */
    private void saveMark() {
        DBplayer<BookMark> bplayer = new DBplayer<>(this, BookMark.class);
        BookMark bookMark = new BookMark();
        // The bookmark name is the last path segment of outUrl, for example books/Anatomy gives
        // Anatomy; a path ending in a slash gives an empty name.
        bookMark.setName(outUrl.substring(outUrl.lastIndexOf("/") + 1));
        bookMark.setPos(current_pos);
        bookMark.setUrls(outUrl);
        // Stores the image path of the current page, which relies on list holding the pages in
        // pager order.
        bookMark.setUrl(list.get(current_pos));
        bplayer.insert(bookMark);
        ToastUtil.showToast(this, "书签保存成功");
    }


}
