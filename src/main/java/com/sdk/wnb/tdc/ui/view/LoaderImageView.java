/*
 * Layout holding an ImageView, or ZoomImageView when zoomable, with a small indeterminate spinner
 * centred over it, that shows an image fetched by URL. setImageDrawable cancels any pending load,
 * then shows a placeholder for an empty URL, uses a cached image at once, or starts an
 * ImageService with this view as delegate. Service callbacks put the decoded bitmap in tempLogo
 * and send COMPLETE or FAILED to imageLoadedHandler, which swaps it in. Subclasses hook
 * postProcessCachedImage, setImageBitmap, hideLoading and postImageLoadedAction; viewCleanUp
 * cancels loading and frees bitmaps.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.ImageService;
import com.sdk.wnb.tdc.utils.ImageHelper;
import com.sdk.wnb.tdc.utils.StringUtils;

public class LoaderImageView extends RelativeLayout implements DataServiceDelegate {
	/**
	 * Message codes for imageLoadedHandler.
	 */
	protected final static int COMPLETE = 0;
	protected final static int FAILED = 1;

	protected Context context;
	protected ImageView imageView;
	protected ProgressBar spinner;
	protected ImageService imageService;
	protected String imageURL;
	protected Bitmap logo;
	/**
	 * Decoded image waiting to be shown; moves into logo on the next setImageBitmap.
	 */
	protected Bitmap tempLogo;
	/**
	 * Previously shown bitmap, kept for one more swap and then recycled.
	 */
	protected Bitmap obsoleteLogo;
	protected ImageLoadDelegate imageLoadDelegate;

	/**
	 * Shown in place of the spinner while loading, only when loadingImageEnabled is set.
	 */
	protected final int loadingImageResId = R.drawable.noimage_icon_rounded;
	protected boolean loadingImageEnabled = false;

	private boolean zoomable = false;
	/**
	 * When set, adjustScaleType picks the scale type from the image's orientation.
	 */
	private boolean needAdjust = false;

	public interface ImageLoadDelegate {
		void onImageLoaded();
	}

	public LoaderImageView(Context context, AttributeSet attrSet) {
		this(context, attrSet, false);
	}

	public LoaderImageView(Context context, AttributeSet attrSet, boolean zoom) {
		super(context, attrSet);
		zoomable = zoom;
		// Reads an unprefixed "image" attribute from the layout; attrSet must not be null here.
		String url = attrSet.getAttributeValue(null, "image");
		if (url != null) {
			instantiate(context, url);
		} else {
			instantiate(context, null);
		}
	}

	public LoaderImageView(Context context, String imageUrl) {
		this(context, imageUrl, false);
	}

	public LoaderImageView(Context context, String imageUrl, boolean zoom) {
		super(context);
		zoomable = zoom;
		instantiate(context, imageUrl);
	}

	/**
	 * zoomable must already be set, since it picks the ImageView class; both constructors assign
	 * it first.
	 */
	private void instantiate(Context context, String imageUrl) {
		setGravity(Gravity.CENTER);
		this.context = context;
		if (zoomable) {
			imageView = new ZoomImageView(this.context);
		} else {
			imageView = new ImageView(this.context);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);

		spinner = new ProgressBar(this.context);
		// These sizes are pixels, so the spinner is 40x40 px whatever the screen density.
		params = new RelativeLayout.LayoutParams(40, 40);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		spinner.setLayoutParams(params);
		spinner.setIndeterminate(true);

		// The spinner is added last, so it is drawn above the image.
		addView(imageView);
		addView(spinner);

		// An empty URL at construction shows nothing, whereas setImageDrawable would show the
		// placeholder.
		if (StringUtils.isNotEmpty(imageUrl)) {
			setImageDrawable(imageUrl, 0);
		}
	}

	public void setLoadingImageEnabled(boolean enabled) {
		this.loadingImageEnabled = enabled;
	}

	/**
	 * Set image by url. A cached image is used when available, otherwise an
	 * image service is started to fetch it.
	 */
	public void setImageDrawable(String imageUrl, int radius) {
		// if the activity calls this method when a previous call was not
		// finished, we should cancel the previous download service.
		cancelImageService();
		if (obsoleteLogo != null) {
			ImageHelper.recycleOldBitmap(obsoleteLogo);
			obsoleteLogo = null;
		}
		if (tempLogo != null) {
			ImageHelper.recycleOldBitmap(tempLogo);
			tempLogo = null;
		}
		// Empty URL: noimage_icon, rounded when radius > 0, is shown and the delegate told
		// synchronously.
		if (StringUtils.isEmpty(imageUrl)) {
			tempLogo = ImageHelper.decodeResource(getResources(), R.drawable.noimage_icon);
			if (radius > 0) {
				Bitmap roundedBitmap = ImageHelper.getRoundedCornerBitmap(tempLogo, radius);
				// The rounded bitmap replaces tempLogo only when a new one was made, so the shown
				// bitmap is not recycled.
				if (tempLogo != roundedBitmap) {
					ImageHelper.recycleOldBitmap(tempLogo);
					tempLogo = roundedBitmap;
				}
			}
			setImageBitmap();
			if (imageLoadDelegate != null) {
				imageLoadDelegate.onImageLoaded();
			}
		} else {
			this.imageURL = imageUrl;

			byte[] cachedImage = ImageService.checkImageCache(imageUrl);
			if (cachedImage != null) {
				// Cache hit: processed and shown synchronously, with no handler message.
				tempLogo = postProcessCachedImage(cachedImage);
				setImageBitmap();
				if (imageLoadDelegate != null) {
					imageLoadDelegate.onImageLoaded();
				}
			} else {
				showLoading();

				imageService = DataServiceSource.getInstance().newImageService();
				imageService.setURL(imageUrl);
				// Negative radii are clamped, e.g. -5 becomes 0.
				imageService.setRoundedRadiusPixels(radius <= 0 ? 0 : radius);
				imageService.setDelegate(this);
				imageService.start();
			}
		}
	}

	protected Bitmap postProcessCachedImage(byte[] cachedImage) {
		return getScaledBitmap(cachedImage);
	}

	protected void postImageLoadedAction() {
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		imageService = null;
		// A null result gives a null tempLogo, which the handler replaces with the placeholder.
		tempLogo = getScaledBitmap((byte[]) result);
		imageLoadedHandler.sendEmptyMessage(COMPLETE);
	}

	protected void setImageBitmap() {
		imageView.setImageBitmap(tempLogo);
		ImageHelper.recycleOldBitmap(obsoleteLogo);
		obsoleteLogo = logo;
		logo = tempLogo;
		tempLogo = null;
		adjustScaleType();
		hideLoading();
	}

	/**
	 * The caller's bitmap becomes logo and is recycled on later swaps or recycleBitmaps; a running
	 * download is not cancelled and can later replace it.
	 */
	public void setImageBitmap(Bitmap bitmapFromFile) {
		imageView.setImageBitmap(bitmapFromFile);
		ImageHelper.recycleOldBitmap(obsoleteLogo);
		obsoleteLogo = logo;
		logo = bitmapFromFile;
		tempLogo = null;

		adjustScaleType();
		hideLoading();
	}

	/**
	 * Scales to the layout size when both are positive, e.g. 200x100 calls scaleBitmapToFit(image,
	 * 200, 100); MATCH_PARENT or WRAP_CONTENT are negative, so the image is decoded at full size.
	 */
	protected Bitmap getScaledBitmap(byte[] image) {
		if (image == null)
			return null;
		Bitmap result = null;
		int cropWidth = 0, cropHeight = 0;

		if (getLayoutParams() != null) {
			cropWidth = getLayoutParams().width;
			cropHeight = getLayoutParams().height;
		}

		if (cropWidth > 0 && cropHeight > 0) {
			result = ImageHelper.scaleBitmapToFit(image, cropWidth, cropHeight);
		} else {
			result = ImageHelper.decodeByteArray(image, 0, image.length);
		}

		return result;
	}

	protected void showLoading() {
		if (loadingImageEnabled) {
			imageView.setImageResource(loadingImageResId);
			imageView.setVisibility(VISIBLE);
			spinner.setVisibility(GONE);
		} else {
			spinner.setVisibility(VISIBLE);
			imageView.setVisibility(GONE);
		}
	}

	protected void hideLoading() {
		imageView.setVisibility(VISIBLE);
		spinner.setVisibility(GONE);
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		imageService = null;
		// A failed download shows noimage_icon through the handler.
		imageLoadedHandler.sendEmptyMessage(FAILED);
	}

	public Bitmap getImage() {
		// Falls back to the ImageView's drawing cache when no logo is held.
		return logo != null ? logo : (imageView != null ? imageView.getDrawingCache() : null);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setNeedAdjustScaleType(boolean isNeed) {
		needAdjust = isNeed;
	}

	public void cancelImageService() {
		// Dropping queued messages stops a result that already arrived from overwriting a newer
		// load.
		imageLoadedHandler.removeMessages(COMPLETE);
		imageLoadedHandler.removeMessages(FAILED);
		if (imageService != null) {
			imageService.cancel();
			imageService = null;
		}
	}

	protected void adjustScaleType() {
		if (needAdjust && logo != null && imageView != null) {
			// Square counts as upright: 100x100 gives FIT_CENTER, 200x100 gives FIT_START.
			if (logo.getHeight() >= logo.getWidth()) {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				imageView.setScaleType(ImageView.ScaleType.FIT_START);
			}
		}
	}

	public void recycleBitmaps() {
		ImageHelper.recycleOldBitmap(logo);
		ImageHelper.recycleOldBitmap(tempLogo);
		ImageHelper.recycleOldBitmap(obsoleteLogo);
		logo = null;
		// for protecting against double recycling
		tempLogo = null;
		obsoleteLogo = null;
	}

	/**
	 * Call when the view is discarded, so no callback touches recycled bitmaps.
	 */
	public void viewCleanUp() {
		cancelImageService();
		recycleBitmaps();
	}

	//***********************************************************************************
	//							Handler
	//***********************************************************************************
	protected final Handler imageLoadedHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Both branches end in setImageBitmap; postImageLoadedAction and the delegate run
			// after every message, including FAILED.
			switch (msg.what) {
			case COMPLETE:
				// tempLogo is null after a null result or a failed decode.
				if (tempLogo == null) {
					tempLogo = ImageHelper.decodeResource(getResources(), R.drawable.noimage_icon);
				}
				setImageBitmap();
				break;
			case FAILED:
				tempLogo = ImageHelper.decodeResource(getResources(), R.drawable.noimage_icon);
				setImageBitmap();
				break;
			}
			postImageLoadedAction();
			if (imageLoadDelegate != null) {
				imageLoadDelegate.onImageLoaded();
			}
			return true;
		}
	});

	public void setImageLoadDelegate(ImageLoadDelegate delegate) {
		this.imageLoadDelegate = delegate;
	}

}
