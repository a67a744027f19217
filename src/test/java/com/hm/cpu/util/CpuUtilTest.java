package com.hm.cpu.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CpuUtilTest {

	private static void write(File file, String firstLine) throws IOException {
		FileWriter writer = new FileWriter(file);
		writer.write(firstLine + "\ncpu0 1 2 3 4 5 6 7 8\n");
		writer.close();
	}

	@Test
	public void cpuPercentIsTheBusyShareBetweenTwoReads() throws IOException {
		File stat = File.createTempFile("stat", null);
		try {
			CpuUsage.statFile = stat.getPath();
			write(stat, "cpu  100 0 100 800 0 0 0 0 0 0");
			CpuUsage.readPercent();
			// 100 more ticks, 20 of them idle or waiting; guest ticks are not counted again.
			write(stat, "cpu  160 0 120 810 10 0 0 0 50 50");
			assertEquals(80, CpuUsage.readPercent());
			assertEquals(80, CpuUsage.readPercent());
			stat.delete();
			assertEquals(80, CpuUsage.readPercent());
		} finally {
			CpuUsage.statFile = "/proc/stat";
		}
		int percent = CpuUsage.readPercent();
		assertEquals(percent, Math.max(0, Math.min(100, percent)));
	}

	@Test
	public void memoryStatsAndTemperatureText() {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = 1500L << 20;
		info.totalMem = 4000L << 20;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertArrayEquals(new int[]{1500, 4000}, MemoryInfo.readStats());
		assertArrayEquals(new String[]{"36.5", "°C"}, TemperatureFormatter.format(context, 365));
	}
}
