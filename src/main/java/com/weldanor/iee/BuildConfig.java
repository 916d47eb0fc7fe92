package com.weldanor.iee;

/**
 * The build's constants (what the Android build generates from the manifest's version).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.weldanor.iee";
    public static final int VERSION_CODE = 210;
    public static final String VERSION_NAME = "2.1.0";

    private BuildConfig() {
    }
}
