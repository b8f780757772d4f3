/*
 * Serializable event with no fields; its type alone is the signal.
 */
package com.kx.taojin.event;

import java.io.Serializable;

public class PriceRemindEvent implements Serializable {
}
