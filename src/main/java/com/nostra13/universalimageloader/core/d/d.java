package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.g;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Wrapper for Android's {@link View}.<br /> Keeps weak reference of View to prevent memory leaks.
 *
 */
public abstract class d implements a {

	protected Reference<View> a;
	protected boolean b;

	/**
	 * Constructor. <br />
	 * The actual view size is checked. See
	 * {@linkplain #d(android.view.View, boolean) another constructor} for details.
	 *
	 * @param view View to work with
	 */
	public d(View view) {
		this(view, true);
	}

	/**
	 * Constructor
	 *
	 * @param view              view to work with
	 * @param checkActualViewSize <b>true</b> - then {@link #a()} and {@link #b()} will return the actual drawn view
	 *                            size unless layout_width/layout_height is 'wrap_content'; if that size is
	 *                            non-positive the layout parameter is returned</br>
	 */
	public d(View view, boolean checkActualViewSize) {
		if (view == null) throw new IllegalArgumentException("view must not be null");

		// Held weakly so a pending load does not keep the view alive. e() reports true once it has
		// been collected.
		this.a = new WeakReference<View>(view);
		this.b = checkActualViewSize;
	}

	/**
	 * Size computing algorithm (go by steps until get non-zero value):<br /> 1) Get
	 * the actual drawn <b>getWidth()</b> of the View<br /> 2) Get <b>layout_width</b><br />
	 */
	@Override
	public int a() {
		View view = a.get();
		if (view != null) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			int width = 0;
			// With WRAP_CONTENT the drawn size is skipped, so the -2 layout value is returned
			// instead.
			if (b && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = view.getWidth(); // Get actual image width
			}
			// May return a negative layout constant (-1 or -2), or 0 when there are no params.
			// Callers must treat any non-positive value as unknown.
			if (width <= 0 && params != null) width = params.width; // Get layout width parameter
			return width;
		} else {
			return 0;
		}
	}

	/**
	 * Size computing algorithm (go by steps until get non-zero value):<br /> 1) Get
	 * the actual drawn <b>getHeight()</b> of the View<br /> 2) Get <b>layout_height</b><br />
	 */
	@Override
	public int b() {
		View view = a.get();
		if (view != null) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			int height = 0;
			if (b && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = view.getHeight(); // Get actual image height
			}
			if (height <= 0 && params != null) height = params.height; // Get layout height parameter
			return height;
		} else {
			return 0;
		}
	}

	@Override
	public g c() {
		return g.CROP;
	}

	@Override
	public View d() {
		return a.get();
	}

	@Override
	public boolean e() {
		return a.get() == null;
	}

	@Override
	public int f() {
		View view = a.get();
		// After collection, the wrapper's own hash is used, so two dead wrappers do not share an
		// id.
		return view == null ? super.hashCode() : view.hashCode();
	}

	@Override
	public boolean a(Bitmap bitmap) {
		// Views may only be touched on the main thread. Off it, the image is dropped and false is
		// returned.
		if(Looper.myLooper() == Looper.getMainLooper()) {
			View view = a.get();
			if (view != null) {
				a(bitmap, view);
				return true;
			}
		} else {
			com.nostra13.universalimageloader.b.c.c("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
		}
		// Also reached when the view has been collected.
		return false;
	}

	@Override
	public boolean a(Drawable drawable) {
		if(Looper.myLooper() == Looper.getMainLooper()) {
			View view = a.get();
			if (view != null) {
				a(drawable, view);
				return true;
			}
		} else {
			com.nostra13.universalimageloader.b.c.c("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	protected abstract void a(Bitmap bitmap, View view);
	protected abstract void a(Drawable drawable, View view);
}
