package com.selvarix.lzmh.dial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {
	
	private Context context = null;
	private int resId;

	public CustomDialog(Context context, int theme) {
		this(context, theme, 0);
		
	}

	/**
	 * The theme goes to Dialog; resId is kept and inflated later in onCreate.
	 */
	public CustomDialog(Context context, int theme, int resId){
		super(context, theme);
		this.context = context;
		this.resId = resId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set only on first creation; without a resId (the two-argument constructor)
		// the caller sets the content view itself.
		if (resId != 0) {
			setContentView(resId);
		}
	}
}
