package com.hm.cpu.bean;

/**
 * A running app: its package name and label.
 */
public class CpuAppItem {

	private final String packageName;
	private final String label;

	public CpuAppItem(String packageName, String label) {
		this.packageName = packageName;
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getLabel() {
		return label;
	}
}
