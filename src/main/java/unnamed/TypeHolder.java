/*
 * Empty generic class with no members; it carries only its type parameter.
 */
package unnamed;

public final class TypeHolder<T> {
}
