/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric. It returns the names
 * of the classes that sit directly inside a package, searching every class-path root that contains
 * it. Directory roots are listed with File.listFiles and jar roots by walking their entries.
 * Subpackages are left out either way.
 */
package com.ixvatro.host;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric has no dex files for ARouter to scan, so its route classes are
 * listed from the class path instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        // getResources returns every root that holds the package path, so classes split across
        // output directories and jars are all collected, and the set drops duplicates.
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                // listFiles returns null when the path is not a readable directory, so an empty
                // array is used instead.
                File[] files = new File(root.getPath()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        // Only files directly in the directory that end in .class count, and
                        // nested directories are skipped. Inner class files are listed with their
                        // names unchanged.
                        classNames.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    // An entry counts when it lies under path/ with no further '/' after that
                    // prefix. For path a/b, a/b/C.class passes, but a/b/c/D.class fails because
                    // indexOf finds a '/' at index 5, searching from index 4.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        // Slashes become dots and the suffix is cut off, so a/b/C.class gives
                        // a.b.C.
                        classNames.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            }
        }
        return classNames;
    }
}
