/*
 * A Dialog with the loading_dialog_style theme whose content is the loading_dialog layout.
 * setMessage writes into its tv_text and returns this for chaining. An outside tap dismisses it.
 */
package com.rensatix.newperson.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rensatix.newperson.R;

public class LoadingDialog extends Dialog {

	private TextView tv_text;

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog_style);
		setContentView(R.layout.loading_dialog);
		tv_text = (TextView) findViewById(R.id.tv_text);
		setCanceledOnTouchOutside(true);
	}

	public LoadingDialog setMessage(String message) {
		tv_text.setText(message);
		return this;
	}
}
