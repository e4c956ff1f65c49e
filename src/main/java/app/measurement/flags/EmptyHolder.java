package app.measurement.flags;

final class EmptyHolder {
}
