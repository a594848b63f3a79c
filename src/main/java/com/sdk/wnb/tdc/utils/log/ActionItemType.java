/*
 * Categories of tracked item, written into log lines by constant name.
 */
package com.sdk.wnb.tdc.utils.log;

public enum ActionItemType{
	
	User,
	News,
	Event,
	Offer,
	Menu
}
