/*
 * Dialog for choosing a final score: the user either keeps their own score or takes an adjusted
 * one. The adjusted score starts as the integer average of the listed scores and becomes any
 * listed score that is tapped. The choice goes back through the Callback as a Result carrying 9998
 * with the own score, or 9999 with the adjusted score, and the dialog closes. The list must be
 * non-empty, since the average divides by its size.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.ExamAdjustTeaAdapter;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.ExamAdjustTea;
import cn.zenmedor.ipad.pojo.Result;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AdjsutScoreDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private Context mContext;
    private Callback callback;

    private RecyclerView recyclerView;
    private ExamAdjustTeaAdapter examAdjustTeaAdapter;
    private Button btnSave;
    private Button btnAdjust;
    private List<ExamAdjustTea> list;
    /**
     * The user's own score, which the save button returns.
     */
    int score;
    /**
     * The score the adjust button returns; initView sets it to the average, and each item tap
     * replaces it.
     */
    private int junNum;

    public AdjsutScoreDialog(Context mContext, List<ExamAdjustTea> list, int score, Callback callback) {
        super(mContext);
        // Window features must be requested before setContentView, so this call comes before the
        // content is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Back can dismiss the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);
        this.mContext = mContext;
        this.callback = callback;
        this.list = list;
        this.score = score;

        mContentView = View.inflate(mContext, R.layout.item_adjust_score, null);
        setContentView(mContentView);

        initView();
    }


    private void initView() {
        btnAdjust = (Button) findViewById(R.id.btn_adjust);
        btnSave = (Button) findViewById(R.id.btn_save);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Four scores per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        examAdjustTeaAdapter = new ExamAdjustTeaAdapter(list);
        examAdjustTeaAdapter.isFirstOnly(false);
        examAdjustTeaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view of an item makes that item's score the adjusted value and
                // shows it on the adjust button; returning true marks the click as handled.
                int score = examAdjustTeaAdapter.getItem(position).getScore();
                btnAdjust.setText("调整(" + score + ")");
                junNum = score;
                return true;
            }
        });
        recyclerView.setAdapter(examAdjustTeaAdapter);
        // 点击
        btnAdjust.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        btnSave.setText("保留我的评分(" + score + ")");

        int total = 0;
        for (ExamAdjustTea teaSorce : list) {
            total += teaSorce.getScore();
        }
        // Integer division truncates: scores 80 and 85 total 165 and average to 82, not 82.5.
        int avg = total / list.size();
        junNum = avg;
        btnAdjust.setText("调整(" + avg + ")");


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_save:

                // The two buttons differ in order: save reports and then dismisses, while adjust
                // dismisses and then reports.
                callback.onResult(new Result(9998, score));
                dismiss();
                break;

            case R.id.btn_adjust:

                dismiss();
                callback.onResult(new Result(9999, junNum));
                break;

        }
    }
}
