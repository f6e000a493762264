package app.bridge;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public final class RefCountedLocks {
	public static final long TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(100);
	public final HashMap counts;
	public final HashMap waiters; // key -> waiting Thread

	public RefCountedLocks() {
		this.counts = new HashMap();
		this.waiters = new HashMap();
	}
	/**
	 * Releases one use of the key; the last release wakes the waiting thread and drops the count.
	 */
	public final void release(String key) {
		AtomicInteger a;
		synchronized (this.counts) {
			a = (AtomicInteger) this.counts.get(key);
		}
		if (a != null) {
			if (a.decrementAndGet() == 0) {
				Thread thread;
				synchronized (this.waiters) {
					thread = (Thread) this.waiters.get(key);
					if (thread != null) {
						this.waiters.remove(key);
					}
				}
				if (thread != null) {
					a.toString();
					LockSupport.unpark(thread);
				}
				HashMap hashMap = this.counts;
				synchronized (hashMap) {
					if (a.get() == 0 && this.counts.get(key) == a) {
						this.counts.remove(key);
					}
				}
			}
		}
	}

	/**
	 * Marks the key as in use.
	 */
	public final void acquire(String key) {
		AtomicInteger ref;
		synchronized (this.counts) {
			ref = (AtomicInteger) this.counts.get(key);
			if (ref == null) {
				ref = new AtomicInteger(0);
				this.counts.put(key, ref);
			}
			ref.incrementAndGet();
		}
	}
}
