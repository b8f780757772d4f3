/*
 * Data for one cut-out: its bounds, shape, radii, outline colour and width, and the id that hints
 * match against.
 */
package com.kx.taojin.views.guideview;

import android.graphics.Rect;

/**
 * 遮罩属性
 */
public class Mask {
    public enum Shape{
        CIRCLE,RECTANGLE;
    }
    Rect            bounds;
    Shape           shape;
    int             radius;
    int             cornerRadius;
    int             strokeColor;
    int             strokeWidth;
    int             maskId;
}
