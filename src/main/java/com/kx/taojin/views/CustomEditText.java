/*
 * Edit text drawn with the DIN-Medium font from the app assets, normal or bold as chosen by the
 * first CustomEditText styleable attribute, and switchable later through setBold.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.kx.taojin.R;

public class CustomEditText extends AppCompatEditText {
	Typeface typeface;
	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomEditText);
		// Defaults to 1 (normal); 2 selects bold; any other value leaves the default typeface.
		int i = a.getInt(0, 1);
		a.recycle();
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/DIN-Medium.ttf");
		
		
		if(i==1){
			this.setTypeface(typeface, Typeface.NORMAL);
		}
		
		if(i==2){
			this.setTypeface(typeface, Typeface.BOLD);	
		}
		
		
	}
	
	/**
	 * Reuses the typeface loaded in the constructor; only the style changes.
	 */
	public void setBold(boolean isBold) {
		if (isBold) {
			this.setTypeface(typeface, Typeface.BOLD);
		} else {
			this.setTypeface(typeface, Typeface.NORMAL);
		}
	}
}
