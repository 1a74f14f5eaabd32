package com.dorvivan.kiid;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.dorvivan.kiid";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 202;
    public static final String VERSION_NAME = "2.2";
    public static final boolean LOG_DEBUG = true;
}
