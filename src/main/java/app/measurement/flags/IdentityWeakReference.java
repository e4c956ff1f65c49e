package app.measurement.flags;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class IdentityWeakReference extends WeakReference<Throwable> {
	private final int identityHash;

	public IdentityWeakReference(Throwable referent, ReferenceQueue<Throwable> queue) {
		super(referent, queue);
		if (referent == null) {
			throw new NullPointerException("The referent cannot be null");
		}
		this.identityHash = System.identityHashCode(referent);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != null && obj.getClass() == IdentityWeakReference.class) {
			if (this == obj) {
				return true;
			}
			IdentityWeakReference that = (IdentityWeakReference) obj;
			return identityHash == that.identityHash && get() == that.get();
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return identityHash;
	}
}
