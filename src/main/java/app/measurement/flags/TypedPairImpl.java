package app.measurement.flags;

final class TypedPairImpl extends TypePairBase<ExtraFields, ExtraFields> {
}
