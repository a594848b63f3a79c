/*
 * Lists the image zoom states: no zoom, zooming in and zooming out.
 */
package com.sdk.wnb.tdc.ui.view;

/*
 * 
 *         图片缩略模式，NONE表示无模式，ZOOM_IN表示放大模式，ZOOM_OUT表示缩小模式
 */
enum ZoomMode {
	NONE, 
	ZOOM_IN,
	ZOOM_OUT
}
