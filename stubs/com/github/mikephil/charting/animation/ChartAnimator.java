// Stand-in for MPAndroidChart's ChartAnimator (not served by any registry). Nothing in the app starts an
// animation, so the chart is always drawn whole and this holds no state.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
