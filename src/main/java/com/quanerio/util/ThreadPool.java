package com.quanerio.util;

import java.util.Vector;

/** Class running Runnable tasks in threads from a thread pool. <br>
  * A max number of threads is set up at the beginning. Such a number must be greater than zero.<br>
  * Tasks that find no free thread and no room for a new one are queued.
  */
public final class ThreadPool {

	/**
	 * The pool id comes from a static counter and only serves to name threads.
	 */
	private int m_threadsNum = 0, m_poolId = s_poolCount++;
	private PooledThread m_threads[], m_freeThreads;
	/**
	 * m_LOCK is both the monitor for the free list and its end marker; m_freeThreads == m_LOCK
	 * means no thread is free.
	 */
	private final PooledThread m_LOCK =
		new PooledThread("pool-" + m_poolId + "/thread-m_LOCK", this, null);
	private Vector m_taskQueue = null;
	private static int s_poolCount = 0;

	public ThreadPool() { this(10); }
/**
  * Constructor.
  * @param threads Max number of pooled threads
  */
	public ThreadPool(final int threads) {
		super();

		if (threads < 1)
			throw new IllegalArgumentException("Illegal number of threads: " + threads);

		m_threadsNum = 0;
		m_threads = new PooledThread[threads];
		m_freeThreads = m_LOCK;
		m_taskQueue = new Vector();
	} // public ThreadPool (int _threads)

	/** Runs the task on a free thread, on a new thread if the limit allows it,
	 *  or queues it otherwise.
	 */
	public synchronized void exec(final Runnable _run) {
		PooledThread th = null;

		// Order of preference: reuse a free thread, then start a new one while slots remain, and
		// only then queue the task.
		if (null == (th = getFree()))
			if (m_threadsNum == m_threads.length)
				m_taskQueue.addElement(_run);
			else {
				th = new PooledThread("pool-" + m_poolId + "/thread-" + m_threadsNum, this, _run);
				m_threads[m_threadsNum++] = th;
				th.start();
			}
		else
			th.exec(_run);
	} // public synchronized void exec (final Runnable _run)

	/**
	 * Returns the oldest queued task, or null when the queue is empty; the size is checked again
	 * under the queue lock.
	 */
	Runnable getTask() {
		Runnable run_ = null;

		if (m_taskQueue.size() > 0)
			synchronized (m_taskQueue) {
				if (m_taskQueue.size() > 0) {
					Object obj_ = m_taskQueue.elementAt(0);

					if (obj_ != null) {
						m_taskQueue.removeElementAt(0);
						run_ = (Runnable)obj_;
					}
				}
			}

		return run_;
	} // {package} Runnable getTask ()

/**
  * Getting the number of threads processing a task.
  * @return Number of processing threads
  */
	public int getBusyThreadsNum() { return m_threadsNum - getFreeThreadsNum(); }

/**
  * Getting the number of allocated threads.
  * @return Number of allocated threads
  */
	public int getAllocThreadsNum() { return m_threadsNum; }

	/** Getting the number of threads free to run a new task from a queue.
	 */
	public int getFreeThreadsNum() {
		synchronized (m_LOCK) {
			PooledThread th = m_freeThreads;
			int fs = 0;

			// The walk is capped at m_threadsNum as well as by the m_LOCK end marker.
			for (; fs < m_threadsNum && th != m_LOCK; fs++)
				th = th.m_nextFree;

			return fs;
		}
	} // public int getFreeThreadsNum ()

	/** Getting the number of tasks to process.
	 */
	public int getWaitingTasksNum() { return m_taskQueue.size(); }

/**
  * Getting the number of threads to process
  * @return Max. number of processing threads
  */
	public int getMaxThreadsNum() { return m_threads.length; }

	/** Stops all pooled threads.
	 */
	public synchronized void stopAll() {
		for (int i = 0; i < m_threads.length; i++)
			if (m_threads[i] != null) {
				m_threads[i].stop();
				m_threads[i] = null;
			}

		// With the count and the free list reset, later exec calls start new threads in the
		// emptied slots.
		m_threadsNum = 0;
		synchronized (m_LOCK) { m_freeThreads = m_LOCK; }
	} // public synchronized void stopAll ()

	public void finalize() { stopAll(); }

	/**	Getting the task of the current pooled thread.
	 *	@return		Task of the current thread, or null if it is not a pooled thread.
	 */
	public static Runnable getCurrentTask() {
		Thread thr = Thread.currentThread();

		if (thr instanceof PooledThread)
			return ((PooledThread)(thr)).m_task;

		return null;
	} // public static Runnable getCurrentTask ()

	void markFree(PooledThread _thr) {
		// A non-null m_nextFree means the thread is already listed, because the list ends in
		// m_LOCK and not null; this prevents a thread from being listed twice.
		if (null == _thr.m_nextFree)
			synchronized (m_LOCK) {
				if (null == _thr.m_nextFree) {
					_thr.m_nextFree = m_freeThreads;
					m_freeThreads = _thr;
				}
			}
	} // {package} void markFree (PooledThread _thr)

	/** Method returns one free thread to process the task, or null if there is none.
	 */
	private PooledThread getFree() {
		PooledThread th = null;

		if (m_freeThreads != m_LOCK)
			synchronized (m_LOCK) {
				if (m_freeThreads != m_LOCK) {
					th = m_freeThreads;
					m_freeThreads = m_freeThreads.m_nextFree;
					// Clearing the link marks the thread busy, so markFree can list it again
					// later.
					th.m_nextFree = null;
				}
			}

		return th;
	} // private PooledThread getFree ()
} // public final class ThreadPool
