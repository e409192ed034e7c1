package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Registers the route tables that the ARouter compiler generated (ARouter$$Root$$*,
 * ARouter$$Providers$$*, ARouter$$Interceptors$$* in com.alibaba.android.arouter.routes, the
 * library's own arouterapi tables included) into Warehouse, as the arouter-register plugin's
 * generated code does. ARouter finds them by scanning the app's dex files, and where the classes
 * come from the class path instead (the JVM under Robolectric) that scan finds nothing, so this
 * looks for them on the class path. Where there is none to be found (in a dex) it registers
 * nothing and ARouter's own scan does the work. Each table is registered once per class loader.
 */
public final class ClassPathRouteTables {

    private static final String PACKAGE = Consts.ROUTE_ROOT_PAKCAGE;
    private static final Set<String> registered = new HashSet<>();

    private ClassPathRouteTables() {
    }

    /**
     * Call before ARouter.init: init then finds the groups, providers and interceptors (among them
     * ARouter's own interceptor service, "/arouter/service/interceptor") in Warehouse.
     */
    public static synchronized void register() {
        for (String className : findTables()) {
            if (!registered.add(className)) {
                continue;
            }
            try {
                Object table = Class.forName(className).getConstructor().newInstance();
                if (table instanceof IRouteRoot) {
                    ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
                } else if (table instanceof IInterceptorGroup) {
                    ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
                } else if (table instanceof IProviderGroup) {
                    ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
                }
            } catch (Throwable e) {
                // A table whose classes are not all present is left out, like a class ARouter
                // cannot load.
                registered.remove(className);
                System.err.println("ARouter: route table " + className + " not registered: " + e);
            }
        }
    }

    /** Names of the Root, Providers and Interceptors tables in the route package, sorted. */
    static Set<String> findTables() {
        Set<String> names = new TreeSet<>();
        String path = PACKAGE.replace('.', '/');
        try {
            ClassLoader loader = ClassPathRouteTables.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) {
                        for (String file : files) {
                            addIfTable(names, file);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            addIfTable(names, entry.substring(path.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("ARouter: class path scan failed: " + e);
        }
        return names;
    }

    private static void addIfTable(Set<String> names, String fileName) {
        if (!fileName.endsWith(".class")) {
            return;
        }
        String simpleName = fileName.substring(0, fileName.length() - ".class".length());
        String prefix = Consts.SDK_NAME + Consts.SEPARATOR;
        if (simpleName.startsWith(prefix + Consts.SUFFIX_ROOT)
                || simpleName.startsWith(prefix + Consts.SUFFIX_INTERCEPTORS)
                || simpleName.startsWith(prefix + Consts.SUFFIX_PROVIDERS)) {
            names.add(PACKAGE + Consts.DOT + simpleName);
        }
    }
}
