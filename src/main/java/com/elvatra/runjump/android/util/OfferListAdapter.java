/*
 * Builds the rows of the offer list: each row shows an offer's name, a thumbnail that the shared
 * ImageLoader loads from its URL, and a rating image picked from the rating value. Tapping a row
 * opens the offer's download URL with an ACTION_VIEW intent. The ImageLoader singleton must be
 * initialized before rows are built; OfferWallActivity does this through
 * Helper.initializeImageLoader.
 */
package com.elvatra.runjump.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.runjump.android.entity.Offer;
import com.icegirl.vs.fireboy.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

//////////////////////////////////////////////////////////////////////////////
//
//  OfferListAdapter - adapter for a list to be shown in Offer Wall
//
//  see the call in OfferWallActivity
//
//////////////////////////////////////////////////////////////////////////////

public class OfferListAdapter extends ArrayAdapter<Offer> {
	
	private final Context context;
	private final List<Offer> values;

    /**
     * These views are overwritten on every getView call, so between calls they refer only to the
     * most recently built row.
     */
    private TextView textViewTitle;
    private ImageView imageViewThumbl;
    private ImageView imageViewRating;
	
	public OfferListAdapter(Context context, List<Offer> values) {
		
		super(context, R.layout.offers_list_item, values);
		this.context = context;
		this.values = values;
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the ListView adds the returned row itself; passing parent
		// still gives the row layout params that fit the list.
		View rowView = inflater.inflate(R.layout.offers_list_item, parent, false);
		
		rowView.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// The offer is looked up from values when the row is clicked rather than when it
	        	// is built, using the position captured by this listener.
	        	Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(values.get(position).getDownloadUrl()));
	        	context.startActivity(openlink);
	        }
	    });
		
		Offer currentOffer = values.get(position);

        textViewTitle = (TextView) rowView.findViewById(R.id.textViewTitle);
        textViewTitle.setText(currentOffer.getName());
		
		imageViewThumbl = (ImageView) rowView.findViewById(R.id.imageViewThumbl);
		// The image loads asynchronously, so the row is returned before the thumbnail has
		// appeared.
		ImageLoader.getInstance().displayImage(currentOffer.getThumbUrl(), imageViewThumbl);
		
		imageViewRating = (ImageView) rowView.findViewById(R.id.imageViewRating);
		imageViewRating.setImageResource(getRating(currentOffer.getRating()));
		return rowView;
	}
	
	/**
	 * Maps ratings 1 to 5 to their drawables, and any other value returns 0. Because the Integer
	 * is unboxed by the switch, it must not be null.
	 */
	private int getRating(Integer actualRating) {
        int rating = 0;
        switch (actualRating) {
            case 1: rating = R.drawable.rating_1; break;
            case 2: rating = R.drawable.rating_2; break;
            case 3: rating = R.drawable.rating_3; break;
            case 4: rating = R.drawable.rating_4; break;
            case 5: rating = R.drawable.rating_5; break;
        }
        return rating;
	}
}
