package app.measurement.flags;

final class EnumSwitchMap {
	static final int[] ORDINAL_MAP;
	static {
		ORDINAL_MAP = new int[LiteMessage.Operation.all().length];
		try {
			ORDINAL_MAP[3] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ORDINAL_MAP[4] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ORDINAL_MAP[2] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ORDINAL_MAP[5] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ORDINAL_MAP[6] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ORDINAL_MAP[0] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ORDINAL_MAP[1] = 7;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
