package com.weldanor.iee;

/**
 * The build's constants (what the Android build generates): the manifest's versionCode.
 */
public final class BuildConfig {
    public static final int VERSION_CODE = 210;

    private BuildConfig() {
    }
}
