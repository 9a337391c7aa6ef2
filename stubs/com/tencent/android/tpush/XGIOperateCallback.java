// Stand-in for the push service's client SDK, which no registry serves and whose server can't be had.
package com.tencent.android.tpush;

/** Hears how an operation of the push service ended. */
public interface XGIOperateCallback {

	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
