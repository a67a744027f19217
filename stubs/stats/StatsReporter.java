package stats;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the stats service the weather notifications report to: each report is logged under
 * the tag "StatsReporter" instead of being sent.
 */
public class StatsReporter {

	public static final String TAG = "StatsReporter";

	public enum Category {
		NOTIFICATION
	}

	public static void reportError(Context context, Category category, String message) {
		Log.i(TAG, "error " + category + ": " + message);
	}

	public static void reportPush(Context context, String pushType) {
		Log.i(TAG, "push " + pushType);
	}

	public static void reportPushWithMessage(Context context, String pushType, String message) {
		Log.i(TAG, "push " + pushType + ": " + message);
	}
}
