/*
 * Declares a class with no fields or methods.
 */
package com.kx.taojin.entity;

public class OpenCloseBean {
}
