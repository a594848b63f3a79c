/*
 * Test screen for the base class progress dialog. Two texts show the dialog, with and without a
 * message, and two close it. A first back press closes the dialog and consumes the key instead of
 * leaving the screen.
 */
package com.sdk.wnb;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class TestBaseWnbActivity extends BaseWnbActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aatest);
	}
	public void testOnClickListener(View view){
		switch(view.getId()){
		case R.id.text1:
			showProgressDialog("", "ddddd");
			break;
		case R.id.text2:
			showProgressDialog("", "");
			break;
		case R.id.text3:
			this.closeProgressDialog();
			break;
		case R.id.text4:
			closeProgressDialog();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the initial back press is caught here. Repeats of a held key fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			 closeProgressDialog();
	            return true;
	        }
		return super.onKeyDown(keyCode, event);
	}
}
