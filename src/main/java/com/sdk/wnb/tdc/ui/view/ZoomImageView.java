/*
 * Displays one bitmap that can be dragged with one finger and pinch-zoomed with two, by editing an
 * image matrix under ScaleType.MATRIX. Each gesture snapshots the matrix into savedMatrix and
 * rebuilds it from that snapshot plus the total offset or pinch ratio. adjustImageScale then caps
 * the scale, and adjustImagePosition centers the image or pins its edges. initScale, the
 * fit-to-view scale, comes from resetLayout, which runs at the first layout after a bitmap is set
 * or when a bitmap is replaced. A ZoomOutActionDelegate must be set before any two-finger gesture
 * or cancel.
 */
package com.sdk.wnb.tdc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
	private Matrix matrix = new Matrix();
	/**
	 * Snapshot taken at gesture start; each move is applied to it, not to the result of the
	 * previous move.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Scale when the current pinch began, used to report the live scale to the delegate.
	 */
	private float zoomScale = 1.0f;
	private State mode = State.NONE;// 初始状态
	private ZoomMode zoomMode = ZoomMode.NONE;

	private PointF startPoint = new PointF();
	private PointF zoomMidPoint = new PointF();
	private float oldZoomDist = 0.0f;

	/**
	 * Result of the delegate's last isReturnToGridView check. It is also read on ACTION_UP, so a
	 * one-finger gesture keeps the value from the last pointer-up or cancel.
	 */
	private boolean isExitPlayerMode = false;

	private boolean initLayout = true;
	private Bitmap bitmap = null;

	public float initScale;
	private float minScale = 1.0f;
	/**
	 * Upper bound as a multiple of initScale, not an absolute scale.
	 */
	private float maxScale = 4.0f;

	public interface ZoomOutActionDelegate {
		/**
		 * 手指PointerUp时判断是否应该退出查看器
		 * 
		 * @param matrix
		 * @param initScale
		 * @param zoomMode
		 * @return
		 */
		boolean isReturnToGridView(Matrix matrix, float initScale,
				ZoomMode zoomMode);

		void setBackgroundBlack();

		/**
		 * 手指拖动时调整背景透明度
		 * 
		 * @param currentScale
		 * @param initScale
		 */
		void adjustBackgroundOpacity(float currentScale, float initScale);
	}

	private ZoomOutActionDelegate mZoomOutActionDelegate;

	public void setZoomOutActionDelegate(ZoomOutActionDelegate delegate) {
		mZoomOutActionDelegate = delegate;
	}

	/**
	 * 调整图片放大倍数
	 * 
	 * @param isFinishTouchAction
	 * @param matrix
	 * @param midx
	 * @param midy
	 */
	private void adjustImageScale(boolean isFinishTouchAction, Matrix matrix,
			float midx, float midy) {
		// 最大倍率
		float[] values = new float[9];
		matrix.getValues(values);
		float currentScale = values[Matrix.MSCALE_X];
		float makeupScale = 1;
		// Above the cap the scale is pulled back exactly: initScale 0.5 and maxScale 4 give a cap
		// of 2.0, so a current 2.5 is scaled by 0.8. Below initScale it is raised only when the
		// touch action finishes, so a pinch can shrink the image mid-gesture; a current 0.4 with
		// initScale 0.5 is scaled by 1.25.
		if (currentScale >= initScale * maxScale) {
			makeupScale = (initScale * maxScale) / currentScale;
		} else if (isFinishTouchAction && currentScale <= initScale) {
			makeupScale = (initScale) / currentScale;
		}
		matrix.postScale(makeupScale, makeupScale, midx, midy);
	}

	/**
	 * 调整图片的边界位置
	 * 
	 * @param matrix
	 */
	private void adjustImagePosition(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// 获得缩放后尺寸
		int width = getWidth();
		int height = getHeight();
		// Without a bitmap, the view's own size is used as the image size.
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}

		float scale = values[Matrix.MSCALE_X];
		float realMeasuredWidth = width * scale;
		float realMeasuredHeight = height * scale;
		float currentTranslateLeft = values[Matrix.MTRANS_X];
		float currentTranslateUp = values[Matrix.MTRANS_Y];

		// On each axis, a scaled image that fits is centered. If its far edge is inside the view,
		// it is shifted so that edge meets the view edge; if its near edge is inside, it is
		// shifted to 0. Example: in a 1080 view, a 600 wide image at left 100 moves by 140 to left
		// 240. A 1500 wide image at left -600 has its right edge at 900, so it moves by 180 to
		// left -420.
		if (getWidth() >= realMeasuredWidth) {
			// 如果图片宽度<view宽度，向中间移动
			float makeupLeftTranslate = currentTranslateLeft
					- (getWidth() - realMeasuredWidth) / 2;
			matrix.postTranslate(-makeupLeftTranslate, 0);
		} else if ((getWidth() - currentTranslateLeft) >= realMeasuredWidth) {
			// 如果右边空余空间>图片宽度，向左边移动
			float makeupRightTranslate = currentTranslateLeft
					- (getWidth() - realMeasuredWidth);
			matrix.postTranslate(-makeupRightTranslate, 0);
		} else if (currentTranslateLeft >= 0) {
			// 当图片左边界在view内，向左移动到边界贴边
			matrix.postTranslate(-currentTranslateLeft, 0);
		}

		if (getHeight() >= realMeasuredHeight) {
			// 如果图片高度<view高度，向中间移动
			float makeupUpTranslate = currentTranslateUp
					- (getHeight() - realMeasuredHeight) / 2;
			matrix.postTranslate(0, -makeupUpTranslate);
		} else if ((getHeight() - currentTranslateUp) >= realMeasuredHeight) {
			// 如果底部高度>图片高度，向上移动
			float makeupBottomTranslate = currentTranslateUp
					- (getHeight() - realMeasuredHeight);
			matrix.postTranslate(0, -makeupBottomTranslate);
		} else if (currentTranslateUp >= 0) {
			// 当前图片上边界在view内，向上移动贴边
			matrix.postTranslate(0, -currentTranslateUp);
		}
	}

	/**
	 * True when the image's left edge is at or right of the view's left edge.
	 */
	public boolean hitLeftBound() {
		Matrix m = getImageMatrix();
		float[] values = new float[9];
		m.getValues(values);

		float currentTranslateLeft = values[Matrix.MTRANS_X];
		return currentTranslateLeft >= 0;
	}

	/**
	 * True when the image's right edge is at or inside the view's right edge; without a bitmap,
	 * the view width is used unscaled.
	 */
	public boolean hitRightBound() {
		Matrix m = getImageMatrix();
		float[] values = new float[9];
		m.getValues(values);

		int width = getWidth();
		float scale = values[Matrix.MSCALE_X];
		float realMeasuredWidth = width;
		if (bitmap != null) {
			realMeasuredWidth = (bitmap.getWidth()) * scale;
		}

		float currentTranslateLeft = values[Matrix.MTRANS_X];

		return (getWidth() - currentTranslateLeft) >= realMeasuredWidth;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// resetLayout needs the measured size, so the first bitmap is laid out here, once.
		if (initLayout && bitmap != null) {
			initLayout = false;
			resetLayout();
		}
	}

	/**
	 * 重设VIEW,重新生成内部所有参数
	 */
	public void resetView() {
		// zoomMidPoint returns to (0,0), which makes resetLayout scale around the origin;
		// zoomMode, zoomScale and isExitPlayerMode keep their values.
		matrix = new Matrix();
		savedMatrix = new Matrix();
		mode = State.NONE;
		startPoint = new PointF();
		zoomMidPoint = new PointF();
		oldZoomDist = 0;
		if (bitmap != null) {
			resetLayout();
		}
	}

	/**
	 * 设置bitmap重新设置layout
	 */
	private void resetLayout() {
		// 获得显示尺寸
		int screenWidth = getMeasuredWidth();
		int screenHeight = getMeasuredHeight();
		// 获得实际尺寸
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// 横向相对尺寸，纵向相对尺寸
		float scaleX = (float) screenWidth / (float) bitmapWidth;
		float scaleY = (float) screenHeight / (float) bitmapHeight;
		// 最小缩放，最大是1
		minScale = Math.min(Math.min(scaleX, scaleY), 1f);
		// 初始缩放：完整显示图片
		initScale = Math.min(scaleX, scaleY);
		// These two lines leave matrix unchanged and only copy it into savedMatrix.
		savedMatrix.set(matrix);
		matrix.set(savedMatrix);
		matrix.postScale(initScale, initScale, zoomMidPoint.x, zoomMidPoint.y);
		setImageMatrix(matrix);

		// 横向预留空间
		float marginX = screenWidth - (bitmapWidth * initScale);
		// 纵向预留空间
		float marginY = screenHeight - (bitmapHeight * initScale);
		// Half the spare space on each axis centers the image; in the example the image is
		// 1080x720, so marginX is 0 and marginY is 600.
		marginY = marginY / 2;
		marginX = marginX / 2;
		savedMatrix.set(matrix);
		matrix.set(savedMatrix);
		matrix.postTranslate(marginX, marginY);
		setImageMatrix(matrix);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public ZoomImageView(Context context) {
		super(context);
		super.setClickable(true);
		// The matrix scale type is required for setImageMatrix to control how the image is drawn.
		this.setScaleType(ScaleType.MATRIX);
		ViewConfiguration vc = ViewConfiguration.get(this.getContext());
		mTouchSlop = vc.getScaledTouchSlop();
		onTouchListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 为true时不消费事件，交由控件自身处理
				boolean responseToListener = false;
				ZoomImageView.this.setImageMatrix(matrix);

				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:// 主点按下
					// zoomScale starts at initScale for a gesture that never pinches.
					savedMatrix.set(matrix);
					zoomScale = initScale;
					startPoint.set(event.getX(), event.getY());
					mode = State.DRAG;
					responseToListener = true;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:// 副点按下
					oldZoomDist = getZoomDistance(event);
					// Fingers 10 px or less apart don't start a zoom, since the pinch ratio
					// divides by this distance.
					if (oldZoomDist > 10f) {
						savedMatrix.set(matrix);
						float values[] = new float[9];
						matrix.getValues(values);
						zoomScale = values[Matrix.MSCALE_X];
						mode = State.ZOOM;
					}
					responseToListener = false;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// Lifting one of two fingers asks the delegate whether to leave. If not, the
					// scale snaps back into the range from initScale to initScale*maxScale around
					// the last pivot. mode becomes NONE, so the remaining finger doesn't drag
					// until a new down.
					isExitPlayerMode = mZoomOutActionDelegate
							.isReturnToGridView(matrix, initScale, zoomMode);
					if (!isExitPlayerMode) {
						adjustImageScale(true, matrix, zoomMidPoint.x,
								zoomMidPoint.y);
					}

					mode = State.NONE;
					responseToListener = false;
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == State.DRAG) {
						// 如果移动位移大于滑动误差
						if (getDistance(event.getX(), event.getY(),
								startPoint.x, startPoint.y) > mTouchSlop) {
							matrix.set(savedMatrix);
							matrix.postTranslate(event.getX() - startPoint.x,
									event.getY() - startPoint.y);
							adjustImagePosition(matrix);
						}
						responseToListener = true;
					} else if (mode == State.ZOOM) {
						// 双指距离大于滑动误差
						float newZoomDistance = getZoomDistance(event);
						// The ratio is relative to the finger distance at pointer down: 200 px
						// growing to 300 px gives 1.5, and with zoomScale 0.5 the delegate is told
						// 0.75.
						if (newZoomDistance > mTouchSlop) {
							zoomMidPoint = getMidPoint(event);
							matrix.set(savedMatrix);
							float curZoomRate = newZoomDistance / oldZoomDist;
							matrix.postScale(curZoomRate, curZoomRate,
									zoomMidPoint.x, zoomMidPoint.y);
							mZoomOutActionDelegate.adjustBackgroundOpacity(
									zoomScale * curZoomRate, initScale);
							if (curZoomRate > 1.0f) {
								zoomMode = ZoomMode.ZOOM_IN;
							} else if (curZoomRate < 1.0f) {
								zoomMode = ZoomMode.ZOOM_OUT;
							} else {
								zoomMode = ZoomMode.NONE;
							}
							adjustImageScale(false, matrix, zoomMidPoint.x,
									zoomMidPoint.y);
							adjustImagePosition(matrix);
						}
						responseToListener = false;
					}
					break;
				case MotionEvent.ACTION_UP:
					// 处理边界事件
					if (!isExitPlayerMode) {
						adjustImagePosition(matrix);
					}

					mode = State.NONE;
					responseToListener = true;
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancel restores a black background, then runs the same exit check and
					// snap-back as a pointer-up, plus the edge correction.
					mZoomOutActionDelegate.setBackgroundBlack();
					isExitPlayerMode = mZoomOutActionDelegate
							.isReturnToGridView(matrix, initScale, zoomMode);
					if (!isExitPlayerMode) {
						adjustImageScale(true, matrix, zoomMidPoint.x,
								zoomMidPoint.y);
						adjustImagePosition(matrix);
					}

					mode = State.NONE;
					responseToListener = true;
					break;
				}
				ZoomImageView.this.setImageMatrix(matrix);
				// Returning false for down, drag, up and cancel lets ImageView's own touch
				// handling, such as clicks, run too; pinch events are consumed.
				if (responseToListener) {
					 return false;
				} else {
					 return true;
				}
				
			}
		};
		setOnTouchListener(onTouchListener);
	}

	public boolean isZooming() {
		return mode == State.ZOOM;
	}

	private OnTouchListener onTouchListener;
	/**
	 * 设置是否可以拖动
	 * 
	 * @param isEnable
	 */
	public void setOnTouchListenerEnabled(boolean isEnable) {
		// Removing the listener turns off both dragging and zooming; the stored listener can be
		// reattached later.
		if(isEnable){
			setOnTouchListener(onTouchListener);
		}else{
			setOnTouchListener(null);
		}

	}

	private int mTouchSlop;// 滑动误差

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A replacement bitmap, or any bitmap after the first layout, resets the view at once. The
		// first bitmap waits for onLayout, because the view may not be measured yet.
		super.setImageBitmap(bm);
		if (bitmap != null || !initLayout) {
			bitmap = bm;
			resetView();
		} else {
			bitmap = bm;
		}
	}

	/**
	 * Reads pointers 0 and 1, so it is called only while two fingers are down.
	 */
	private float getZoomDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private PointF getMidPoint(MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		PointF p = new PointF();
		p.set(x / 2, y / 2);
		int width = getWidth();
		int height = getHeight();
		Matrix matrix = getImageMatrix();
		float[] values = new float[9];
		matrix.getValues(values);

		float scale = values[Matrix.MSCALE_X];
		float realMeasuredWidth = width;
		float realMeasuredHeight = height;
		if (bitmap != null) {
			realMeasuredWidth = bitmap.getWidth() * scale;
			realMeasuredHeight = bitmap.getHeight() * scale;
		}
		// On an axis where the image is smaller than the view, the pivot moves to the view's
		// center, keeping the image centered while zooming: with a 1080 px view and a 600 px
		// image, x becomes 540.
		if (realMeasuredWidth < width) {
			// 如果实际显示宽度<控件宽度
			p.set(width / 2, p.y);
		}
		if (realMeasuredHeight < height) {
			// 如果实际显示高度<控件高度
			p.set(p.x, height / 2);
		}
		return p;
	}

	private float getDistance(float x, float y, float movingX, float movingY) {
		float dx = x - movingX;
		float dy = y - movingY;
		return FloatMath.sqrt(dx * dx + dy * dy);
	}
}
