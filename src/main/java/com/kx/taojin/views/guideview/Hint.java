/*
 * Data for one hint view: the side it sits on, its alignment along that side, its offsets, the
 * mask id it attaches to (-1 for none), and its position.
 */
package com.kx.taojin.views.guideview;

import android.view.View;

public class Hint{
    public enum Anchor {
        ANCHOR_LEFT,
        ANCHOR_RIGHT,
        ANCHOR_TOP,
        ANCHOR_BOTTOM,
        ANCHOR_OVER;
    }
    public enum Gravity {
        GRAVITY_START,
        GRAVITY_END,
        GRAVITY_CENTER;
    }
    View  view;
    Anchor anchor;
    Gravity gravity;
    int posX;
    int posY;
    int offsetX;
    int offsetY;
    int  maskId;
}
