package app.measurement.flags;

import android.net.Uri;

public final class UriConfig {
    final Uri uri;
    final String namespace;
    final String suffix;

    public UriConfig(Uri uri) {
        this.uri = uri;
        this.namespace = "";
        this.suffix = "";
    }
}
