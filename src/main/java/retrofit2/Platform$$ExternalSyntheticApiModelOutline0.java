/*
 * Wraps single JDK calls in static methods so callers reach them through one indirection: getting
 * a supplier's value, building StringJoiners, iterating a stream, and wrapping an IOException as
 * unchecked. The methods keep no state and need no call order.
 */
package retrofit2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.StringJoiner;
import java.util.function.Supplier;
import java.util.stream.BaseStream;

// Outlined calls to platform APIs that are not available on every API level.
public final class Platform$$ExternalSyntheticApiModelOutline0 {
    public static void doNothing() {
    }

    public static void noOp() {
    }

    /**
     * The result comes back untyped as Object, so callers must cast it.
     */
    public static Object getFromSupplier(Supplier supplier) {
        return supplier.get();
    }

    public static StringJoiner newJoiner(CharSequence delimiter) {
        return new StringJoiner(delimiter);
    }

    /**
     * For delimiter ", ", prefix "[" and suffix "]", joining a and b gives "[a, b]".
     */
    public static StringJoiner newJoinerWithAffixes(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }

    public static Iterator iteratorOf(BaseStream baseStream) {
        return baseStream.iterator();
    }

    /**
     * The IOException becomes the cause, so it can be thrown where checked exceptions cannot be
     * declared.
     */
    public static UncheckedIOException toUncheckedIOException(IOException ioException) {
        return new UncheckedIOException(ioException);
    }
}
