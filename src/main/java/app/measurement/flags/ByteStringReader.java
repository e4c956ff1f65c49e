package app.measurement.flags;

final class ByteStringReader {
	private final ByteSequence delegate;

	ByteStringReader(ByteSequence delegate) {
		this.delegate = delegate;
	}

	public final byte byteAt(int i) {
		return delegate.byteAt(i);
	}

	public final int size() {
		return delegate.size();
	}
}
