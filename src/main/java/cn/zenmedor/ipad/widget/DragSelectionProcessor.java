package cn.zenmedor.ipad.widget;

import java.util.HashSet;
import java.util.Set;

/**
 * 把拖动多选的范围变化变成选中状态：FirstItemDependent 模式下，起点行原来没选中就把划过的行都选中，
 * 原来选中就都取消；离开范围的行回到拖动开始前的状态。
 */
public class DragSelectionProcessor implements DragSelectTouchListener.OnDragSelectListener {

    public enum Mode {
        FirstItemDependent
    }

    public interface ISelectionHandler {
        Set<Integer> getSelection();

        boolean isSelected(int index);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }

    private final ISelectionHandler selectionHandler;
    private Mode mode = Mode.FirstItemDependent;
    private Set<Integer> originalSelection;
    private boolean firstWasSelected;

    public DragSelectionProcessor(ISelectionHandler selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    public DragSelectionProcessor withMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public void onSelectionStarted(int start, Boolean selected) {
        originalSelection = new HashSet<>(selectionHandler.getSelection());
        firstWasSelected = originalSelection.contains(start);
        boolean select = selected != null ? selected : !firstWasSelected;
        firstWasSelected = !select;
        selectionHandler.updateSelection(start, start, select, true);
    }

    @Override
    public void onSelectChange(int start, int end, boolean isSelected) {
        if (isSelected) {
            selectionHandler.updateSelection(start, end, !firstWasSelected, false);
        } else {
            // 离开范围的行回到原来的状态
            for (int i = start; i <= end; i++) {
                selectionHandler.updateSelection(i, i, originalSelection.contains(i), false);
            }
        }
    }

    @Override
    public void onSelectionFinished(int end) {
        originalSelection = null;
    }
}
