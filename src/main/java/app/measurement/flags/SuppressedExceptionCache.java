package app.measurement.flags;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedExceptionCache {
	private final ConcurrentHashMap<IdentityWeakReference, List<Throwable>> cache =
			new ConcurrentHashMap<IdentityWeakReference, List<Throwable>>(
					/* initialCapacity= */ 16, /* loadFactor= */ 0.75f, /* concurrencyLevel= */ 10);

	/**
	 * Queue of WeakReferences to Throwables that have been garbage collected.
	 */
	private final ReferenceQueue<Throwable> queue = new ReferenceQueue<Throwable>();

	public final List getSuppressed(Throwable throwable) {
		// Drain the queue first and drop the cache entries whose Throwables
		// have been collected.
		Reference<? extends Throwable> ref;
		while ((ref = queue.poll()) != null) {
			// The queued references are the same instances that were added as keys.
			cache.remove(ref);
		}

		// Look up with a weak key so that no strong reference to the throwable is kept.
		IdentityWeakReference key = new IdentityWeakReference(throwable, /* queue= */ null);
		List<Throwable> suppressed = cache.get(key);
		if (suppressed != null) {
			return suppressed;
		}
		// If another thread stored a list first, that list is returned instead.
		Vector<Throwable> listImpl = new Vector<Throwable>(2);
		suppressed = cache.putIfAbsent(new IdentityWeakReference(throwable, queue), listImpl);
		return suppressed == null ? listImpl : suppressed;
	}
}
