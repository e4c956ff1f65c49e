package app.measurement.flags;

import android.content.Context;

import javax.annotation.Nullable;

abstract class MeasurementConfig {
	abstract @Nullable ValueSupplier<OptionalValue<FlagOverrides>> getFlagsSupplier();

	abstract Context getContext();
}
