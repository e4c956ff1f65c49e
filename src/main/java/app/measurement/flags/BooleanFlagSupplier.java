package app.measurement.flags;

public final class BooleanFlagSupplier implements ValueSupplier<LogEventBundleValue> {
	private static BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();
	private final ValueSupplier<LogEventBundleValue> values;

	public BooleanFlagSupplier() {
		LogEventBundleFlag uninitialized = new LogEventBundleFlag();
		FixedSupplier<LogEventBundleValue> supplier = new FixedSupplier<>(uninitialized);
		this.values = LazySuppliers.memoize(supplier);
	}

	public static boolean getBoolean() {
		return INSTANCE.get().getValue();
	}

	@Override
	public final LogEventBundleValue get() {
		return this.values.get();
	}
}
