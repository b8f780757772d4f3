// Stand-in for the private com.disk.cache library (not served): the answer to CacheStore.putAsync.
package com.disk.cache;

public interface SaveCallback {

    void onSuccess();

    void onFailure(Exception e);
}
