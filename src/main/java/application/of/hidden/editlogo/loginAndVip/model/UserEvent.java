/*
 * Empty final class; an instance carries nothing beyond its type.
 */
package application.of.hidden.editlogo.loginAndVip.model;

public final class UserEvent {}
