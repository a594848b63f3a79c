/*
 * Lifecycle for an asynchronous request: start it, cancel it, report through a delegate.
 */
package com.sdk.wnb.tdc.service;

public interface DataService {

	void start();

	void cancel();

	void setDelegate(DataServiceDelegate delegate);

}
