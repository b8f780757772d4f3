/*
 * Serializable event carrying a current price string and a rest flag; Lombok generates accessors
 * and the all-fields constructor.
 */
package com.kx.taojin.event;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class BoltEvent implements Serializable {
    private String currentPrice;
    private boolean rest;

}
