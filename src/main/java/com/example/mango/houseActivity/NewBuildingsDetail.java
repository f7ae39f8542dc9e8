/*
 * Shows a new development in two steps. The header comes from the local database by the xqId
 * extra. When online, request code 5 asks the web API for the estate detail, whose images fill the
 * grid. Only the first estate in the answer is used, and its photos come before its floor plans.
 */
package com.example.mango.houseActivity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.example.adapter.ImageAdapterNewBuildings;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.cellActivity.CellDetail;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.ImageBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

/**
 * A new development: its name, address, district and average price from the local database; a
 * tap on the details opens the estate's page. Its photos and floor plans come from the estate
 * detail that the web API gives, and a tap on one opens HouseGalleryActivity there.
 */
public class NewBuildingsDetail extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_buildings_detail);
		// This is 0 when the extra is missing, and both lookups then run with id 0.
		final int xqId = getIntent().getIntExtra("xqId", 0);
		((TextView) findViewById(R.id.new_buildings_detail_title)).setText(getIntent().getStringExtra("xqName"));
		final CellBean cell = new H_LISTBEAN1_DBService(mContext).getCellById(xqId);
		TextView message = (TextView) findViewById(R.id.new_buildings_detail_message);
		// A null or nameless record leaves the message empty and not clickable.
		if (cell != null && cell.getXqName() != null) {
			message.setText(cell.getAreaName() + "  " + cell.getAddress() + "\n均价：" + cell.getSellAvgPrice() + "元/平米");
			message.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("GoodObj", cell);
					startActivity(new Intent(mContext, CellDetail.class).putExtras(bundle));
				}
			});
		}
		if (isNetworkConnected(mContext)) {
			// The literal 5 must match the check in onTaskComplete.
			taskRequst(5, HousexxData.getCellxxUrl(xqId));
		}
		findViewById(R.id.new_buildings_detail_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskComplete(int flags, Object obj) {
		// The answer is cast to a list of CellBean without a check. An empty list leaves the grid
		// without an adapter.
		List<CellBean> found = (List<CellBean>) obj;
		if (flags == 5 && found.size() > 0) {
			// A copy is made so that adding the floor plans leaves the bean's own photo list
			// unchanged. For example, 3 photos and 2 plans give 5 cells with the photos first.
			ArrayList<ImageBean> images = new ArrayList<ImageBean>(found.get(0).ImagesList);
			images.addAll(found.get(0).HouseTypeImages);
			((GridView) findViewById(R.id.new_buildings_detail_photos)).setAdapter(new ImageAdapterNewBuildings(mContext, images));
		}
	}
}
