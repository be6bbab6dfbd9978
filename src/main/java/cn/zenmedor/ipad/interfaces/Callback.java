/*
 * Single-method listener through which a Result is handed back to its caller.
 */
package cn.zenmedor.ipad.interfaces;

import cn.zenmedor.ipad.pojo.Result;

public interface Callback {

    void onResult(Result results);
}
