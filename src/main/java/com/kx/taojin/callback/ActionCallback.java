/*
 * One-method callback interface: onConfirm takes no arguments and returns nothing.
 */
package com.kx.taojin.callback;

public interface ActionCallback {
    void onConfirm();
}
