/*
 * Loads the adapter's settings once, on first use of the class, and serves them by key through
 * static getters; an IOException while loading becomes an ExceptionInInitializerError.
 */
package com.ibm.iif.ims.adapt.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The adapter's settings, read once from rsmconfig.properties on the class path. */
public class RsmConfig {
    private static final Properties settings = new Properties();

    static {
        try (InputStream in = RsmConfig.class.getResourceAsStream("/rsmconfig.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** In seconds. */
    public static long getMaxHSDAInactiveInterval() {
        // An absent or non-numeric value throws NumberFormatException here.
        return Long.parseLong(settings.getProperty("MaxHSDAInactiveInterval"));
    }

    public static String getHSDATopicConnectionFactoryJndiName() {
        return settings.getProperty("HSDATopicConnectionFactoryJndiName");
    }

    public static String getHSDATopicJndiName() {
        return settings.getProperty("HSDATopicJndiName");
    }
}
