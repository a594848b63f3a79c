/*
 * Three constants with no fields or behavior of their own.
 */
package com.sdk.wnb.tdc.ui.view;

/*
 * 触摸状态，NONE表示无操作，DRAG表示拖动，ZOOM表示两指缩放
 */
enum State {
	NONE,
	DRAG,
	ZOOM
}
