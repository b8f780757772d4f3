// Stand-in for the private com.cache.disk library (not served): an object cache by key. Its entries
// live in the Reservoir stand-in's store (com.a.a.a_2), which the Application initialises.
package com.cache.disk;

import com.a.a.a_2;

import java.io.IOException;
import java.lang.reflect.Type;

public class CacheUtils {

    public static void put(String key, Object object) throws IOException {
        a_2.a(key, object);
    }

    public static boolean contains(String key) throws IOException {
        return a_2.a(key);
    }

    public static <T> T get(String key, Type type) throws IOException {
        return a_2.a(key, type);
    }
}
