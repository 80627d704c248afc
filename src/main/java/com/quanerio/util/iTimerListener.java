package com.quanerio.util;

/**
 * Client of a Timer: timerAction is called once every period of the timer.
 * @see Timer
 */
public interface iTimerListener {

	public void timerAction(Timer t);

}
