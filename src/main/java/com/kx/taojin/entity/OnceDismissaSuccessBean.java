/*
 * Carries two int totals, all_closeprofit and all_size. The only constructor sets both, and
 * getters and setters can change them later.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class OnceDismissaSuccessBean implements Serializable {
    /**
     * An int, so a fractional profit cannot be held here.
     */
    private int all_closeprofit;
    private int all_size;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * created with both values.
     */
    public OnceDismissaSuccessBean(int all_closeprofit, int all_size) {
        this.all_closeprofit = all_closeprofit;
        this.all_size = all_size;
    }

    public int getAll_closeprofit() {
        return all_closeprofit;
    }

    public void setAll_closeprofit(int all_closeprofit) {
        this.all_closeprofit = all_closeprofit;
    }

    public int getAll_size() {
        return all_size;
    }

    public void setAll_size(int all_size) {
        this.all_size = all_size;
    }
}
