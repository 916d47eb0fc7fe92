package application.of.hidden.editlogo.loginAndVip.model;

/**
 * 刷新用户信息
 */
public final class UserRefreshEvent {}
