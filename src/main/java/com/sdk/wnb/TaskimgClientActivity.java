/*
 * Shows one image from the "url" extra at full size through LoaderImageView, with an entry
 * animation, and closes the screen on any touch.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sdk.wnb.tdc.ui.view.LoaderImageView;

public class TaskimgClientActivity extends Activity{
	Intent intent;
	private LoaderImageView taskimgclient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskimgclient_big_layout);
		intent = getIntent();
		String url = intent.getStringExtra("url");
		taskimgclient=(LoaderImageView)findViewById(R.id.taskimgclient);
		taskimgclient.setImageDrawable(url,0);
		
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.taskimgin);
		taskimgclient.setAnimation(anim);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event, including the first finger-down, finishes the screen. The superclass
		// result is still returned.
		finish();
		return super.onTouchEvent(event);
	}
}
