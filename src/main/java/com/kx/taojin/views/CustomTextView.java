/*
 * Text view drawn with the DIN-Medium asset font, normal or bold as chosen by the first
 * CustomTextView styleable attribute.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.kx.taojin.R;

public class CustomTextView extends AppCompatTextView {
	
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTextView);
		// Defaults to 1 (normal); 2 selects bold; any other value keeps the default typeface.
		int i = a.getInt(0, 1);
		a.recycle();
		
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/DIN-Medium.ttf");
		if(i==1){
			this.setTypeface(typeface, Typeface.NORMAL);
		}
		if(i==2){
			this.setTypeface(typeface, Typeface.BOLD);	
		}
	}
}
