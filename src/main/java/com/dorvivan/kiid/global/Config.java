/*
 * Global settings: a debug flag and two server base addresses, all non-final and so changeable at
 * runtime.
 */
package com.dorvivan.kiid.global;

public class Config {

    public static boolean DEBUG = true;

    public static String BASE_URL = "http://app.example/";
    public static String BASE_HTML = "http://app.example/kiidwap/";

}
