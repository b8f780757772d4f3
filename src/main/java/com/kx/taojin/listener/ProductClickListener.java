/*
 * One-method listener that receives a product id String through onResult.
 */
package com.kx.taojin.listener;

public interface ProductClickListener {
    void onResult(String productId);
}
