// Stand-in for the component registry: implementations are named on the class path in
// impler.properties (this library's) and impler-stubs.properties (the stand-ins'), as
// "<component>.<interface>=<class>", made by reflection once, null when absent.
package com.jh.component.getImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ImplerControl {
    private static final ImplerControl INSTANCE = new ImplerControl();
    private final Properties names = new Properties();
    private final Map<String, Object> made = new HashMap<>();

    private ImplerControl() {
        try {
            for (String file : new String[]{"impler.properties", "impler-stubs.properties"}) {
                Enumeration<URL> found = ImplerControl.class.getClassLoader().getResources(file);
                while (found.hasMoreElements()) {
                    try (InputStream in = found.nextElement().openStream()) {
                        names.load(in);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ImplerControl getInstance() {
        return INSTANCE;
    }

    public synchronized Object getImpl(String component, String interfaceName, Object param) {
        String key = component + "." + interfaceName;
        if (!made.containsKey(key)) {
            String className = names.getProperty(key);
            Object impl = null;
            if (className != null) {
                try {
                    impl = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    impl = null;
                }
            }
            made.put(key, impl);
        }
        return made.get(key);
    }

    /** Puts an implementation in place (null takes it away), as a host that loads components does. */
    public synchronized void register(String component, String interfaceName, Object impl) {
        made.put(component + "." + interfaceName, impl);
    }
}
