/*
 * Draws the view's drawable as a circle by filling a circle with a paint whose BitmapShader holds
 * the picture, scaled and shifted for a centre crop. onDraw rebuilds the shader only when the
 * drawable or the padded content size changes, keeping these in three fields. toBitmap supplies
 * the bitmap, reusing a BitmapDrawable's own bitmap or rendering any other drawable into a new
 * one.
 */
package me.evvevo.evvevo.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture centre-cropped into the largest circle that fits inside its
 * padding.
 */
public class CircularImageView extends ImageView {
    /**
     * Anti-aliased to smooth the circle's edge; it carries the current shader from one draw to the
     * next.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The drawable and size the paint's shader was made for.
    private Drawable mShaderDrawable;
    private int mShaderWidth, mShaderHeight;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Draws nothing without a drawable or when padding leaves no room, which also keeps
        // createBitmap from getting a zero size for drawables with no intrinsic size.
        if (drawable == null || width <= 0 || height <= 0) return;
        // The drawable is compared by identity, so setting a new drawable object rebuilds the
        // shader while a change inside the same drawable does not.
        if (drawable != mShaderDrawable || width != mShaderWidth || height != mShaderHeight) {
            Bitmap bitmap = toBitmap(drawable, width, height);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger ratio makes the picture cover the whole area: a 200×100 bitmap in a
            // 100×100 area gives max(0.5, 1.0) = 1.0, so it stays 200×100 and overflows sideways.
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Centres the scaled picture in the padded area; in the example the x offset is
            // paddingLeft + (100 − 200) / 2 = paddingLeft − 50, cropping 50 px on each side.
            matrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f,
                    getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
            mShaderDrawable = drawable;
            mShaderWidth = width;
            mShaderHeight = height;
        }
        // The radius is half the shorter side; the clamped edges never show because the scaled
        // picture covers the whole area the circle lies in.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, mPaint);
    }

    /**
     * Uses the view size when the drawable reports no intrinsic size, and puts the drawable's
     * original bounds back after drawing.
     */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
