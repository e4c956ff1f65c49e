package app.measurement.flags;

public final class LogEventBundleFlag implements LogEventBundleValue {
	private static final ConfigFlag<Boolean> FLAG;

	static {
		UriConfig config = new UriConfig(FlagUris.contentUri("com.google.android.gms.measurement"));
		FLAG = ConfigFlag.forBoolean(config, "measurement.collection.log_event_and_bundle_v2", true);
	}

	@Override
	public final boolean getValue() {
		return FLAG.get().booleanValue();
	}
}
