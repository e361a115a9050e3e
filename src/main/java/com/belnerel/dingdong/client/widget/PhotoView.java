package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView for a full-screen photo: the photo is fitted into the view; a single tap calls the
 * OnPhotoTapListener; a long press goes to the view's OnLongClickListener.
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
	private final GestureDetector detector;
	private final Matrix baseMatrix = new Matrix();

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener != null) {
					float w = Math.max(1, getWidth());
					float h = Math.max(1, getHeight());
					photoTapListener.onPhotoTap(PhotoView.this, e.getX() / w, e.getY() / h);
					return true;
				}
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}
		});
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	/** Fits the drawable centred into the view. */
	private void updateMatrix() {
		if (baseMatrix == null) {
			// called from ImageView's constructor, before this class's fields exist
			return;
		}
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			return;
		}
		baseMatrix.setRectToRect(new RectF(0, 0, dw, dh),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(new Matrix(baseMatrix));
	}
}
