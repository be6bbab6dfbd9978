// Stand-in for XG push's XGPushClickedResult: a notification the user clicked (none arrives here).
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
