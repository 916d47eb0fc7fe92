// Stand-in for the members of kotlin.Result whose JVM names Java cannot write
// (constructor-impl, exceptionOrNull-impl): a Result is its value, or a kotlin.Result.Failure.
// Kotlin code in package unnamed that means kotlin.Result imports it by name.
package unnamed;

public final class Result {

    private Result() {
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull_impl(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
