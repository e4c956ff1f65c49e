package app.measurement.flags;

public interface FlagValues {
	boolean getBoolean();

	double getDouble();

	long getFirstLong();

	long getSecondLong();

	String getString();
}
