package app.measurement.flags;

public final class FlagValuesSupplier implements ValueSupplier<FlagValues> {
	private static FlagValuesSupplier INSTANCE = new FlagValuesSupplier();
	private final ValueSupplier<FlagValues> values;

	public FlagValuesSupplier() {
		DefaultFlagValues uninitialized = new DefaultFlagValues();
		FixedSupplier<FlagValues> supplier = new FixedSupplier<>(uninitialized);
		this.values = LazySuppliers.memoize(supplier);
	}

	public static boolean getBoolean() {
		return INSTANCE.get().getBoolean();
	}

	public static double getDouble() {
		return INSTANCE.get().getDouble();
	}

	public static long getFirstLong() {
		return INSTANCE.get().getFirstLong();
	}

	public static long getSecondLong() {
		return INSTANCE.get().getSecondLong();
	}

	public static String getString() {
		return INSTANCE.get().getString();
	}

	@Override
	public final FlagValues get() {
		return this.values.get();
	}
}
