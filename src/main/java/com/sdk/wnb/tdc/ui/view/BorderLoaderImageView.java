/*
 * Image loader whose cached and downloaded images are scaled, then redrawn with a rounded border
 * in borderColor, border width and a fixed 8 passed to getRoundedBorderBitmap. It adds a grayscale
 * display mode, derived from the colour logo and kept in grayscaleBitmap, and a spinner that can
 * be pinned over the image until removeSpinner. An optional delegate is told of each finished
 * load. Replaced bitmaps are recycled as they rotate through tempLogo, logo and obsoleteLogo.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.utils.ImageHelper;

public class BorderLoaderImageView extends LoaderImageView {
	/**
	 * Called once per cache hit from postProcessCachedImage and once per download result the
	 * handler processes, whether it succeeded or failed.
	 */
	public interface CacheCountDelegate {
		void incrementCount();
	}

	private CacheCountDelegate cacheCountDelegate;
	private int borderColor = Color.LTGRAY;
	private int border = 3;
	private boolean isSpinnerPinned = false;
	private boolean isGrayScaleLogo = false;
	/**
	 * Gray copy of the shown image, owned here; recycled each time it is replaced or mode turns
	 * off.
	 */
	private Bitmap grayscaleBitmap;

	public BorderLoaderImageView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		// A cached image named by the layout was processed in the super constructor, before
		// borderColor and border were set, so it is loaded again with them.
		if (logo != null) {
			setImageDrawable(imageURL, 0);
		}
	}

	/**
	 * set the logo border color
	 */
	public void setBorderColor(final int color) {
		borderColor = color;
	}

	/**
	 * set the logo border
	 */
	public void setBorderRatio(final int border) {
		this.border = border;
	}

	public void setCacheDelegate(CacheCountDelegate delegate) {
		cacheCountDelegate = delegate;
	}

	@Override
	protected Bitmap postProcessCachedImage(byte[] cachedImage) {
		if (cacheCountDelegate != null) {
			cacheCountDelegate.incrementCount();
		}
		Bitmap scaledBitmap = getScaledBitmap(cachedImage);
		Bitmap roundedBitmap = ImageHelper.getRoundedBorderBitmap(scaledBitmap, borderColor, border, 8);
		// getRoundedBorderBitmap may return its input; the scaled bitmap is freed only when a new
		// one came back, or the returned image would be recycled.
		if (roundedBitmap != scaledBitmap) {
			ImageHelper.recycleOldBitmap(scaledBitmap);
		}
		return roundedBitmap;
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// Cleared first so a later cancelImageService does not cancel a service that already
		// finished.
		imageService = null;
		// A pending bitmap that was never shown is freed before being replaced.
		if (tempLogo != null) {
			ImageHelper.recycleOldBitmap(tempLogo);
			tempLogo = null;
		}
		if (result != null) {
			Bitmap scaledBitmap = getScaledBitmap((byte[]) result);
			tempLogo = ImageHelper.getRoundedBorderBitmap(scaledBitmap, borderColor, border, 8);
			if (tempLogo != scaledBitmap) {
				ImageHelper.recycleOldBitmap(scaledBitmap);
			}
		} else {
			// With no result tempLogo stays null, and the handler's COMPLETE branch then
			// substitutes noimage_icon.
			tempLogo = null;
		}
		imageLoadedHandler.sendEmptyMessage(COMPLETE);
	}

	/**
	 * show the spinner and keep it visible until removeSpinner is called
	 */
	public void setSpinnerOnTopOfImage() {
		spinner.setVisibility(VISIBLE);
		isSpinnerPinned = true;
	}

	@Override
	protected void hideLoading() {
		imageView.setVisibility(VISIBLE);
		// While isSpinnerPinned is set, the spinner stays over the image. Only
		// removeSpinner clears the flag.
		if (!isSpinnerPinned) {
			spinner.setVisibility(GONE);
		}
	}

	/**
	 * remove the spinner
	 */
	public void removeSpinner() {
		isSpinnerPinned = false;
		hideLoading();
	}

	@Override
	protected void setImageBitmap() {
		// In gray mode the view shows a gray copy while logo keeps the colour bitmap, so gray can
		// later be turned off without reloading.
		if (isGrayScaleLogo) {
			ImageHelper.recycleOldBitmap(grayscaleBitmap);
			grayscaleBitmap = ImageHelper.getGrayscaleBitmap(tempLogo);
			imageView.setImageBitmap(grayscaleBitmap);
		} else {
			ImageHelper.recycleOldBitmap(grayscaleBitmap);
			grayscaleBitmap = null;
			imageView.setImageBitmap(tempLogo);
		}
		// The old obsoleteLogo is freed; the current logo becomes obsolete and is freed on the
		// next swap or setImageDrawable.
		ImageHelper.recycleOldBitmap(obsoleteLogo);
		obsoleteLogo = logo;
		logo = tempLogo;
		tempLogo = null;
		adjustScaleType();
		hideLoading();
	}

	/**
	 * absolutely turn gray scale on or off
	 */
	public void grayScaleLogo(final boolean on) {
		// With no logo yet only the flag is set, and setImageBitmap applies gray when an image
		// arrives.
		if (on) {
			if (logo != null) {
				ImageHelper.recycleOldBitmap(grayscaleBitmap);
				grayscaleBitmap = ImageHelper.getGrayscaleBitmap(logo);
				imageView.setImageBitmap(grayscaleBitmap);
			}
			isGrayScaleLogo = true;
		} else {
			if (logo != null) {
				// Turning gray off also releases a pinned spinner.
				removeSpinner();
				ImageHelper.recycleOldBitmap(grayscaleBitmap);
				grayscaleBitmap = null;
				imageView.setImageBitmap(logo);
			}
			isGrayScaleLogo = false;
		}
	}

	/**
	 * 
	 * @return is grayscale on?
	 */
	public boolean isGrayScale() {
		return isGrayScaleLogo;
	}

	@Override
	protected void postImageLoadedAction() {
		if (cacheCountDelegate != null) {
			cacheCountDelegate.incrementCount();
		}
	}

	@Override
	public void recycleBitmaps() {
		// The base class knows only its three bitmaps, so the gray copy is freed here first.
		ImageHelper.recycleOldBitmap(grayscaleBitmap);
		grayscaleBitmap = null;
		super.recycleBitmaps();
	}
}
