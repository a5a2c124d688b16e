// Plain stand-in for the wear support library's WatchViewStub (com.google.android.support:wearable), for runs and tests.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Inflates into itself the layout its XML attributes name (app:rectLayout, or app:roundLayout on a
 * round screen; each falls back to the other), once: when attached or when a listener is set,
 * whichever comes first. The listener is then called; a listener set after the inflation is called
 * at once.
 */
public class WatchViewStub extends FrameLayout {
    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private int mRectLayout, mRoundLayout;
    private boolean mInflated;
    private OnLayoutInflatedListener mListener;

    public WatchViewStub(Context context) {
        this(context, null);
    }

    public WatchViewStub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchViewStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRectLayout = layoutAttribute(attrs, "rectLayout");
        mRoundLayout = layoutAttribute(attrs, "roundLayout");
    }

    /**
     * The layout an attribute names, matched by local name: without an R class there is no styleable,
     * and aapt may write app:* (res-auto) under the app's own namespace URI.
     */
    private static int layoutAttribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mListener = listener;
        if (mInflated) {
            if (listener != null) listener.onLayoutInflated(this);
        } else {
            inflate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        inflate();
    }

    private void inflate() {
        if (mInflated) return;
        boolean round = getResources().getConfiguration().isScreenRound();
        int layout = round && mRoundLayout != 0 ? mRoundLayout : mRectLayout != 0 ? mRectLayout : mRoundLayout;
        if (layout == 0) return;
        mInflated = true;
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        if (mListener != null) mListener.onLayoutInflated(this);
    }
}
