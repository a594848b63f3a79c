package com.sdk.wnb.tdc.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds shared fixed pools: five threads for data requests and two for images.
 */
public class DataServiceFactory {

	private static DataServiceFactory singleton = new DataServiceFactory();
	private static volatile ExecutorService executor = Executors.newFixedThreadPool(5);
	private static volatile ExecutorService imageExecutor = Executors.newFixedThreadPool(2);

	private DataServiceFactory() {
	}

	public static DataServiceFactory getInstance() {
		return singleton;
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public ExecutorService getImageExecutor() {
		return imageExecutor;
	}

	/**
	 * The old pool is swapped out before shutdownNow interrupts its tasks. Submissions made
	 * afterwards go to the fresh pool.
	 */
	public synchronized void cancelAllDataServices() {
		ExecutorService oldPool = executor;
		executor = Executors.newFixedThreadPool(5);
		oldPool.shutdownNow();
	}
	
	public synchronized void  cancelAllImageServices(){
		ExecutorService oldPool = imageExecutor;
		imageExecutor = Executors.newFixedThreadPool(2);
		oldPool.shutdownNow();
	}

	/**
	 * Waits up to 5 seconds for queued tasks, then forces shutdown and waits 5 seconds more. The
	 * image pool is shut down too, so its threads end once their tasks are done. The executors are
	 * not replaced, so later submits to them are rejected.
	 */
	public void stopAllServices() {
		imageExecutor.shutdown();
		executor.shutdown();
		try {
			if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
				executor.shutdownNow();
				executor.awaitTermination(5, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			executor.shutdownNow();
			// Re-sets the thread's interrupt flag after the wait was cut short.
			Thread.currentThread().interrupt();
		}
	}
}
