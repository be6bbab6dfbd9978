/*
 * Shows a three-column grid of a book's pages, drawn either from image files scanned in the outUrl
 * directory or from bookmarks read through DBplayer, and opens BookReadActivity at the tapped
 * page. The bookMark flag records which list is on screen: searchBookMark sets it, and the menu
 * handler clears it when it reloads the images. The click handler reads that flag to choose the
 * page index, so the flag must change together with the adapter data.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookMarkAdapterV2;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.BookMark;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ActivityStack;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookMarkActivity extends BasicActivity {
    /**
     * extra_init索引
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Directory holding the page images, taken from the outUrl extra; it is also the value used in
     * the bookmark query and is passed on to the reader.
     */
    private String out;
    private BookMarkAdapterV2 bookMarkAdapter;
    /**
     * In bookmark mode this empty list is given to the adapter first and then replaced by
     * searchBookMark.
     */
    private List<BookMark> paths = new ArrayList<>();


    private OffLineRes offLineRes;
    /**
     * True while the grid shows database bookmarks and false while it shows scanned images; it
     * decides how a tapped position becomes a page index.
     */
    private boolean bookMark = false;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        // Binding right after setContentView fills recyclerView and toolbar, which initData uses.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        out = (String) getIntent().getSerializableExtra("outUrl");
        offLineRes = (OffLineRes) getIntent().getSerializableExtra("offLineRes");

        final String title = getIntent().getStringExtra("title");
        boolean isMark = getIntent().getBooleanExtra("mark",false);

        initToolbar(toolbar,false,true,title);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // The mark extra picks the starting list, and both branches set bookMarkAdapter before the
        // click listener is attached below.
        if (isMark){
            bookMarkAdapter = new BookMarkAdapterV2(paths);
            recyclerView.setAdapter(bookMarkAdapter);
            searchBookMark();
        }else {
            paths = initImage();
            bookMarkAdapter = new BookMarkAdapterV2(paths);
            recyclerView.setAdapter(bookMarkAdapter);
        }

        bookMarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityStack.finish(BookReadActivity.class);
                Intent intent = new Intent();
                // isMark is sent as true whichever list was tapped.
                intent.putExtra("isMark", true);
                intent.putExtra("outUrl", out);
                intent.putExtra("offLineRes", offLineRes);
                intent.putExtra("title",title);
                // In image mode the grid position is the page index, so the fifth thumbnail sends
                // 4; a bookmark sends its saved pos instead, because its place in the bookmark
                // list need not match the page.
                if (!bookMark) {
                    intent.putExtra(EXTRA_IMAGE_INDEX ,position);
                }else {
                    BookMark path = bookMarkAdapter.getItem(position);
                    intent.putExtra(EXTRA_IMAGE_INDEX ,path.getPos());
                }
                intent.setClass(BookMarkActivity.this, BookReadActivity.class);
                startActivity(intent);
            }
        });
    }

    public ArrayList<BookMark> initImage() {
        ArrayList<BookMark> paths = new ArrayList<>();
        ArrayList<File> imageFiles = new ArrayList<>();
        File thoFile = new File(out);
        // A path that is not a directory yields an empty list.
        if (thoFile.isDirectory()) {
            File[] files = thoFile.listFiles();
            for (File file : files) {
                String path = file.getAbsolutePath();
                // The suffix check is case-sensitive, so names ending in .JPG are left out.
                if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                    imageFiles.add(file);
                }
            }
            // Sort by the number in the last parentheses of the file name
            Collections.sort(imageFiles, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    try {
                        String filename1 = lhs.getName();
                        String filename2 = rhs.getName();
                        // Takes the text between the last ( and the last ), so p(2).png sorts
                        // before p(10).png, an order a plain string sort would reverse; names
                        // without a parsable number compare as equal.
                        String str1 = filename1.substring(filename1.lastIndexOf("(") + 1, filename1.lastIndexOf(")"));
                        String str2 = filename2.substring(filename2.lastIndexOf("(") + 1, filename2.lastIndexOf(")"));
                        return Integer.valueOf(str1.trim()).compareTo(Integer.valueOf(str2.trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });

            for (File file : imageFiles) {
                // Each kept file adds one BookMark in sorted order, so a list position matches the
                // page index used by the click handler.
                BookMark bookMark = new BookMark();
                if (!paths.contains(file.getAbsoluteFile())) {
                    bookMark.setUrl(file.getAbsolutePath());
                }
                paths.add(bookMark);
            }
        }
        return paths;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Switches the grid to the saved bookmarks.
            case R.id.action_mark:
                searchBookMark();
                break;
            case R.id.action_menu:
                // Rescans the directory only while bookmarks are showing; in image mode this press
                // does nothing here.
                if (bookMark){
                    paths = initImage();
                    bookMarkAdapter.setNewData(paths);
                    bookMark = false;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void searchBookMark() {
        // The flag is set before the query so that the click handler reads bookmark positions from
        // the list that follows.
        bookMark = true;
        DBplayer<BookMark> xutilsplayer = new DBplayer<>(this, BookMark.class);
        Map<String,Object> objectMap = new HashMap<>();
        // The map pairs the urls key with the out directory for the query.
        objectMap.put("urls",out);
        List<BookMark> markList = xutilsplayer.query(objectMap,"url");
        ArrayList<BookMark> bookMarkList = new ArrayList<>();
        // Results are copied into a new list before being passed to setNewData.
        for (BookMark bookMark : markList){
            bookMarkList.add(bookMark);
        }
        bookMarkAdapter.setNewData(bookMarkList);
    }
}
