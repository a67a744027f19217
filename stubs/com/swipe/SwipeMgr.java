package com.swipe;

/**
 * Stand-in for the Swipe SDK's manager: swipe is on.
 */
public class SwipeMgr {

	private static final SwipeMgr instance = new SwipeMgr();

	public static SwipeMgr getInstance() {
		return instance;
	}

	public boolean isSwipeEnable() {
		return true;
	}

	public void setAdClicked(boolean clicked) {
	}
}
