/*
 * Plain two-constant choice, APK or APP, carrying no data or behavior.
 */
package application.of.hidden.editlogo.activity;

public enum  OpenHideSetWay {
	APK,
	APP
}
