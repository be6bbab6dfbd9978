/*
 * Bottom dialog for entering a numeric score, either typed in or chosen from a five-column grid of
 * letter grades that ScoreConvert turns into numbers. Both submit buttons only notify BaseDialog's
 * listener, which tells them apart by view id and reads the value with getScore. The dialog does
 * not dismiss itself on either button.
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class CorrectScoreDialog extends BaseDialog {
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Parses the text field as an int. Empty or non-numeric text such as "9a" makes parseInt
     * throw; that is caught and reported as 0, the same as a typed 0.
     */
    public int getScore() {
        try {
            return Integer.parseInt(etContent.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    @OnClick({R.id.tb_submit_without_score, R.id.tb_submit_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_submit_without_score:
            case R.id.tb_submit_score:
                if (viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
                break;
        }
    }

    public CorrectScoreDialog(@NonNull Context context) {
        super(context);

        // Both bound views are used straight after super(context), so they must already be bound
        // by then. The nine grades in five columns fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        ScoreAdapter adapter = new ScoreAdapter(Arrays.asList(ScoreConvert.grades));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Picking a grade writes its number into the text field, e.g. "B+" becomes "87", so
            // getScore also returns a grade chosen from the grid.
            int score = ScoreConvert.getScore(adapter.getItem(position));
            etContent.setText(String.valueOf(score));
        });
    }

    private static class ScoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ScoreAdapter(List<String> data) {
            super(R.layout.item_manage_v2_homework_correct_score, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.getView(R.id.tv_grade)).setText(item);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_homework_correct_score;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }
}
