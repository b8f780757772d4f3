/*
 * A province, serializable, holding its name and the list of cities it governs.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceModel implements Serializable {

	/**
	 * 省份名称
	 */
	public String name;

	/**
	 * 所辖城市
	 */
	public ArrayList<CityModel> cityList;

}
