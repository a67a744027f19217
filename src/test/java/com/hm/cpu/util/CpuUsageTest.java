package com.hm.cpu.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpuUsageTest {

	@Test
	public void percentIsTheBusyShareBetweenTwoReads() {
		CpuUsage.percent("cpu  100 0 100 800 0 0 0 0 0 0");
		// 100 more ticks, 20 of them idle or waiting; guest ticks are already in user.
		assertEquals(80, CpuUsage.percent("cpu  160 0 120 810 10 0 0 0 50 50"));
		assertEquals(80, CpuUsage.percent("cpu  160 0 120 810 10 0 0 0 50 50"));
		int percent = CpuUsage.readPercent();
		assertTrue(percent >= 0 && percent <= 100);
	}
}
