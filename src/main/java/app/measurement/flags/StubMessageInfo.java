package app.measurement.flags;

final class StubMessageInfo implements ProtoSchemaInfo {
	@Override
	public final int getFlags() {
		throw new NoSuchMethodError();
	}

	@Override
	public final boolean isEmpty() {
		throw new NoSuchMethodError();
	}

	@Override
	public final ProtoMessage getDefaultInstance() {
		throw new NoSuchMethodError();
	}
}
