package app.measurement.flags;

import java.util.Collection;

public final class FlagRegistry {
	private final boolean enabled;

	public FlagRegistry(RegistryOptions opt) {
		this.enabled = false;
	}

	/**
	 * Returns true if the registry is disabled or the flag is listed in the allowlist.
	 */
	public final boolean isEnabled(String flagName) {
		if (flagName == null) {
			throw new NullPointerException("flagName must not be null");
		} else if (!enabled) {
			return true;
		} else {
			GroupedMap<String, String> allowlist = AllowlistHolder.ALLOWLIST.get();
			if (allowlist == null) {
				throw null;
			} else {
				for (Collection collection : allowlist.asMap().values()) {
					if (collection.contains(flagName)) {
						return true;
					}
				}
				return false;
			}
		}
	}
}
