/*
 * View cache for CollectAdapter rows, kept as the row's tag.
 */
package cn.zenmedor.ipad.adapter.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

class Holder{
        TextView txt;
        LinearLayout linearLayout;
    }
