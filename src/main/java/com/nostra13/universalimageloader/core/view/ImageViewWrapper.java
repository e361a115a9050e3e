/*
 * Adapts an ImageView to the image loader's ViewAware contract. Bitmaps and drawables are set
 * straight on the view, and animated drawables are started. When the base class reports a width or
 * height of zero or less, the size falls back to the view's maximum width or height, read by
 * reflection. The scale type comes from the view itself while it can still be reached.
 */
package com.nostra13.universalimageloader.core.view;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ImageViewWrapper extends ViewAware {

    /**
     * Invokes the super constructor.
     *
     * @param imageView {@link ImageView} that will be used to display {@link android.graphics.Bitmap Bitmap}'s
     */
    public ImageViewWrapper(ImageView imageView) {
        super(imageView);
    }

    /**
     * Invokes the super constructor.
     *
     * @param imageView {@link ImageView} that will be used to display {@link android.graphics.Bitmap Bitmap}'s
     */
    public ImageViewWrapper(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    /**
     * Reads an int field of {@link ImageView} by reflection; returns 0 when it is missing or not positive.
     */
    private static int readIntField(Object object, String fieldName) {
        // The field is looked up on ImageView itself, so it must be declared there rather than in
        // a subclass; any failure, such as a missing field, is logged and yields 0.
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = (Integer) field.get(object);
            // Non-positive values and Integer.MAX_VALUE both map to 0, so 300 stays 300 but
            // MAX_VALUE gives 0.
            return value > 0 && value < Integer.MAX_VALUE ? value : 0;
        } catch (Exception e) {
         L.e(e);
            return 0;
        }
    }
    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);

        // An AnimationDrawable is started after it is set so its frames play.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // The maximum height is used only when the base reports no usable height; if the view is
        // no longer available, the base value, possibly negative, is returned unchanged.
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = readIntField(imageView,"mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public ViewScaleType getScaleType() {
        // A live view supplies its own scale type; otherwise the base class decides.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                // Same fallback as getHeight, using the maximum width.
                width = readIntField(imageView,"mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public ImageView getWrappedView() {
        // Narrows the base view to ImageView, which holds because both constructors accept only
        // ImageViews.
        return (ImageView) super.getWrappedView();
    }
}
