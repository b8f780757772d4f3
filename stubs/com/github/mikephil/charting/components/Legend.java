// Stand-in for MPAndroidChart's Legend (not served by any registry): drawn by LegendRenderer while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
