package com.kx.taojin.entity;

import static org.junit.Assert.assertEquals;

import com.kx.taojin.enumeration.Product;

import org.junit.Test;

public class ProductDetailBeanTest {

    /** The buy window prices take-profit and stop-loss by the bean's point value, the holdings by Product's. */
    @Test
    public void pointValueAgreesWithTheProductsForEveryProduct() {
        for (Product product : Product.values()) {
            ProductDetailBean bean = new ProductDetailBean();
            bean.contract = product.name();
            assertEquals(product.name(), Product.getTime(product.name()), bean.getTime(), 0);
        }
    }
}
