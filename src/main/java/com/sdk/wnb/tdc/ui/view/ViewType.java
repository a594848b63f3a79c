/*
 * Two view sizes, large and small, as plain enum constants.
 */
package com.sdk.wnb.tdc.ui.view;

/**
 * 视图类型：大视图和小视图
 * 
 */

public enum ViewType {
	kLargeView, kSmallView
}
