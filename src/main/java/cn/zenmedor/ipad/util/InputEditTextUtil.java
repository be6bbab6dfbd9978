/*
 * Adds input filters to an EditText that reject inserted text containing special punctuation or
 * spaces. Both rules go through addFilter, which appends to the view's current filter array, so
 * earlier filters such as length limits stay in effect.
 */
package cn.zenmedor.ipad.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框的输入限制。新加的过滤器排在已有过滤器之后。
 */
public class InputEditTextUtil {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");

    /**
     * 禁止输入特殊符号
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Returning "" drops the whole inserted chunk if any character matches, so pasting "ab!c"
        // inserts nothing; null accepts the chunk unchanged.
        addFilter(editText, (source, start, end, dest, dstart, dend) ->
                SPECIAL.matcher(source.subSequence(start, end)).find() ? "" : null);
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) ->
                source.subSequence(start, end).toString().contains(" ") ? "" : null);
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
