/*
 * Serializable pair of public strings, exchange and name, with no logic.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class Exchange implements Serializable {
	public String exchange;
	public String name;
}
