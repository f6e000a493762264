package checks;

import kotlin.jvm.internal.Intrinsics;

/** The null checks that the Java code calls, handed on to Kotlin's. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwNpe(String message) {
        Intrinsics.throwNpe(message);
    }
}
