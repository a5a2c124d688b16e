/*
 * Shows a cover image in this fragment's ImageView, either from a Bitmap handed in directly or
 * from a file path decoded off the main thread. A caller stores a path with setCover or a bitmap
 * with the public setNewCover. onCreateView then applies whichever is set, and prefers the bitmap
 * when both are present.
 */
package me.evvevo.evvevo.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.evvevo.evvevo.R;

public class PlayEvvevoCoverFragment extends Fragment {
    ImageView mBackgroundImage;

    private String mCover;
    private Bitmap mBitmap;

    public PlayEvvevoCoverFragment() { }

    private void setNewCover(final String cover) {
        // The path is kept so that a later onCreateView can decode it again if no bitmap has been
        // set.
        mCover = cover;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding runs on this worker thread to keep file reading off the UI thread;
                // decodeFile yields null when the file cannot be decoded, which clears the image.
                final Bitmap newCover = BitmapFactory.decodeFile(cover);

                // The fragment may have been detached while decoding, and then there is no
                // activity to post the result to.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBackgroundImage.setImageBitmap(newCover);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        View rootView = inflater.inflate(R.layout.fragment_play_evvevo_cover, container, false);

        mBackgroundImage = (ImageView) rootView.findViewById(R.id.fragment_play_evvevo_cover_image);

        if (mBitmap != null)
            setNewCover(mBitmap);
        else
            setNewCover(mCover);

        return rootView;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setNewCover(Bitmap bitmap) {
        // Passing null clears the stored bitmap, so the next onCreateView falls back to decoding
        // mCover.
        mBitmap = bitmap;

        if (mBitmap != null)
            mBackgroundImage.setImageBitmap(bitmap);
    }
}
