/*
 * Shows the about layout in a styled dialog. setCancelable(false) turns off the back key and
 * outside taps, so the dialog's cancel button is its only way to close.
 */
package com.selrato.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selrato.ccmiyu.R;

public class MyDialog extends Dialog implements View.OnClickListener {
	private Context context;

	public MyDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.about_dialog);
		Button exit_btn = findViewById(R.id.cancle_dialog);
		exit_btn.setOnClickListener(this);
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		dismiss();

		switch (v.getId()) {
		
		case R.id.cancle_dialog:

			cancel();
			break;

		default:
			break;

		}
	}
}
