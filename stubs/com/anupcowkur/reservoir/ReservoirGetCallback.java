// Stand-in for Reservoir (not served): the callback of an asynchronous read.
package com.anupcowkur.reservoir;

public interface ReservoirGetCallback<T> {

    /** The value read, on the main thread. */
    void onSuccess(T object);

    /** Why it could not be read, on the main thread. */
    void onFailure(Exception e);
}
