// Stand-in for the private com.cache.disk library (not served): an object cache by key. Its entries
// live in the Reservoir stand-in's store (com.anupcowkur.reservoir.Reservoir), which the Application initialises.
package com.cache.disk;

import com.anupcowkur.reservoir.Reservoir;

import java.io.IOException;
import java.lang.reflect.Type;

public class CacheUtils {

    public static void put(String key, Object object) throws IOException {
        Reservoir.put(key, object);
    }

    public static boolean contains(String key) throws IOException {
        return Reservoir.contains(key);
    }

    public static <T> T get(String key, Type type) throws IOException {
        return Reservoir.get(key, type);
    }
}
