package com.hm.cpu.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The CPU use from the kernel's counters in /proc/stat.
 */
public class CpuUsage {

	private static long lastTotal;
	private static long lastIdle;
	private static int lastPercent;

	/**
	 * The busy share of CPU time, 0..100, since the previous call (since boot on the first). When
	 * the file can't be read (apps may not on Android 8 and later) the previous value (0 at first)
	 * stands.
	 */
	public static int readPercent() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
			return percent(reader.readLine());
		} catch (IOException e) {
			return lastPercent;
		}
	}

	/**
	 * The busy share since the previous counters, from the line "cpu user nice system idle iowait
	 * irq softirq steal ..."; the previous value when no time passed.
	 */
	static synchronized int percent(String line) {
		String[] fields = line.trim().split("\\s+");
		long total = 0;
		for (int i = 1; i <= 8 && i < fields.length; i++) {
			total += Long.parseLong(fields[i]);
		}
		long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
		long totalDelta = total - lastTotal;
		long idleDelta = idle - lastIdle;
		lastTotal = total;
		lastIdle = idle;
		if (totalDelta > 0) {
			lastPercent = (int) Math.max(0, Math.min(100, 100 * (totalDelta - idleDelta) / totalDelta));
		}
		return lastPercent;
	}
}
