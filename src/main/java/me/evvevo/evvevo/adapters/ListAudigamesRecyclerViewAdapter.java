/*
 * Feeds a RecyclerView a list of Evvevo items, each shown as a title, a "duration - pegi - theme"
 * line, a bookmark icon for downloaded items and a cover image. Items come in as ready Evvevo
 * objects or as server messages, which are wrapped on arrival. None of the add or remove methods
 * notifies the RecyclerView, so callers must do that themselves. Covers are decoded from a file
 * for local items and loaded through Universal Image Loader for remote ones, with a view tag used
 * to skip reloading the same remote cover. A remote cover fades in only the first time its URI is
 * shown.
 */
package me.evvevo.evvevo.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.localization.Localization;
import me.evvevo.evvevo.models.Evvevo;

public class ListAudigamesRecyclerViewAdapter extends RecyclerView.Adapter<ListAudigamesViewHolder> {

    private Context mContext;
    private ImageLoader mImageLoader;
    private List<Evvevo> mAudigames;
    private final ListAudigamesViewHolder.ClickListener mListener;
    /**
     * One listener serves every bind, so all adapters share the record of images already shown.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private static class AnimateFirstDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * The list is static and synchronized, so it is shared by every adapter instance and lives
         * for the whole process. It only grows, one entry for each distinct URI loaded.
         */
        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                // The fade runs only the first time a URI loads. When the same cover is bound
                // again, it appears without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // The fade lasts 500 milliseconds.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    public ListAudigamesRecyclerViewAdapter(Context context, ListAudigamesViewHolder.ClickListener listener) {
        mContext = context;
        mAudigames = new ArrayList<>();
        mImageLoader = ImageLoader.getInstance();
        mListener = listener;
    }

    /**
     * Appends to the current list. The RecyclerView is not notified here.
     */
    public void addAudigames(List<Evvevo> audigames) {
        mAudigames.addAll(audigames);
    }

    /**
     * A null list is ignored. Each message is wrapped in a new Evvevo.
     */
    public void addAudigamesMessage(List<ApiMessageEvvevoEvvevoMessage> audigames) {
        if (audigames != null) {
            for (ApiMessageEvvevoEvvevoMessage message : audigames) {
                mAudigames.add(new Evvevo(message));
            }
        }
    }

    /**
     * Positions outside 0 to size-1 throw IndexOutOfBoundsException from the backing ArrayList.
     */
    public Evvevo getItem(int position) {
        return mAudigames.get(position);
    }

    @Override
    public int getItemCount() {
        return mAudigames.size();
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it change what the adapter
     * shows.
     */
    public List<Evvevo> getItems() {
        return mAudigames;
    }

    @Override
    public void onBindViewHolder(ListAudigamesViewHolder holder, int position) {
        // Duration, PEGI and theme values are each mapped through Localization to a string
        // resource and shown as, for example, "Short - 12 - Horror".
        Evvevo evvevo = mAudigames.get(position);
        String duration = mContext.getString(Localization.getKey(evvevo.getDuration()).getId());
        String pegi = mContext.getString(Localization.getKey(evvevo.getPegi()).getId());
        String theme = mContext.getString(Localization.getKey(evvevo.getTheme()).getId());

        holder.info.setText(String.format("%s - %s - %s", duration, pegi, theme));
        holder.title.setText(evvevo.getName());
        // The click listener is set on every bind, so a holder always forwards clicks to this
        // adapter's listener.
        holder.listener = mListener;

        if (evvevo.isDownloaded()) {
            holder.bookMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bookmark's space, so the row layout stays the
            // same for all items.
            holder.bookMark.setVisibility(View.INVISIBLE);
        }

        // The tag holds the remote cover last requested for this recycled view. If it matches, the
        // image is not requested again. Local covers clear the tag, so they are decoded on every
        // bind and a remote cover bound after one is requested again.
        if (holder.picture.getTag() == null || !holder.picture.getTag().equals(evvevo.getCover())) {

            if (evvevo.isLocal()) {
                // The file is decoded synchronously on the calling thread, at full size.
                Bitmap myBitmap = BitmapFactory.decodeFile(evvevo.getCover());
                holder.picture.setImageBitmap(myBitmap);
                holder.picture.setTag(null);
            } else {
                // The cover_empty drawable stands in while loading, on failure and for an empty
                // URI. Loading waits 100 ms, and results are cached in memory and on disk.
                DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                        .delayBeforeLoading(100)
                        .resetViewBeforeLoading(true)
                        .showImageOnFail(R.drawable.cover_empty)
                        .showImageForEmptyUri(R.drawable.cover_empty)
                        .showImageOnLoading(R.drawable.cover_empty)
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .considerExifParams(true)
                        ;
                ImageViewAware imageAware = new ImageViewAware(holder.picture, false);
                mImageLoader.displayImage(evvevo.getCover(), imageAware, options.build(), animateFirstListener);
                // Recording the URI lets a later bind of the same remote cover skip the request.
                holder.picture.setTag(evvevo.getCover());
            }

        }
    }

    @Override
    public ListAudigamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evvevo, parent, false);
        return new ListAudigamesViewHolder(view);
    }

    /**
     * Swaps in a new empty list. A list obtained earlier from getItems still holds the old items,
     * and the RecyclerView is not notified.
     */
    public void removeAudigames() {
        mAudigames = new ArrayList<>();
    }

}
