package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.g;

import java.lang.reflect.Field;

/**
 * Wrapper for {@link android.widget.ImageView ImageView}. Falls back to the "android:maxWidth" and
 * "android:maxHeight" values of the ImageView when no positive size can be found otherwise.
 */
public class b extends d {

	/**
	 * Checks the actual view size; see the two-argument constructor for the fallback rules.
	 */
	public b(ImageView imageView) {
		super(imageView);
	}

	/**
	 * Constructor
	 *
	 * @param imageView         {@link ImageView} object to present Bitmap in
	 * @param checkActualViewSize <b>true</b> - then {@link #a()} and {@link #b()} will check actual
	 *                            ImageView size, and if value is non-positive then these methods will return value of
	 *                            "android:maxWidth" and "android:maxHeight" attributes (if it's set in XML file of
	 *                            layout).<br /> <b>false</b> - then {@link #a()} and {@link #b()} will
	 *                            <b>NOT</b> consider actual ImageView size, just return value of "android:maxWidth"
	 *                            and "android:maxHeight" attributes (if it's set in XML file of layout).
	 */
	public b(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	/**
	 * Size computing algorithm (go by steps until get non-zero value):<br />
	 * 1) Get the actual drawn <b>getWidth()</b> of the View<br />
	 * 2) Get <b>layout_width</b><br />
	 * 3) Get <b>maxWidth</b><br />
	 */
	@Override
	public int a() {
		int width = super.a();
		// The base result can be 0 or negative (WRAP_CONTENT is -2, MATCH_PARENT is -1), and only
		// then is maxWidth read. If the view has been collected, the result stays 0.
		if (width <= 0) {
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				width = a(imageView, "mMaxWidth"); // Check maxWidth parameter
			}
		}
		return width;
	}

	/**
	 * Size computing algorithm (go by steps until get non-zero value):<br />
	 * 1) Get the actual drawn <b>getHeight()</b> of the View<br />
	 * 2) Get <b>layout_height</b><br />
	 * 3) Get <b>maxHeight</b><br />
	 */
	@Override
	public int b() {
		int height = super.b();
		// Same fallback as a(), using maxHeight.
		if (height <= 0) {
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				height = a(imageView, "mMaxHeight"); // Check maxHeight parameter
			}
		}
		return height;
	}

	@Override
	public g c() {
		ImageView imageView = (ImageView) a.get();
		if (imageView != null) {
			// The scale type is read from the live view. Once the view is collected, the base CROP
			// is returned instead.
			return g.a(imageView);
		}
		return super.c();
	}

	@Override
	public View d() {
		return g();
	}

	public ImageView g() {
		return (ImageView) super.d();
	}

	@Override
	protected void a(Bitmap bmp, View view) {
		((ImageView) view).setImageBitmap(bmp);
	}

	@Override
	protected void a(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
		// Animated drawables are started here so they play instead of staying on their first
		// frame.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	/**
	 * Reads a private int field of {@link ImageView} by reflection; returns 0 when it is not a usable positive value.
	 */
	private static int a(Object object, String fieldName) {
		int value = 0;
		try {
			// The field is looked up on ImageView.class itself, because getDeclaredField does not
			// search superclasses and object may be a subclass.
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE counts as unset, so it and any non-positive value yield 0.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			// Any reflection failure is logged and 0 is returned, so callers never see an
			// exception from here.
			com.nostra13.universalimageloader.b.c.a(e);
		}
		return value;
	}
}
