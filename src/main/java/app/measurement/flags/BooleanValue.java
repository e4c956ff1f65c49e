package app.measurement.flags;

public interface BooleanValue {
    boolean getValue();
}
