/*
 * Shows the offer wall. onCreate sets the layout, initializes the image loader, fetches offers
 * from a DataProvider and binds them to the ListView through an OfferListAdapter.
 */
package com.elvatra.runjump.android.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.elvatra.runjump.android.entity.Offer;
import com.icegirl.vs.fireboy.R;

import java.util.List;

//////////////////////////////////////////////////////////////////////////////
//
//  OfferWallActivity - activity for Offer Wall
//
//////////////////////////////////////////////////////////////////////////////

public class OfferWallActivity extends Activity {
	
	DataProvider dataProvider;
	List<Offer> offers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_offer_wall);
		dataProvider = new DataProvider();

		// This must run before the adapter is attached, because each row calls displayImage on the
		// ImageLoader singleton.
		Helper.initializeImageLoader(this);
		
		offers = dataProvider.getData();
		OfferListAdapter adapter = new OfferListAdapter(this, offers);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);

	}

}
