package com.quanerio.util;

/** Worker thread of a ThreadPool. It runs its task, then the queued tasks of the pool, then
 *  lists itself free and waits for the next task given by exec.
 */
final class PooledThread extends Thread {

	/** The task in work, null while the thread is free. */
	Runnable m_task;

	/** Link of the pool's free list; null while the thread is busy. */
	PooledThread m_nextFree;

	private ThreadPool m_pool;

	PooledThread(String _name, ThreadPool _pool, Runnable _task) {
		super(_name);

		m_pool = _pool;
		m_task = _task;
	} // {package} PooledThread (String _name, ThreadPool _pool, Runnable _task)

	public void run() {
		for (;;) {
			try {
				m_task.run();
			} catch (Exception _ex) {
				_ex.printStackTrace();
			}

			// The queue is checked and the thread listed free under the pool's lock, which
			// exec holds while it chooses between a free thread and the queue.
			synchronized (m_pool) {
				if (null == (m_task = m_pool.getTask()))
					m_pool.markFree(this);
			}

			synchronized (this) {
				while (null == m_task)
					try { wait(); } catch (InterruptedException _ex) { }
			}
		}
	} // public void run ()

	/** Gives this free thread its next task and wakes it.
	 */
	synchronized void exec(Runnable _run) {
		m_task = _run;
		notify();
	} // {package} synchronized void exec (Runnable _run)
} // final class PooledThread
