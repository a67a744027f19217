package com.hm.cpu.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The CPU use from the kernel's counters in /proc/stat.
 */
public class CpuUsage {

	/** The counters file; tests point it at a file of their own. */
	static String statFile = "/proc/stat";

	private static long lastTotal;
	private static long lastIdle;
	private static int lastPercent;

	/**
	 * The busy share of CPU time, 0..100, since the previous call (since boot on the first). When
	 * the file can't be read, or no time passed, the previous value (0 at first) stands.
	 */
	public static synchronized int readPercent() {
		long total = 0;
		long idle;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(statFile));
			String line;
			try {
				line = reader.readLine();
			} finally {
				reader.close();
			}
			// "cpu user nice system idle iowait irq softirq steal ...": the first eight counters.
			String[] fields = line.trim().split("\\s+");
			for (int i = 1; i <= 8 && i < fields.length; i++) {
				total += Long.parseLong(fields[i]);
			}
			idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
		} catch (IOException | RuntimeException e) {
			return lastPercent;
		}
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
