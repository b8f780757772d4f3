/*
 * Stacks the trend view across the whole area and, centred on top, a pulsing ripple and a fixed
 * dot, each 8dp square. The public methods forward values and the type code to the trend view.
 */
package com.kx.taojin.views.lightning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kx.taojin.R;

import java.util.List;

public class LightningView extends RelativeLayout {
    private AnimLineViewTest lineView;
    private String           typeCode;
    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lineView = new AnimLineViewTest(context);
        setBackgroundResource(R.drawable.lightning_bg);
        addView(lineView, params);
        MiddleRippleView middleRippleView = new MiddleRippleView(context);
        float centerSize = getResources().getDimension(R.dimen.dimen_8dp);
        LayoutParams centerParams = new LayoutParams((int)centerSize,(int)centerSize);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(middleRippleView, centerParams);

        MiddleWhiteView middleWhiteView = new MiddleWhiteView(context);
        // centerParams is shared with the ripple view, and this second CENTER_IN_PARENT rule
        // changes nothing, so both centre views get the same size and position.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(middleWhiteView, centerParams);
    }
    public float getOutShaderWidth(){
        return lineView != null ? lineView.getOutShaderWidth() : 0;
    }
    public void addValue(String newValue){
        lineView.addValue(newValue);
    }

    /**
     * Only the first non-empty load takes effect, because loadValues ignores calls once it holds
     * values.
     */
    public void setValues(List<String> values){
        lineView.loadValues(values);
    }
    /**
     * The code is stored here as well as forwarded, and drawGridAndLabels reads it on every draw.
     */
    public void setTypeCode(String typeCode){
        this.typeCode = typeCode;
        if(lineView != null){
            lineView.setTypeCode(this.typeCode);
        }
    }
}
