/*
 * Shows a book as a swipeable series of local page images, starting from one of three intent
 * paths: a saved bookmark, an offline download record, or a goods item. Page images are listed
 * from the directory outUrl and shown through bookViewPager, which sets up the pager, the page
 * indicator and the share controls. Zip extraction reports START, HANDLING and COMPLETED through
 * myHandler to handleMessages, and COMPLETED builds the pager. The share popup and the bottom
 * sheet send actions to BookHelper network calls. Several of these calls fetch the remote page
 * list, sort it, and act on the entry at current_pos. They work on shared fields such as
 * current_pos, offLineRes, goods, outUrl, urls and list.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.offline.NewOfflineBookActivity;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.adapter.BookViewpagerLocalAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.BookMark;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.ui.popu.ShareMenuPopu;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.CompressStatus;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.OfflineSave;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.ZipExtractorTaskForBook;
import cn.zenmedor.ipad.util.ZipUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookReadActivity extends BasicActivity {
    /**
     * Intent key for the page to open on. It is read only on the bookmark path of initData.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Download message codes. DOWNLODING and DOWNLOADOVER are handled as no-ops, and
     * DOWNLOADEERROR offers a retry snackbar when msg.obj is non-null.
     */
    public static final int DOWNLODING = 12323;
    public static final int DOWNLOADOVER = 123123;
    public static final int DOWNLOADEERROR = 123124;
    @Bind(R.id.iv_action)
    ImageView ivAction;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.pbProgress)
    NumberProgressBar pbProgress;
    @Bind(R.id.viewPager)
    HackyViewPager viewPager;
    @Bind(R.id.tv_indicator)
    TextView tvIndicator;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.tv_my_down)
    TextView tvMyDown;
    @Bind(R.id.tv_re_down)
    TextView tvReDown;
    @Bind(R.id.fl_down)
    FrameLayout flDown;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.ll_container_bottom)
    LinearLayout llContainerBottom;
    @Bind(R.id.tv_share_page)
    TextView tvSharePage;
    @Bind(R.id.tv_share_book)
    TextView tvShareBook;
    private String url;
    private String title;
    private String imageUrl;
    /**
     * Local page image paths under outUrl, indexed the same way as the ViewPager positions.
     */
    private ArrayList<String> urls;
    /**
     * Remote page URLs from getAllBookImgs, sorted by the number inside their last parentheses.
     */
    private List<String> list;
    private BookViewpagerLocalAdapter mAdapter;
    /**
     * Zero-based index of the page being viewed, updated while scrolling. saveMark and every
     * single-page share or collect read it.
     */
    private int current_pos = 0;
    /**
     * Offline download record. It comes from the intent or is re-queried in bookViewPager. When it
     * has a postId and remote path, share and collect actions use it instead of goods.
     */
    private OffLineRes offLineRes;
    private String outUrl;//页面图集存放目录
    private BookHelper bookHelper;
    private boolean isClickZip = false;
    /**
     * onDestroy unbinds connection only while this is true.
     */
    private boolean isBound = false;
    private BottomSheetDialog bottomSheetDialog;
    private ArrayList<String> mList;
    private Goods goods;
    private String goodZip;
    private boolean isPage;
    /**
     * A value above 0 sends personal collection (flag 5) to setGkBookCollect and turns off
     * single-page personal collection (flag 6).
     */
    private int isGkID;
    /**
     * Starts from the intent extra, but initData replaces it with the logged-in member's id when
     * one exists.
     */
    private int memberId;

    /**
     * Handles messages posted to myHandler. Extraction arrives as START, then repeated HANDLING,
     * then COMPLETED or an error code.
     */
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case DOWNLODING://判断是否正在下载
                break;
            // 3.解压开始
            case CompressStatus.START:
                Snackbar.make(ivAction, "解压开始", Snackbar.LENGTH_SHORT).show();
                // The range is set to 100 so that HANDLING's PERCENT value maps directly. For
                // example, PERCENT 40 fills 40 of 100.
                pbProgress.setMax(100);
                break;
            // 4.解压进行中
            case CompressStatus.HANDLING:
                Bundle b = msg.getData();
                int percent = b.getInt("PERCENT");
                Snackbar.make(ivAction, "解压进行！", Snackbar.LENGTH_SHORT).show();
                pbProgress.setProgress(percent);
                break;
            // 5.解压完毕
            case CompressStatus.COMPLETED:
                Snackbar.make(ivAction, "解压完成", Snackbar.LENGTH_SHORT).show();
                // Extraction has written the pages into outUrl, so the image list is rebuilt from
                // that directory and the cover gives way to the pager.
                bookViewPager(FileUtil.newInitImage(outUrl));
                sdwHead.setVisibility(View.VISIBLE);
                pbProgress.setVisibility(View.GONE);
                break;
            case CompressStatus.ERROR:
                Snackbar.make(ivAction, "解压包有问题", Snackbar.LENGTH_SHORT).show();
                break;
            case CompressStatus.ZIP_FAIL:
                Snackbar.make(ivAction, "解压包有问题", Snackbar.LENGTH_SHORT).show();
                break;
            case DOWNLOADOVER:
                break;
            case DOWNLOADEERROR:
                if (msg.obj != null) {
                    Snackbar snackbar = Snackbar.make(ivAction, "下载出错", Snackbar.LENGTH_INDEFINITE);
                    snackbar.show();
                    snackbar.setAction("重新下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reDown();
                        }
                    });
                }
                break;
            case 10018576:
                if(msg.obj != null) {
                    String result = msg.obj.toString();
                }
                break;
        }
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to follow setContentView, because the binder looks views up in the
        // layout that was just inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        super.initData();
        boolean isMark = getIntent().getBooleanExtra("isMark", false);
        boolean isLocal = getIntent().getBooleanExtra("isLocal", false);
        isGkID = getIntent().getIntExtra("isGkID", 0);
        toUserName = getIntent().getStringExtra("shareToUserName");
        memberId = getIntent().getIntExtra("memberId", 0);
        // A logged-in member overrides any memberId passed in the intent.
        if (member != null) {
            memberId = member.getId();
        }
        // Bookmark path. The images are already extracted under outUrl, so the pager is built
        // directly and opens at the saved index.
        if (isMark) {
            current_pos = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            offLineRes = (OffLineRes) getIntent().getSerializableExtra("offLineRes");
            outUrl = getIntent().getStringExtra("outUrl");
            title = getIntent().getStringExtra("title");
            urls = FileUtil.newInitImage(outUrl);
            bookViewPager(urls);
            sdwHead.setVisibility(View.VISIBLE);
            pbProgress.setVisibility(View.GONE);
        } else {
            if (isLocal) {
                offLineRes = (OffLineRes) getIntent().getSerializableExtra("offLineRes");
                title = offLineRes.getResName();
                String localPath = offLineRes.getLocalPath();
                // The extraction target is the folder that holds the zip. For example, localPath
                // "/sd/book/a.zip" gives outUrl "/sd/book".
                outUrl = localPath.substring(0, localPath.lastIndexOf("/"));
                // If the zip file is gone, the book is treated as already extracted and read from
                // outUrl. Otherwise the cover is shown while extraction runs, and its COMPLETED
                // message builds the pager later.
                if (!FileUtil.isExist(localPath)) {
                    try {
                        urls = FileUtil.newInitImage(outUrl);
                        bookViewPager(urls);
                        sdwHead.setVisibility(View.VISIBLE);
                        pbProgress.setVisibility(View.GONE);
                        offLineRes.getLocalPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String url = offLineRes.getFileRemotePath();
                    try {
                        sdwHead.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(url, (int) SCREEN_WIDTH));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        ZipUtil.unZipFileWithProgress(new File(localPath), outUrl, myHandler, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Goods path. The cover is loaded at screen width, and isDownLoad decides from the
                // book directory's contents whether to read it.
                goods = (Goods) getIntent().getSerializableExtra("goods");
                title = goods.getName();
                String url = goods.getAttachment().getFileRemotePath();
                try {
                    sdwHead.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(url, (int) SCREEN_WIDTH));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                outUrl = CommonUtils.getBookPath(goods);
                isDownLoad(outUrl);
            }
        }
    }

    /**
     * Reads the book when the directory has more than 2 entries, or exactly one image file. One
     * zip, an empty directory or a missing path falls to downLoaderBook, which only shows a toast.
     * Exactly 2 entries, a single file of another type, or a path that is not a directory does
     * nothing, so the cover stays on screen.
     */
    private void isDownLoad(String url) {
        // 判断下载文件是否存在
        if (FileUtil.isExist(url)) {
            File f = new File(url);
            // 判断是否为目录
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 2) {
                    readBook();
                } else if (files != null && files.length == 1) {
                    String shName = files[0].getAbsolutePath();
                    if (shName.endsWith(".jpg") || shName.endsWith(".jpeg") || shName.endsWith(".png")) {
                        readBook();
                    } else if (shName.endsWith(".zip")) {
                        downLoaderBook(goods);
                    }
                } else if (files != null && files.length < 1) {
                    downLoaderBook(goods);
                }
            }
        } else {//文件不存在
            downLoaderBook(goods);
        }
    }


    private void downLoaderBook(Goods goods) {
        // Only tells the user that downloading is no longer supported; nothing is fetched.
        showToast("该页面内容已不支持下载");
    }

    //下载完成后在这里解压
    private void doZip(String zipPath) {
        // Extracts into the goods book directory, and ZipExtractorTaskForBook drives pbProgress.
        // Result callbacks report errors, and the post-execute listener shows the pages.
        outUrl = CommonUtils.getBookPath(goods);
        Snackbar.make(ivAction, "开始解压", Snackbar.LENGTH_LONG).show();
        /*解压路径在一个文件夹里的同名zip文件 */
        ZipExtractorTaskForBook task = new ZipExtractorTaskForBook(zipPath, outUrl, this, pbProgress, true, new cn.zenmedor.ipad.interfaces.Callback() {
            @Override
            public void onResult(Result result) {
                // When isClickZip is set, it is cleared and a retry action is offered. Otherwise
                // the result's data text is shown in a snackbar that stays until dismissed.
                if (isClickZip) {
                    isClickZip = false;
                    Snackbar snackbar = Snackbar.make(ivAction, "解压出错,重新下载", Snackbar.LENGTH_INDEFINITE);
                    snackbar.show();
                    snackbar.setAction("重新下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reDown();
                        }
                    });
                } else {
                    Snackbar.make(ivAction, result.data.toString(), Snackbar.LENGTH_INDEFINITE).show();
                }
            }
        });
        task.setListener(new ZipExtractorTaskForBook.OnZipPostExecuteListener() {
            @Override
            public void onZipExecuted() {
                sdwHead.setVisibility(View.GONE);
                urls = FileUtil.newInitImage(outUrl);
                // The zip is deleted only when at least one image came out, so a failed extraction
                // leaves the archive in place.
                if (urls != null && urls.size() > 0) {
                    bookViewPager(urls);
                    tvIndicator.setVisibility(View.VISIBLE);
                    FileUtil.deleteFile(zipPath);
                }
            }
        });
        task.execute();
    }

    private void reDown() {
        // Same toast as downLoaderBook. It is reached from the retry snackbars and the tv_re_down
        // button.
        showToast("该页面内容已不支持下载");
    }

    /**
     * Registers the goods as an offline book the first time it is read. The lookup by zip URL
     * keeps repeat reads from saving a duplicate record. It then hides the spinner and cover and
     * shows the pages.
     */
    private void readBook() {
        if (goods != null) {
            DBplayer<OffLineRes> dBplayer = new DBplayer<>(this, OffLineRes.class);
            OffLineRes offLineRes = dBplayer.queryDownBook(goods.getZipUrl());
            if (offLineRes == null) {
                OfflineSave offlineSave = new OfflineSave();
                offlineSave.saveBook(this, goods, 1);
            }
        }
        pb.setVisibility(View.GONE);
        sdwHead.setVisibility(View.GONE);
        urls = FileUtil.newInitImage(outUrl);
        bookViewPager(urls);
    }

    private void bookViewPager(ArrayList<String> urls) {
        // Re-queries the download record so share and collect can use its postId. If no record is
        // stored, offLineRes may become null here.
        if(goods != null) {
            DBplayer<OffLineRes> dBplayer = new DBplayer<>(this, OffLineRes.class);
            offLineRes = dBplayer.queryDownBook(goods.getZipUrl());
        }
        ivAction.setVisibility(View.VISIBLE);
        llContainerBottom.setVisibility(View.VISIBLE);
        if(member != null) {
            // Role 4 hides all three share controls. Other roles only make ivShare visible, and
            // tvShareBook and tvSharePage keep their visibility. With no member, nothing changes.
            if (member.getRoleId() != null && member.getRoleId().equals(4)) {
                ivShare.setVisibility(View.GONE);
                tvShareBook.setVisibility(View.GONE);
                tvSharePage.setVisibility(View.GONE);
            } else {
                ivShare.setVisibility(View.VISIBLE);
            }
        }
        tvIndicator.setVisibility(View.VISIBLE);

        // Tapping a page image runs this callback, which toggles the bottom bar through
        // pictureBright.
        mAdapter = new BookViewpagerLocalAdapter(this, urls, new cn.zenmedor.ipad.interfaces.Callback() {
            @Override
            public void onResult(Result result) {
                pictureBright();
            }
        });
        viewPager.setAdapter(mAdapter);
        // The first indicator text uses current_pos as it is. For example, index 0 with 10 pages
        // passes 0 and 10, while the scroll listener below passes position + 1.
        String text = getString(R.string.viewpager_indicator, current_pos, viewPager.getAdapter().getCount());
        tvIndicator.setText(text);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page here during a scroll. This keeps
                // current_pos and imageUrl up to date for bookmarks, sharing and the HD view.
                String text = getString(R.string.viewpager_indicator, position + 1, viewPager.getAdapter().getCount());
                current_pos = position;
                tvIndicator.setText(text);
                if (urls != null && urls.size() > 0) {
                    imageUrl = urls.get(position);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter so the pager opens at a restored bookmark index instead of page 0.
        viewPager.setCurrentItem(current_pos);
    }


    @Override
    protected void initView() {
        super.initView();
        bookHelper = new BookHelper();
    }


    @OnClick({R.id.iv_action, R.id.sdw_head, R.id.iv_share, R.id.tv_my_down, R.id.tv_re_down, R.id.tv_clear, R.id.tv_share_page, R.id.tv_share_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_action:
                initBottomDialog();
                break;
            case R.id.tv_my_down:
                Intent intent = new Intent();
                intent.setClass(this, DownloadedActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_re_down:
                Snackbar.make(ivAction, "重新下载", Snackbar.LENGTH_SHORT).show();
                reDown();
                break;
            case R.id.iv_share:
                // The popup needs a member with a role id. It returns an Integer flag from 1 to 6
                // in result.data. For each flag, offLineRes is used when it has a postId and
                // remote path, and goods is used otherwise.
                if (member != null && member.getRoleId() != null) {
                    final ShareMenuPopu shareMenuPopu = new ShareMenuPopu(this, member.getRoleId(), false, new cn.zenmedor.ipad.interfaces.Callback() {
                        @Override
                        public void onResult(Result result) {
                            Integer flag = (Integer) result.data;
                            switch (flag){
                                // The page URL must come from the server list, so getBookImgs
                                // fetches it first. isShare true then sends page current_pos to
                                // sharePage instead of collecting it.
                                case 1://分享单页
                                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                                        if (member != null) {
                                            getBookImgs(offLineRes.getPostId(), memberId, true);
                                        }
                                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                                        if (member != null) {
                                            getBookImgs(goods.getId(), memberId, true);
                                        }
                                    }
                                    break;
                                case 2://分享书籍
                                    shareBookToClass();
                                    break;
                                // isShare false makes getBookImgs collect the current page into
                                // the internal atlas as type 3.
                                case 3://单页收藏
                                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                                        String resName = "单页收藏";
                                        if(offLineRes.getResName() != null) resName = offLineRes.getResName();
                                        if (member != null) {
                                            getBookImgs(offLineRes.getPostId(), memberId, false);
                                        }
                                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                                        String resName = "单页收藏";
                                        if(goods.getName() != null) resName = goods.getName();
                                        if (member != null) {
                                            getBookImgs(goods.getId(), memberId, false);
                                        }
                                    }
                                    break;
                                // Type 2 with an empty URL and index 0 collects the whole book
                                // rather than one page.
                                case 4://内部资料图集收藏全部
                                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                                        String resName = "图集收藏";
                                        if(offLineRes.getResName() != null) resName = offLineRes.getResName();
                                        if (member != null) {
                                            getHoleBook(2, resName, offLineRes.getPostId(), "", 0);//下标全部收藏
                                        }
                                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                                        String resName = "图集收藏";
                                        if(goods.getName() != null) resName = goods.getName();
                                        if (member != null) {
                                            getHoleBook(2, resName, goods.getId(), "", 0);//下标全部收藏
                                        }
                                    }
                                    break;
                                case 5://个人收藏
                                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                                        if (member != null) {
                                            getBookCollect(offLineRes.getPostId());
                                        }
                                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                                        // A positive isGkID uses the separate collection request
                                        // with that id in place of the goods id.
                                        if(isGkID > 0){
                                            setGkBookCollect(isGkID);
                                        }else{
                                            getBookCollect(goods.getId());
                                        }
                                    }
                                    break;
                                case 6://个人单页收藏
                                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                                        if (member != null) {
                                            collectSingleBookImgs(offLineRes.getPostId());
                                        }
                                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                                        // Single-page personal collection runs only when isGkID is
                                        // not positive.
                                        if(isGkID <= 0) {
                                            collectSingleBookImgs(goods.getId());
                                        }
                                    }
                                    break;
                            }
                        }
                    });
                    shareMenuPopu.createPopup();
                    shareMenuPopu.setAnimationStyle(R.style.TopSelectAnimationShow);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.activity_book_read, null);
                    shareMenuPopu.showAtLocation(inflate, Gravity.RIGHT | Gravity.TOP, 0, 0);
                }
                break;
            case R.id.tv_clear:
                // imageUrl is set only by a scroll event. Before the first swipe it is empty and
                // this button does nothing.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Intent intentAction = new Intent();
                    intentAction.setClass(this, PictureHighDefinitionActivity.class);
                    intentAction.putExtra("imageUrl", imageUrl);
                    intentAction.putExtra("local", true);
                    startActivity(intentAction);
                }
                break;
            case R.id.tv_share_book:
                shareBookToClass();
                break;
        }
    }

    public void setGkBookCollect(int id) {
        // uiSwitch(1) before the request is matched by uiSwitch(2) in both onSuccess and onError,
        // so the UI state is restored either way.
        uiSwitch(1);
        BookHelper.setGkBookCollect(id, member.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                String result = response.body();
                JsonFactory.checkJson(BookReadActivity.this, result, "个人收藏成功");
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("个人收藏失败");
                super.onError(response);
            }
        });
    }

    private void sharePage(String imagePath) {
        // The single-picture message is stored in MessageBucket before the dialog opens. The
        // dialog gets myHandler, so its results come back through handleMessages.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildSinglePicture(8, CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(imagePath)));

        final MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(arguments);
        messageShareChannelsDialog.setHandler(myHandler);
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    private void shareBook(Goods goods) {
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildBook(5, CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(goods)));

        final MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(arguments);
        messageShareChannelsDialog.setHandler(myHandler);
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    /**
     * Prefers the goods item. Failing that, it builds a Goods from the download record, mapping
     * postId to id, resName to name, downUrl to zipUrl and the remote path to the attachment.
     * Records without a postId only get a toast.
     */
    private void shareBookToClass() {
        try {
            if(goods != null && goods.getId() != null){
                shareBook(goods);
            }else if(offLineRes != null && offLineRes.getPostId() != null){
                Goods good = new Goods();
                good.setId(offLineRes.getPostId());
                good.setName(offLineRes.getResName());
                good.setZipUrl(offLineRes.getDownUrl());
                Attachment attachment = new Attachment();
                attachment.setFileRemotePath(offLineRes.getFileRemotePath());
                good.setAttachment(attachment);
                shareBook(good);
            }else {
                ToastUtil.showToast(this, "旧版本，下载信息不全，建议删除后重新下载再分享");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setGkBookCollect, success is reported from the HTTP success alone, without reading
     * the response body.
     */
    public void getBookCollect(int id) {
        uiSwitch(1);
        BookHelper.getBookCollect(id, member.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                showToast("收藏成功");
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("个人收藏失败");
                super.onError(response);
            }
        });
    }

    private void initBottomDialog() {
        // The option list is built once and reused. A new RecyclerView and BottomSheetDialog are
        // created on every call.
        if (mList == null || mList.size() <= 0) {
            mList = new ArrayList<>();
            mList.add("缩略图");
            mList.add("离线图集");
            mList.add("取消");
        }
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(mList);
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getItem(position);
                switchFunction(s);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(recyclerView);
        bottomSheetDialog.show();
    }

    /**
     * Maps an option label to an action code. Only "缩略图", "离线图集" and "取消" appear in mList, so
     * codes 1, 3 and 4 are the ones this dialog can reach. An unknown label leaves -1 and does
     * nothing.
     */
    private void switchFunction(String s) {
        int i = -1;
        switch (s) {
            case "书签":
                i = 0;
                break;
            case "保存到书签":
                i = 2;
                break;
            case "缩略图":
                i = 1;
                break;
            case "取消":
                i = 4;
                break;
            case "离线图集":
                i = 3;
                break;
        }

        switch (i) {
            case 0://书签
                Intent intent = new Intent();
                intent.putExtra("outUrl", outUrl);
                intent.putExtra("title", title);
                intent.putExtra("mark", true);
                intent.setClass(this, BookMarkActivity.class);
                startActivity(intent);
                break;
            case 1://列表
                // Any BookMarkActivity already open is closed through ActivityStack before a fresh
                // one starts with the current directory and record.
                ActivityStack.finish(BookMarkActivity.class);
                intent = new Intent();
                intent.putExtra("outUrl", outUrl);
                intent.putExtra("title", title);
                intent.putExtra("offLineRes", offLineRes);
                intent.setClass(this, BookMarkActivity.class);
                startActivity(intent);
                break;
            case 2://保存书签
                try {
                    DialogUtil.showWarn(BookReadActivity.this, "书签", "保存书签", new cn.zenmedor.ipad.interfaces.Callback() {
                        @Override
                        public void onResult(Result result) {
                            saveMark();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://离线图集
                Intent intentOffline = new Intent();
                intentOffline.setClass(this, NewOfflineBookActivity.class);
                startActivity(intentOffline);
                break;
            case 4://取消
                if (bottomSheetDialog != null) {
                    // 如果展示，则消失
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.cancel();
                    }
                }
                break;
        }
        // Whatever was chosen, the sheet is dismissed afterwards.
        if (bottomSheetDialog != null) {
            // 如果展示，则消失
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.cancel();
            }
        }
    }

    /**
     * 保存书签
     */
    private void saveMark() {
        try {
            DBplayer<BookMark> bplayer = new DBplayer<>(this, BookMark.class);
            BookMark bookMark = new BookMark();
            bookMark.setName(outUrl.substring(outUrl.lastIndexOf("/") + 1));
            bookMark.setPos(current_pos);
            bookMark.setUrls(outUrl);
            bookMark.setUrl(urls.get(current_pos));
            bplayer.insert(bookMark);
            Snackbar.make(ivAction, "书签保存成功", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {

        }

        public void onServiceDisconnected(ComponentName className) {
            Snackbar.make(ivAction, "断开链接", Snackbar.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBound) {
            unbindService(connection);
            isBound = false;
        }
    }

    /**
     * 点击图片时切换底部栏的显示
     */
    private void pictureBright() {
        if (llContainerBottom.isShown()) {
            llContainerBottom.setVisibility(View.GONE);
        } else {
            llContainerBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds to the internal atlas: type 2 with an empty URL for the whole book, or type 3 with a
     * page URL and index for one page. The toast appears only when the body's "result" field
     * passes HttpSee.isSuccess. Parse failures are printed and shown to no one.
     */
    public void getHoleBook(int type, String name, int id, String url, int index) {
        BookHelper.setCollectBook(member, type, name, id, url, index, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    String s = JSON.parseObject(result).getString("result");
                    if (HttpSee.isSuccess(s)) {
                        showToast("收藏到内部资料图集成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }

    /**
     * 获取所有资源的路径
     *
     * @param goodId 资源id
     * @param userId 个人id
     */
    public void getBookImgs(int goodId, final int userId, final boolean isShare) {
        BookHelper.getAllBookImgs(userId, goodId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    JSONObject jsonObject = JSON.parseObject(result);
                    list = JSON.parseArray(jsonObject.getJSONArray("list").toString(), String.class);
                    // Sorts numerically by the text inside the last parentheses, so "p(9).jpg"
                    // comes before "p(10).jpg", unlike plain string order. A name with no
                    // parentheses makes substring throw, the catch returns 0, and that pair counts
                    // as equal.
                    Collections.sort(list, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            try {
                                String str1 = lhs.substring(lhs.lastIndexOf("(") + 1, lhs.lastIndexOf(")"));
                                String str2 = rhs.substring(rhs.lastIndexOf("(") + 1, rhs.lastIndexOf(")"));
                                return Integer.valueOf(str1.trim()).compareTo(Integer.valueOf(str2.trim()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return 0;
                        }

                    });

                    if(isShare){
                        // Picks the server URL at the local page index, which assumes the sorted
                        // server list matches the local page order. An out-of-range index is
                        // caught by the outer try.
                        sharePage(list.get(current_pos));
                        return;
                    }
                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                        String resName = "单页收藏";
                        if(offLineRes.getResName() != null) resName = offLineRes.getResName();
                        if (member != null) {
                            getHoleBook(3, resName, offLineRes.getPostId(), list.get(current_pos), current_pos);//收藏下标为当前选择图片页面
                        }
                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                        String resName = "单页收藏";
                        if(goods.getName() != null) resName = goods.getName();
                        if (member != null) {
                            getHoleBook(3, resName, goods.getId(), list.get(current_pos), current_pos);//收藏下标为当前选择图片页面
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 单页收藏
     */
    public void setCollectSingle(final int goodID, final String collectImg) {
        // Asks the OSS image-info endpoint for the image's size. collectSingleBook runs in every
        // outcome, falling back to 800x1280 when the request fails, the body does not parse or a
        // size field is missing.
        String url = collectImg + "?x-oss-process=image/info";
        OkGo.get(url)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String imageWidth = "800";
                        String imageHeight = "1280";
                        try {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject.containsKey("ImageWidth")) {
                                // Each size field is an object, and the number is read from its
                                // "value" string.
                                JSONObject width = jsonObject.getJSONObject("ImageWidth");
                                imageWidth = width.getString("value");
                            }
                            if (jsonObject.containsKey("ImageHeight")) {
                                JSONObject height = jsonObject.getJSONObject("ImageHeight");
                                imageHeight = height.getString("value");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        collectSingleBook(goodID, imageWidth, imageHeight, collectImg);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("请求失败");
                        collectSingleBook(goodID, "800", "1280", collectImg);
                        super.onError(response);
                    }
                });
    }

    /**
     * 单页收藏
     */
    public void collectSingleBook(int goodId, String imageWidth, String imageHeight, String collectImg) {
        // Whether the collection succeeded is decided from the body's "result" field, not the HTTP
        // status.
        BookHelper.addBookSheetCollect(member, goodId, collectImg, imageWidth, imageHeight, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                String s = JSON.parseObject(result).getString("result");
                if (HttpSee.isSuccess(s)) {
                    ToastUtil.showToast(BookReadActivity.this,"收藏成功！");
                } else {
                    ToastUtil.showToast(BookReadActivity.this,"收藏失败！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 当前页的个人单页收藏
     *
     * @param goodId 资源id
     */
    public void collectSingleBookImgs(int goodId) {
        // Same fetch and sort as getBookImgs, but it always sends the memberId field. The page at
        // current_pos then goes through setCollectSingle to add the image size before collecting.
        BookHelper.getAllBookImgs(memberId, goodId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    JSONObject jsonObject = JSON.parseObject(result);
                    list = JSON.parseArray(jsonObject.getJSONArray("list").toString(), String.class);
                    Collections.sort(list, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            try {
                                String str1 = lhs.substring(lhs.lastIndexOf("(") + 1, lhs.lastIndexOf(")"));
                                String str2 = rhs.substring(rhs.lastIndexOf("(") + 1, rhs.lastIndexOf(")"));
                                return Integer.valueOf(str1.trim()).compareTo(Integer.valueOf(str2.trim()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return 0;
                        }

                    });
                    if(offLineRes != null && offLineRes.getPostId() != null && offLineRes.getFileRemotePath() != null){
                        if (member != null) {
                            setCollectSingle(offLineRes.getPostId(), list.get(current_pos));//收藏下标为当前选择图片页面
                        }
                    }else if(goods != null && goods.getId() != null && goods.getAttachment().getFileRemotePath() != null){
                        if (member != null) {
                            setCollectSingle(goods.getId(), list.get(current_pos));//收藏下标为当前选择图片页面
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
