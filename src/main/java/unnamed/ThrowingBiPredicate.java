/*
 * Two-argument test that, unlike java.util.function.BiPredicate, may throw any Throwable.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    boolean test(T1 o1, T2 o2) throws Throwable;
}
