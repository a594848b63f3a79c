/*
 * Callbacks that receive either the result object or the failure of a service.
 */
package com.sdk.wnb.tdc.service;

public interface DataServiceDelegate {
	 void onServiceSuccess(DataService dataService, Object retVal);

	 void onServiceFailure(DataService dataService, Exception e);
}
