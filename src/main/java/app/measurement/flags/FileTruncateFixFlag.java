package app.measurement.flags;

public final class FileTruncateFixFlag implements BooleanValue {
    private static final ConfigFlag<Boolean> FLAG;

    static {
        UriConfig config = new UriConfig(FlagUris.contentUri("com.google.android.gms.measurement"));
        FLAG = ConfigFlag.forBoolean(config, "measurement.upload.file_truncate_fix", false);
    }

    @Override
    public final boolean getValue() {
        return FLAG.get().booleanValue();
    }
}
