/*
 * Adds nothing to EditText and only gives the engine's text field its own type.
 */
package com.oblaza.ws2014;

import android.content.Context;
import android.widget.EditText;

// 引擎用的文本编辑框
public class MyEditText extends EditText {

	public MyEditText(Context context) {
		super(context);
	}
}
