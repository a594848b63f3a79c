/*
 * Makes an EditText focusable, including in touch mode, and then asks it to take focus.
 */
package com.sdk.wnb.tdc.utils;

import android.widget.EditText;

public class AndroidCommonUtil {
	
	/*
	 * 让editText获取焦点
	 */
	public static void letEditTextGetFocus(EditText targetEditText){
		targetEditText.setFocusable(true);
		targetEditText.setFocusableInTouchMode(true);
		targetEditText.requestFocus();
	}

}
