/*
 * Serializable wrapper around one city name.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class CityModel implements Serializable {

	/**
	 * 城市名称
	 */
	public String name;
	
	@Override
	public String toString() {
		// E.g. name "Beijing" gives "CityModel [name=Beijing]"; a null name prints "name=null".
		return "CityModel [name=" + name + "]";
	}

}
