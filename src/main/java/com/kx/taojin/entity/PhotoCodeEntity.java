/*
 * Holds a single src string, which in the sample is a server-side file path to an image.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class PhotoCodeEntity implements Serializable {

	/**
	 * src : /home/admin/apache-tomcat-8.5.6/webapps/ftp/2017_04_17/201704170930537676.jpg
	 */

	public String src;

}
