/*
 * Pairs a string payload with an int type code.
 */
package com.kx.taojin.entity;

public class SocketData {

    public String data;

    public int type;
}
