package app.measurement.flags;

public final class InvalidProtoException extends ProtoParseException {
	public InvalidProtoException(String message) {
		super(message);
	}
}
