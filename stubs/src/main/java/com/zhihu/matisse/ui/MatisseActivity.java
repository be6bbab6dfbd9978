/*
 * Stand-in for Matisse's MatisseActivity (com.zhihu.matisse.ui): a plain activity built in code
 * that lists the MediaStore images and videos of the asked types, newest first, lets up to
 * maxSelectable of them be chosen, and returns their content URIs with RESULT_OK.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a single grid of all matching media, with no album switch, preview or camera capture as
 * the library's activity has. Its options come from intent extras, not from the library's shared
 * selection spec.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_GRID_SIZE = "extra_grid_size";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_ENGINE = "extra_engine";

    private final List<Uri> items = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private boolean countable;
    private int maxSelectable;
    private int cellSize;
    private int thumbnailSize;
    private ImageEngine engine;
    private Button btnApply;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        countable = intent.getBooleanExtra(EXTRA_COUNTABLE, false);
        maxSelectable = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        cellSize = intent.getIntExtra(EXTRA_GRID_SIZE, (int) (120 * getResources().getDisplayMetrics().density));
        thumbnailSize = Math.max(1, (int) (cellSize * intent.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 0.5f)));
        engine = (ImageEngine) intent.getSerializableExtra(EXTRA_ENGINE);
        if (engine == null) {
            engine = new GlideEngine();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setColumnWidth(cellSize);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setVerticalSpacing(4);
        grid.setHorizontalSpacing(4);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        btnApply = new Button(this);
        btnApply.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected));
                finish();
            }
        });
        root.addView(btnApply);
        setContentView(root);

        String[] types = intent.getStringArrayExtra(EXTRA_MIME_TYPES);
        loadItems(types != null ? Arrays.asList(types) : new ArrayList<>());
        updateApplyButton();
    }

    private void loadItems(List<String> types) {
        Uri files = MediaStore.Files.getContentUri("external");
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE};
        StringBuilder where = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < types.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(")");
        // Media is read synchronously in onCreate, whereas the library loads it through a loader
        // in the background.
        try (Cursor cursor = getContentResolver().query(files, columns, where.toString(),
                types.toArray(new String[0]), MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String mime = cursor.getString(1);
                Uri base = mime != null && mime.startsWith("video/")
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                items.add(ContentUris.withAppendedId(base, id));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(Uri uri) {
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= maxSelectable) {
            Toast.makeText(this, "最多只能选择" + maxSelectable + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        updateApplyButton();
        adapter.notifyDataSetChanged();
    }

    private void updateApplyButton() {
        btnApply.setText("使用(" + selected.size() + ")");
        btnApply.setEnabled(!selected.isEmpty());
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(MatisseActivity.this);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF1E8AE8);
                cell.addView(mark, new FrameLayout.LayoutParams(cellSize / 4, cellSize / 4, Gravity.TOP | Gravity.END));
            }
            Uri uri = items.get(position);
            engine.loadThumbnail(MatisseActivity.this, thumbnailSize, (ImageView) cell.getChildAt(0), uri);
            int index = selected.indexOf(uri);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            mark.setText(countable ? String.valueOf(index + 1) : "✓");
            return cell;
        }
    }
}
