/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class TransactionDealEntity implements Serializable {
}
