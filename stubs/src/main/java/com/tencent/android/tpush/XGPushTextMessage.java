// Stand-in for XG push's XGPushTextMessage: a pass-through message (none arrives here).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
