/*
 * Holds the views of one item row and reports taps on the row as an adapter position. The adapter
 * fills the public fields on bind and assigns the ClickListener, which onClick then calls.
 */
package me.evvevo.evvevo.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.evvevo.evvevo.R;

public class ListAudigamesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public TextView info;
    public ImageView picture;
    public ImageView bookMark;
    /**
     * Set by the adapter during bind, not in the constructor.
     */
    public ClickListener listener;

    public ListAudigamesViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.item_evvevo_title);
        info = (TextView) itemView.findViewById(R.id.item_evvevo_info);
        picture = (ImageView) itemView.findViewById(R.id.item_evvevo_image);
        bookMark = (ImageView) itemView.findViewById(R.id.item_evvevo_bookmark);
        // The whole row is the click target, not the image or the title alone.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed, so
        // listeners should check the value.
        listener.onClick(getAdapterPosition());
    }

    public static interface ClickListener {
        public void onClick(int position);
    }

}
