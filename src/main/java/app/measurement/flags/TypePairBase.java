package app.measurement.flags;

abstract class TypePairBase<T, B> {}
