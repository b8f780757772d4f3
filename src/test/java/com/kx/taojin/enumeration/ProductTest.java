package com.kx.taojin.enumeration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProductTest {

    /** How many price units one point of a product is: whole metals 1, platinum 0.01, the others 0.1. */
    @Test
    public void eachProductHasItsPointValue() {
        assertEquals(1, Product.getTime("XAGUSD"), 0);
        assertEquals(1, Product.getTime("NID"), 0);
        assertEquals(0.01, Product.getTime("PTXA"), 0);
        assertEquals(0.1, Product.getTime("ZC"), 0);
        assertEquals(0.1, Product.getTime("ZW"), 0);
    }
}
