/*
 * TimerTask whose run does nothing when the timer fires it.
 */
package com.sdk.wnb.tdc.utils;

import java.util.TimerTask;

public class CountDownTimerTask extends TimerTask {
	
	@Override
	public void run() {
		/**
		 * 暂不做任何处理
		 */
	}
}
