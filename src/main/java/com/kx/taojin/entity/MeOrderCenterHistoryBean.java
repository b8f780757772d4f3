/*
 * Declares a Serializable type that has no fields or methods of its own.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class MeOrderCenterHistoryBean implements Serializable {
}
