/*
 * Decodes and transforms bitmaps: the byte decoders sample large images down while reading, and
 * the drawing helpers paint the source onto a new ARGB_8888 bitmap of the same size. Callers own
 * the input and every bitmap returned and must recycle them; recycleOldBitmap accepts null and
 * recycled bitmaps.
 */
package com.sdk.wnb.tdc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * Bitmap helpers. Methods that take a Bitmap return null for null and never recycle their input.
 */
public class ImageHelper {

	/** Recycles bitmap unless it is null or already recycled. */
	public static void recycleOldBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
		return BitmapFactory.decodeByteArray(data, offset, length);
	}

	/** Decodes data shrunk to fit inside width x height, keeping its aspect ratio; null if undecodable. */
	public static Bitmap scaleBitmapToFit(byte[] data, int width, int height) {
		if (data == null || width <= 0 || height <= 0) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the size; no pixels are allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles the sample while both halved sides still cover the target. Example: 4000x3000
		// for 1000x700 gets 4 (1000x750), since 8 would leave 500 wide.
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		if (src == null) {
			return null;
		}
		// The tighter side sets the scale: min(1000/1000, 700/750) is about 0.93, giving 933x700;
		// an image already inside the box comes back as decoded.
		float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
		if (scale >= 1f) {
			return src;
		}
		// Math.max keeps each side at least 1 px for very thin images.
		Bitmap scaled = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
				Math.max(1, Math.round(src.getHeight() * scale)), true);
		// createScaledBitmap can hand back its input when the size is unchanged, so only a
		// separate intermediate is recycled.
		if (scaled != src) {
			src.recycle();
		}
		return scaled;
	}

	/** Decodes data no larger than the screen; null if undecodable. */
	public static Bitmap scaleBitmapToScreenSize(Context context, byte[] data) {
		if (data == null) {
			return null;
		}
		// Without a context there is no screen size, so the full image is decoded.
		if (context == null) {
			return decodeByteArray(data, 0, data.length);
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return scaleBitmapToFit(data, dm.widthPixels, dm.heightPixels);
	}

	/** A copy with rounded corners, or bitmap itself when radiusPx <= 0. */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radiusPx) {
		if (radiusPx <= 0) {
			return bitmap;
		}
		return getRoundedBorderBitmap(bitmap, 0, 0, radiusPx);
	}

	/** A copy of the same size with rounded corners and a border of borderPx drawn inside its edge. */
	public static Bitmap getRoundedBorderBitmap(Bitmap bitmap, int color, int borderPx, int radiusPx) {
		if (bitmap == null || bitmap.isRecycled()) {
			return bitmap;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The opaque rounded rectangle is a mask; with SRC_IN the source shows only where it was
		// drawn, so the corners stay transparent.
		canvas.drawRoundRect(rect, radiusPx, radiusPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		if (borderPx > 0) {
			paint.setXfermode(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderPx);
			paint.setColor(color);
			// A stroke is centred on its path, so a half-width inset keeps it inside: borderPx 4
			// insets 2 and paints the outer 4 px.
			rect.inset(borderPx / 2f, borderPx / 2f);
			canvas.drawRoundRect(rect, radiusPx, radiusPx, paint);
		}
		return out;
	}

	/** A grayscale copy. */
	public static Bitmap getGrayscaleBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return bitmap;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 turns each pixel gray and keeps its alpha.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
		return out;
	}
}
