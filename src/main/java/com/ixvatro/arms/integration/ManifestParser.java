/*
 * Reads the application's meta-data from the PackageManager and keeps each key whose value equals
 * the marker string. Each kept key is taken as a fully qualified class name and turned into a
 * ConfigModule instance. Any failure becomes an IllegalStateException: the package cannot be
 * found, the class cannot be created, or it does not implement the interface. A misconfigured
 * manifest therefore stops the caller instead of silently dropping a module.
 */
package com.ixvatro.arms.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ConfigModules: the manifest's application meta-data entries whose value is
 * "ConfigModule" name the classes, which are created through their no-argument constructors.
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "ConfigModule";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<ConfigModule> parse() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // An application with no meta-data yields an empty list.
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // A value that is not a string never equals the marker; the list follows the
                    // Bundle's key iteration order.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to find metadata to parse ConfigModule", e);
        }
        return modules;
    }

    private static ConfigModule parseModule(String className) {
        try {
            // The class needs an accessible no-argument constructor.
            Object module = Class.forName(className).newInstance();
            if (!(module instanceof ConfigModule)) {
                throw new IllegalStateException(className + " does not implement ConfigModule");
            }
            return (ConfigModule) module;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Unable to create ConfigModule " + className, e);
        }
    }
}
