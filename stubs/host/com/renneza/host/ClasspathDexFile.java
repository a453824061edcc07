/*
 * Shadows DexFile so that building one opens nothing and entries() lists the class path's classes
 * under one package, not the classes of a dex file.
 */
package com.renneza.host;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow (host side): there is no dex under Robolectric, so a DexFile "opened" on the app's
 * sourceDir lists the classes the JVM class path holds in ARouter's routes package instead.
 * Register it for every run with shadows=<its class> in robolectric.properties.
 */
@Implements(DexFile.class)
public class ClasspathDexFile {
    static final String PACKAGE_DIR = "com/alibaba/android/arouter/routes";

    /**
     * The file name is ignored here; Android's DexFile opens the named file and throws IOException
     * if it cannot.
     */
    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected void __constructor__(File file) {}

    @Implementation
    protected Enumeration<String> entries() {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = ClasspathDexFile.class.getClassLoader().getResources(PACKAGE_DIR);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
                        files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".class"))
                                .forEach(n -> names.add(toClassName(PACKAGE_DIR + "/" + n)));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        jar.stream().map(e -> e.getName())
                                .filter(n -> n.startsWith(PACKAGE_DIR + "/") && n.endsWith(".class"))
                                .forEach(n -> names.add(toClassName(n)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {}

    private static String toClassName(String entry) {
        return entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
    }
}
