package com.hm.coolerx.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast的公共工具类
 */
public class ToastUtils {
	/**
	 * 显示文本提示
	 *
	 * @param context  上下文
	 * @param toastMsg 提示文本
	 */
	public static final void showToast(final Context context, final CharSequence toastMsg) {
		// Must run on a thread with a Looper, normally the main thread, or makeText throws.
		Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示文本提示
	 *
	 * @param context  上下文
	 * @param resId 资源ID
	 */
	public static final void showToast(final Context context, final int resId) {
		// resId must name a string resource, otherwise Resources.NotFoundException is thrown.
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
