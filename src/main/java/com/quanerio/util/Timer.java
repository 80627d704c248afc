package com.quanerio.util;

/**
Timer class generates a time-based event on behalf of its clients.
The event interface has only one <code>timerAction</code> method,
which informs clients of the event.
@see iTimerListener
@see #Timer(iTimerListener)
@see #Timer(iTimerListener,long)
@see #addListener(iTimerListener)
*/


public class Timer extends Thread
{

//------------------------------------------------------------------------------
//  Attributes
//------------------------------------------------------------------------------
	private iTimerListener[] m_client = new iTimerListener[10];
	/** Guards m_client, which addListener replaces when it grows. */
	private final Object m_lock = new Object();
	private int m_numclients;
	/**
	 * The field is volatile so the run loop sees setResolution calls from other threads; a value
	 * of 0 or less ends the loop.
	 */
	private volatile long m_res;
// ==============================================================================



//------------------------------------------------------------------------------
//	 addListener(iTimerListener)
//------------------------------------------------------------------------------
   /**Registers a client to this timer.
   @see iTimerListener
   @see #removeListener
   */
  public final void addListener(iTimerListener _cl) {

    synchronized(m_lock){
	   iTimerListener[]	tmp;

      // When full, the array grows by 10; removed entries leave null slots that the scan below
      // reuses.
      if(m_numclients == m_client.length){
        tmp = new iTimerListener[m_numclients + 10];
        System.arraycopy(m_client, 0, tmp, 0, m_numclients);
	     m_client = tmp;
      }

		// vlozime...
      for(int i = 0; i < m_client.length; i++)
        if(m_client[i] == null) {
		     m_client[i] = _cl;
		     m_numclients++;

		     break;
		  }

      // Wakes the run loop, which waits while no client is registered.
      m_lock.notify();
    }
  }



//------------------------------------------------------------------------------
//	 Timer() {...}
//------------------------------------------------------------------------------
  public Timer() {

    super();

	 m_numclients = 0;
    // Default resolution is 100 ms.
    m_res = 100;
  }




//------------------------------------------------------------------------------
//	 Timer(long) {...}
//------------------------------------------------------------------------------
  public Timer(long _res) {

    super();

	 m_numclients = 0;
    m_res = _res;
  }




//------------------------------------------------------------------------------
//	 Timer(iTimerListener) {...}
//------------------------------------------------------------------------------
  /**Creates timer with default resolution (100 ms) and adds <code>_c</code>
   client to its list of clients.*/
  public Timer(iTimerListener _c) {

    this(_c, 100);
  }




//------------------------------------------------------------------------------
//	 Timer(iTimerListener,long) {...}
//------------------------------------------------------------------------------
  /**Creates timer with <code>_res</code> resolution and adds <code>_c</code>
   client to its list of clients.*/
  public Timer(iTimerListener _c, long _res) {

    super();

	 m_numclients = 0;
    m_res = _res;

    addListener(_c);
  }




//------------------------------------------------------------------------------
//	 getResolution()
//------------------------------------------------------------------------------
  /**Returns resolution of timer (time between <code>timerAction</code> evetns).*/
  public final long getResolution() { return m_res; }




//------------------------------------------------------------------------------
//	 setResolution(long _res)
//------------------------------------------------------------------------------
  /**Sets resolution of timer (time between <code>timerAction</code> evetns).*/
  public final void setResolution(long _res) { m_res = _res; }




//------------------------------------------------------------------------------
//	 removeListener(iTimerListener)
//------------------------------------------------------------------------------
  /**Removes a client from this timer.*/
  public final void removeListener(iTimerListener _cl) {

    synchronized(m_lock) {

		// odstranime...
      for(int i = 0; i < m_client.length; i++)
        if(m_client[i] == _cl) {
		     m_client[i] = null;
			  // Only the first matching slot is cleared, so a listener added twice stays
			  // registered once.
			  m_numclients--;

			  break;
		  }
    }
  }



//------------------------------------------------------------------------------
//	 run()
//------------------------------------------------------------------------------
  public void run() {

    int     called;
    long    stime;

    called = 0;
    while (m_res > 0) {
      called = 0;
      // The period is measured from the start of the round, so time spent in callbacks is
      // subtracted: with resolution 100 and callbacks taking 30 ms, it sleeps 70 ms, and it does
      // not sleep if callbacks take longer.
      stime = System.currentTimeMillis();

      synchronized(m_lock) {
        for(int i = 0; i < m_client.length; i++)
          if (m_client[i] != null){
            // Callbacks run while holding m_lock, so addListener and removeListener
            // from other threads block until the round ends.
            m_client[i].timerAction(this);
            called = 1;
          }

        // With no clients the thread waits here until addListener notifies it.
        if (called == 0)
			  try { m_lock.wait(); } catch (Exception _ex) { }
      }

      // sleep for the rest of the period
      if ((stime = m_res - (System.currentTimeMillis() - stime)) > 0L)
        try {	sleep(stime); }
		  catch (InterruptedException _ex) {  }
	 }
  } // run
}
