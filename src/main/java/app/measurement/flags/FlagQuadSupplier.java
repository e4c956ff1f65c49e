package app.measurement.flags;

public final class FlagQuadSupplier implements ValueSupplier<FlagQuad> {
	private static FlagQuadSupplier INSTANCE = new FlagQuadSupplier();
	private final ValueSupplier<FlagQuad> values;

	public FlagQuadSupplier() {
		DefaultFlagQuad uninitialized = new DefaultFlagQuad();
		FixedSupplier<FlagQuad> supplier = new FixedSupplier<FlagQuad>(uninitialized);
		this.values = LazySuppliers.memoize(supplier);
	}

	public static boolean getFirst() {
		return INSTANCE.get().getFirst();
	}

	public static boolean getSecond() {
		return INSTANCE.get().getSecond();
	}

	public static boolean getThird() {
		return INSTANCE.get().getThird();
	}

	public static boolean getFourth() {
		return INSTANCE.get().getFourth();
	}

	@Override
	public final FlagQuad get() {
		return this.values.get();
	}
}
