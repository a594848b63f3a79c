package com.sdk.wnb.tdc.service;

/**
 * Posts the task form to task/update.json; everything else is inherited from TaskFormService.
 */
public class UpdateTaskService extends TaskFormService {

	@Override
	protected String getFullURL() {
		return constructFullURL("task/update.json");
	}

}
