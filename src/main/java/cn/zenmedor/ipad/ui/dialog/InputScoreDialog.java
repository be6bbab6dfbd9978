/*
 * Review dialog for a piece of work. It optionally plays the work's video and lets the reviewer
 * either pick a grade from a four-column grid or type a score, then reports the choice through a
 * Callback. The grid's labels and values come from two parallel string arrays; a picked item's
 * label is shown in tvScore and its value is stored as that view's tag. A button toggles between
 * the grid display and the free-text field, clearing whichever one is being hidden. Cancelling, or
 * closing with a result, also releases every JCVideoPlayer video.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.InputScoreAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.ScoreModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品点评
 */
public class InputScoreDialog extends Dialog implements View.OnClickListener {
    View mContentView;
    private Button btnCancel, btnNoScore, btnSure, btnInput;
    private TextView tvScore;
    private EditText etScore;
    private RecyclerView recyclerView;
    private InputScoreAdapter inputScoreAdapter;
    private Context mContext;
    private Callback callback;
    private String url;
    private String imgUrl;
    private JCVideoPlayerStandard jcVideoPlayer;

    public InputScoreDialog(Context mContext, String video, String imgUrl, Callback callback) {
        super(mContext);
        // Called before setContentView, because window features must be requested first. The back
        // key dismisses the dialog, but outside touches do not.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.mContext = mContext;
        this.callback = callback;
        this.url = video;
        this.imgUrl = imgUrl;
        mContentView = View.inflate(mContext, R.layout.item_input_score, null);
        setContentView(mContentView);
        initView();
    }

    private void initView() {
        String[] show = mContext.getResources().getStringArray(R.array.show_score);
        String[] score = mContext.getResources().getStringArray(R.array.input_score);

        List<ScoreModel> list = new ArrayList<>();
        // Iterates over the display array and indexes the score array in parallel, so input_score
        // needs at least as many entries as show_score.
        for (int i = 0; i < show.length; i++) {
            ScoreModel model = new ScoreModel();
            model.setScore(score[i]);
            model.setShow(show[i]);
            list.add(model);
        }

        btnSure = findViewById(R.id.btn_up);
        btnCancel = findViewById(R.id.btn_cancel);
        btnNoScore = findViewById(R.id.btn_no_score);
        tvScore = findViewById(R.id.tv_input_score);
        etScore = findViewById(R.id.et_input_score);
        btnInput = findViewById(R.id.btn_score);
        jcVideoPlayer = findViewById(R.id.jv_video);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        inputScoreAdapter = new InputScoreAdapter(list);
        // With isFirstOnly(false), the adapter's item animation runs every time an item is bound,
        // not only the first time.
        inputScoreAdapter.isFirstOnly(false);
        inputScoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tvScore.setText(inputScoreAdapter.getItem(position).getShow());
                // The tag holds the score value that submit sends, while the text only shows the
                // label.
                tvScore.setTag(inputScoreAdapter.getItem(position).getScore());
                // Returning true marks the click as consumed.
                return true;
            }
        });
        recyclerView.setAdapter(inputScoreAdapter);


        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnNoScore.setOnClickListener(this);
        btnInput.setOnClickListener(this);

        setVideo();
    }

    public void setVideo() {
        if (this.url != null && !"".equals(url)) {
            // This is a static field, so landscape fullscreen applies to every
            // JCVideoPlayerStandard, not just this one.
            JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            jcVideoPlayer.setUp(url
                    , 1
                    , "作业点评");
            jcVideoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
            try {
                // The thumbnail URL is sized to the screen width. Any failure here is only logged,
                // leaving the player without a thumbnail.
                String autoImageSizeUrlByWidth = ImageViewUtils.getAutoImageSizeUrlByWidth(imgUrl, (int) BasicActivity.SCREEN_WIDTH);
                Picasso.with(mContext).load(autoImageSizeUrlByWidth).into(jcVideoPlayer.thumbImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a video URL, the player is removed from the layout entirely.
            jcVideoPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                JCVideoPlayer.releaseAllVideos();
                dismiss();
                break;
            case R.id.btn_no_score:
                dismiss();
                JCVideoPlayer.releaseAllVideos();
                // No-score sends the value 0 as an int, while a real score is sent as a String.
                callback.onResult(new Result(9999, 0));
                break;
            case R.id.btn_score:
                // Switching either hides the grid display and clears its tag, or hides the text
                // field and clears its text, so the hidden input does not feed submit.
                if (tvScore.isShown()) {
                    btnInput.setText("我要选择ABC");
                    tvScore.setText("");
                    tvScore.setTag(null);
                    tvScore.setVisibility(View.GONE);
                    etScore.setVisibility(View.VISIBLE);
                } else {
                    btnInput.setText("我要输入分数");
                    etScore.setText("");
                    etScore.setVisibility(View.GONE);
                    tvScore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_up:
                String tag = (String) tvScore.getTag();
                String etText = etScore.getText().toString();
                // A null tag first becomes empty, and typed text then overrides the grid choice:
                // with tag "x" and text "85", the result is "85". With no tag and empty text, a
                // toast asks for a score and the dialog stays open.
                if (TextUtils.isEmpty(tag)) {
                    tag = "";
                }
                if (!TextUtils.isEmpty(etText)) {
                    tag = etText;
                }
                if (tag == null || tag.equals("")) {
                    Toast.makeText(mContext, "请填写作品得分", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    JCVideoPlayer.releaseAllVideos();
                    callback.onResult(new Result(9999, tag));
                }
                break;
            default:
                break;
        }

    }
}
