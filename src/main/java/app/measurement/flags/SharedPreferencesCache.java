package app.measurement.flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class SharedPreferencesCache implements FlagSource {
	private static final Map<String, SharedPreferencesCache> instances = new ArrayMap<>();

	private SharedPreferences prefs;
	private SharedPreferences.OnSharedPreferenceChangeListener listener;
	private volatile Map<String, ?> cachedValues;
	private final Object lock = new Object();

	static SharedPreferencesCache getInstance(Context context) {
		if (StorageGuard.isBlocked()) {
			throw null;
		}
		synchronized (SharedPreferencesCache.class) {
			SharedPreferencesCache cache = instances.get(null);
			if (cache == null) {
				StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
				try {
					throw null;
				} finally {
					StrictMode.setThreadPolicy(policy);
				}
			}
			return cache;
		}
	}

	static void clearAll() {
		synchronized (SharedPreferencesCache.class) {
			for (SharedPreferencesCache instance : instances.values()) {
				instance.prefs.unregisterOnSharedPreferenceChangeListener(instance.listener);
			}
			instances.clear();
		}
	}

	@Override
	public final Object getValue(String key) {
		Map<String, ?> map = this.cachedValues;
		if (map == null) {
			synchronized (this.lock) {
				map = this.cachedValues;
				if (map == null) {
					StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
					try {
						map = this.prefs.getAll();
						this.cachedValues = map;
					} finally {
						StrictMode.setThreadPolicy(policy);
					}
				}
			}
		}
		if (map != null) {
			return map.get(key);
		}
		return null;
	}
}
