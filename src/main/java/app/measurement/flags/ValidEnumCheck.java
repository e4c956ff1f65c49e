package app.measurement.flags;

final class ValidEnumCheck implements EnumVerifier {
	static final EnumVerifier INSTANCE = new ValidEnumCheck();

	private ValidEnumCheck() {
	}

	@Override
	public final boolean isValid(int number) {
		return CodedMessage.Code.forNumber(number) != null;
	}
}
