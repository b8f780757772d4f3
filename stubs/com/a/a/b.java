// Stand-in for Reservoir (not served): ReservoirGetCallback (obfuscated name b).
package com.a.a;

public interface b<T> {

    /** onSuccess: the value read, on the main thread. */
    void a(T object);

    /** onFailure: why it could not be read, on the main thread. */
    void a(Exception e);
}
