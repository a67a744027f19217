/*
 * Builds the app's main options menu and routes item clicks. inflateMainMenu inflates the menu
 * resource and adds items with the plain ids 2 (when asked) and 1 (when the developer flag is
 * set). onMenuItemSelected matches those same numbers alongside the resource ids. Most handlers
 * start an activity and then record a click event through the application.
 */
package com.hm.coolerx.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.CoolerApp;
import com.hm.coolerx.ui.activity.AboutActivity;
import com.hm.coolerx.ui.activity.IntroductionActivity;
import com.hm.coolerx.ui.activity.SettingActivity;
import com.hm.coolerx.ui.activity.TestActivity;
import com.sc.security.master.cooler.R;

/**
 * 主菜单帮助类，用来生成主菜单以及主菜单点击
 */
public class MenuHelper {
	/**
	 * 打开主菜单
	 * @param inflater 菜单解析器
	 * @param menu     菜单
	 * @param isShowShowAsActionItems 显示可点击的Show as action 的按钮
	 */
	public static void inflateMainMenu(MenuInflater inflater, Menu menu, boolean isShowShowAsActionItems) {
		inflater.inflate(R.menu.main, menu);

		//添加支持showAsAction属性的按钮
		if (isShowShowAsActionItems) {
			addShowAsActionItem(menu);
		}

		//测试用的menu
		if (((CoolerApp) AMApplication.getInstance()).getAppPreferences().isOpenDeveloper()) {
			// Id 1 must match case 1 in onMenuItemSelected, which opens TestActivity; the item
			// exists only while the developer flag is set.
			menu.add(0, 1, 0, "TEST");
		}
	}

	/**
	 * 打开默认不添加ShowAsAction的主菜单
	 *
	 * @param inflater 菜单解析器
	 * @param menu     菜单
	 */
	public static void inflateMainMenu(MenuInflater inflater, Menu menu) {
		inflateMainMenu(inflater, menu, false);
	}

	//添加一个showAsAction菜单项
	private static void addShowAsActionItem(Menu menu) {
		// Id 2 must match case 2 in onMenuItemSelected; this item is pinned to the action bar.
		MenuItem mainShowAsActionItem = menu.add(0, 2, 0, "1");
		mainShowAsActionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	/**
	 * 主菜单点击
	 *
	 * @param context 当前的上下文
	 * @param item    选中的菜单项
	 * @return true 已处理，false 未处理
	 */
	public static boolean onMenuItemSelected(Context context, MenuItem item) {
		boolean result = true;

		// The plain ids 1 and 2 share this switch with the resource ids, so they must never equal
		// any R.id value used here.
		switch (item.getItemId()) {
			case R.id.settings:
				openSettings(context);
				break;
			case R.id.about:
				openAbout(context);
				break;
			case R.id.feedback:
				sendFeedback(context);
				break;
			case R.id.introduction:
				openIntroduction(context);
				break;
			// Returns false, so a click on the action-bar item counts as not handled here and the
			// caller can handle it.
			case 2:
				doNothing(context);
				result = false;
				break;
			case 1:
				openTest(context);
				break;
			default:
				// Unknown ids return false so that the caller's own menu handling still runs.
				result = false;
				break;
		}

		return result;
	}

	private static void openIntroduction(Context context) {
		Intent intent = new Intent(context, IntroductionActivity.class);
		context.startActivity(intent);
		((CoolerApp) CoolerApp.getInstance()).trackEvent("fun","click","func_click_menu_introduction");
	}

	private static void sendFeedback(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:support@app.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_title));
		// If no app can take the mailto intent, startActivity throws; the exception is printed and
		// the click is still tracked.
		try {
			context.startActivity(intent);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		((CoolerApp) CoolerApp.getInstance()).trackEvent("fun","click","func_click_menu_feedback");
	}

	private static void openSettings(Context context) {
		final Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);

		((CoolerApp) CoolerApp.getInstance()).trackEvent("fun","click","func_click_menu_setting");
	}

	private static void openAbout(Context context) {
		final Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);

		((CoolerApp) CoolerApp.getInstance()).trackEvent("fun","click","func_click_menu_about_us");
	}

	private static void openTest(Context context) {
		// Unlike the other handlers, opening the test screen records no analytics event.
		final Intent intent = new Intent(context, TestActivity.class);
		context.startActivity(intent);
	}

	private static void doNothing(Context context) {

	}
}
