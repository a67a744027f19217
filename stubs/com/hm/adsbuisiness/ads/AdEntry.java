package com.hm.adsbuisiness.ads;

/**
 * Stand-in for the ads SDK's entry of a scene: its id and daily cap.
 */
public class AdEntry {

	private final int scene;
	private final int dailyCap;

	public AdEntry(int scene, int dailyCap) {
		this.scene = scene;
		this.dailyCap = dailyCap;
	}

	public int getScene() {
		return scene;
	}

	public int getDailyCap() {
		return dailyCap;
	}
}
