/*
 * Posts the task form to task/create.json; everything else is inherited from TaskFormService.
 */
package com.sdk.wnb.tdc.service;

public class CreateTaskService extends TaskFormService {

	@Override
	protected String getFullURL() {
		return constructFullURL("task/create.json");
	}

}
