package app.measurement.flags;

final class SuppressionStrategyImpl extends SuppressionStrategy {
	private final SuppressedExceptionCache suppressedCache = new SuppressedExceptionCache();

	@Override
	public final void addSuppressed(Throwable throwable, Throwable throwable2) {
		if (throwable2 == throwable) {
			throw new IllegalArgumentException("Self suppression is not allowed.", throwable2);
		}
		if (throwable2 == null) {
			throw new NullPointerException("The suppressed exception cannot be null.");
		}
		this.suppressedCache.getSuppressed(throwable).add(throwable2);
	}
}
