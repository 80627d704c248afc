/*
 * Checks Timer: started with one listener and a period in milliseconds, it calls every registered
 * listener's timerAction each period, including listeners added later, and stops calling one once
 * it is removed.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimerTest {

	static class Counter implements iTimerListener {
		/**
		 * volatile so the test thread sees the increments made by the timer's thread.
		 */
		volatile int ticks;
		public void timerAction(Timer t) { ticks++; }
	}

	@Test
	void callsEachListenerEveryPeriodWhileRegistered() throws Exception {
		Counter a = new Counter(), b = new Counter();
		Timer t = new Timer(a, 20);
		t.start();
		for (int i = 0; i < 12; i++)
			t.addListener(new Counter());
		t.addListener(b);
		Thread.sleep(300);
		// 300 ms at 20 ms is about 15 ticks nominally; the range 5 to 25 leaves room for
		// scheduling delay.
		assertTrue(a.ticks >= 5 && a.ticks <= 25, "ticks " + a.ticks);
		assertTrue(b.ticks >= 5, "ticks " + b.ticks);

		t.removeListener(a);
		// The 50 ms pause lets any tick already under way finish before a's count is taken.
		Thread.sleep(50);
		int stopped = a.ticks, going = b.ticks;
		Thread.sleep(100);
		assertEquals(stopped, a.ticks);
		assertTrue(b.ticks > going);
		t.stop();
	}
}
