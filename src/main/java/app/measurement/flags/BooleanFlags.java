package app.measurement.flags;

public interface BooleanFlags {
	boolean getFirst();

	boolean getSecond();
}
