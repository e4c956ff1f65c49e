package app.measurement.flags;

public final class FlagPairSupplier implements ValueSupplier<BooleanFlags> {
	private static FlagPairSupplier INSTANCE = new FlagPairSupplier();
	private final ValueSupplier<BooleanFlags> values;

	public FlagPairSupplier() {
		DefaultBooleanFlags uninitialized = new DefaultBooleanFlags();
		FixedSupplier<BooleanFlags> supplier = new FixedSupplier<BooleanFlags>(uninitialized);
		this.values = LazySuppliers.memoize(supplier);
	}

	public static boolean getFirst() {
		return INSTANCE.get().getFirst();
	}

	public static boolean getSecond() {
		return INSTANCE.get().getSecond();
	}

	@Override
	public final BooleanFlags get() {
		return this.values.get();
	}
}
