/*
 * Displays a static screen by inflating activity_about_us after BaseActivity's own setup, with no
 * state, listeners or data loading.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;

public class AboutUsActivity extends BaseActivity
{

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

	}
}
