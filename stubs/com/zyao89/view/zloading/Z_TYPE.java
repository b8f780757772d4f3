// Stand-in for ZLoading (com.zyao89.view.zloading, not served): the kinds of loading figure.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    /** Two arcs turning the opposite way round one centre. */
    DOUBLE_CIRCLE
}
