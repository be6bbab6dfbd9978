// Stand-in for the whiteboard library's WhiteBoardFragment: a drawing board built in code. Finger
// strokes are drawn over the picture given to addPhotoByBitmap (fitted in the board); "清空" clears
// the strokes, "发送" saves the board as a PNG in the app's cache folder and hands the file to the
// SendBtnCallback. btn_menu is shown when newInstance asks for the menu, and its click is the
// caller's to set.
package com.yinghe.whiteboardlib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.yinghe.whiteboardlib.Utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WhiteBoardFragment extends Fragment {

    public interface SendBtnCallback {
        void onSendBtnClick(File filePath);
    }

    private static final String ARG_SHOW_MENU = "showMenu";

    public Button btn_menu;
    private SendBtnCallback sendBtnCallback;
    private DrawView drawView;
    private Bitmap pendingPhoto;

    public static WhiteBoardFragment newInstance(SendBtnCallback callback, boolean showMenu) {
        WhiteBoardFragment fragment = new WhiteBoardFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_MENU, showMenu);
        fragment.setArguments(args);
        fragment.sendBtnCallback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        drawView = new DrawView(context);
        drawView.setPhoto(pendingPhoto);
        root.addView(drawView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        btn_menu = addButton(bar, "菜单");
        boolean showMenu = getArguments() != null && getArguments().getBoolean(ARG_SHOW_MENU);
        btn_menu.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        addButton(bar, "清空").setOnClickListener(v -> drawView.clear());
        addButton(bar, "发送").setOnClickListener(v -> send());
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return root;
    }

    private Button addButton(LinearLayout bar, String text) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        bar.addView(button);
        return button;
    }

    /**
     * Puts the picture under the strokes; the strokes drawn so far are kept.
     */
    public void addPhotoByBitmap(Bitmap bitmap) {
        pendingPhoto = bitmap;
        if (drawView != null) {
            drawView.setPhoto(bitmap);
        }
    }

    private void send() {
        if (drawView == null || getContext() == null) {
            return;
        }
        File dir = new File(getContext().getCacheDir(), "whiteboard");
        File file = new File(dir, TimeUtils.getNowTimeString() + ".png");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                drawView.render().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sendBtnCallback != null) {
            sendBtnCallback.onSendBtnClick(file);
        }
    }

    /**
     * The board: a white page, the picture fitted in the middle, and the strokes on top.
     */
    private static class DrawView extends View {
        private final List<Path> strokes = new ArrayList<>();
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint photoPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private Bitmap photo;
        private Path current;

        DrawView(Context context) {
            super(context);
            strokePaint.setColor(Color.RED);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
        }

        void setPhoto(Bitmap bitmap) {
            photo = bitmap;
            invalidate();
        }

        void clear() {
            strokes.clear();
            current = null;
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new Path();
                    current.moveTo(x, y);
                    strokes.add(current);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) {
                        current.lineTo(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (current != null) {
                        current.lineTo(x, y);
                        current = null;
                    }
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawBoard(canvas, getWidth(), getHeight());
        }

        private void drawBoard(Canvas canvas, int width, int height) {
            canvas.drawColor(Color.WHITE);
            if (photo != null && !photo.isRecycled() && width > 0 && height > 0) {
                Matrix matrix = new Matrix();
                matrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                        new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
                canvas.drawBitmap(photo, matrix, photoPaint);
            }
            for (Path stroke : strokes) {
                canvas.drawPath(stroke, strokePaint);
            }
        }

        /**
         * The board at its size on screen; before layout, at the picture's size.
         */
        Bitmap render() {
            int width = getWidth();
            int height = getHeight();
            if (width <= 0 || height <= 0) {
                width = photo != null ? photo.getWidth() : 1;
                height = photo != null ? photo.getHeight() : 1;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawBoard(new Canvas(bitmap), width, height);
            return bitmap;
        }
    }
}
