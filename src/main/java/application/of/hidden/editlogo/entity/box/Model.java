/*
 * Empty final class with no fields or methods.
 */
package application.of.hidden.editlogo.entity.box;

public final class Model {
}
