/*
 * An event that tells whether the market shown in the time-sharing chart is closed; rest defaults
 * to false.
 */
package com.kx.taojin.entity;

/**
 * 分时图休市状态事件
 */
public class LightRestEvent {

    private boolean rest;

    public boolean isRest() {
        return rest;
    }
}
