package com.kx.taojin.views.NoListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoListView extends ListView {

	public NoListView(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle); 
	} 
	public NoListView(Context context, AttributeSet attrs) { 
		super(context, attrs); 
	} 
	public NoListView(Context context) { 
		super(context); 
	} 
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		// Measure with a very large AT_MOST height so the list takes the height of all its items
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
				MeasureSpec.AT_MOST); 
		super.onMeasure(widthMeasureSpec, expandSpec); 
	}
}
