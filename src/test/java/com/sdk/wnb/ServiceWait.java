/*
 * The service thread stores its return value or exception and counts the one-count latch down. The
 * test thread blocks in await() for up to 20 seconds, then gets this back so it can read result or
 * failure in the same expression.
 */
package com.sdk.wnb;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test helper: a delegate that waits for a service's reply on the service's own thread. */
public class ServiceWait implements DataServiceDelegate {
	private final CountDownLatch done = new CountDownLatch(1);
	public volatile Object result;
	public volatile Exception failure;

	@Override
	public void onServiceSuccess(DataService dataService, Object retVal) {
		result = retVal;
		done.countDown();
	}

	@Override
	public void onServiceFailure(DataService dataService, Exception e) {
		failure = e;
		done.countDown();
	}

	public ServiceWait await() throws InterruptedException {
		// Once the latch is down, every later await returns at once. A second callback only
		// overwrites its field.
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("no reply from the service");
		}
		return this;
	}
}
