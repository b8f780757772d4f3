/*
 * Three states of a socket link: connected, disconnected or connecting.
 */
package com.kx.taojin.enumeration;

public enum SocketConnectStatus {
    CONNECTED,
    DISCONNECTED,
    CONNECTING
}
