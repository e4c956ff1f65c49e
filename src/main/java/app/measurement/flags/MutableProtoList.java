package app.measurement.flags;

import java.util.RandomAccess;

public interface MutableProtoList<E> extends java.util.List<E>, RandomAccess {
	void makeImmutable();

	boolean isMutable();

	MutableProtoList<E> mutableCopyWith(int minimumCapacity);
}
