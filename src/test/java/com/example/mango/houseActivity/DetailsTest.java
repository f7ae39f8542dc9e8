/*
 * Opens each detail screen with a bean that carries only an id in the "GoodObj" extra, then checks
 * the fields the screen loads from the test server, the rows it writes to the local house table
 * and the activities its buttons start. The with and house helpers build that intent, and
 * waitForText polls a TextView until it contains a fragment, because the screens fill their text
 * after setup returns. moreOfTheEstate waits for a detail's more-houses row to become clickable,
 * taps it and builds the list it opens. The last test writes an image into the cache folder and
 * checks that the agent screen shows it rather than a downloaded one.
 */
package com.example.mango.houseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.GalleryActivity;
import com.example.mango.GeoPosition;
import com.example.mango.MangoAppLocation;
import com.example.mango.R;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.moreActivity.Calculator;
import com.example.mango.userActivity.PropertyDetail;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.Eutils;

/** Detail pages opened with an id: the stand-in's record, the local history and favourite rows, their links. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends WithServer {
	/**
	 * Local house table, used to confirm that opening or favouriting a detail wrote its row.
	 */
	private H_LISTBEAN1_DBService db;

	@Before
	public void setUp() {
		// Rebuilt before every test against the Robolectric application, so it reads that test's
		// database.
		db = new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication());
	}

	/**
	 * All detail screens here read their bean from the "GoodObj" extra.
	 */
	static Intent with(java.io.Serializable bean) {
		return new Intent().putExtra("GoodObj", bean);
	}

	/**
	 * Only the id is set and every other field keeps its default, so any price or name shown must
	 * have come from the server.
	 */
	static HouseBean house(int id) {
		HouseBean h = new HouseBean();
		h.setHouseId(id);
		return h;
	}

	/**
	 * Uses contains rather than equals, so a fragment such as "180" matches even when the view
	 * adds labels or units around it.
	 */
	static void waitForText(final Activity a, final int id, final String part) throws Exception {
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) a.findViewById(id)).getText().toString().contains(part);
			}
		});
	}

	@Test
	public void houseDetailShowsTheRecordAndRecordsHistory() throws Exception {
		HouseDetail a = Robolectric.buildActivity(HouseDetail.class, with(house(1004))).setup().get();
		waitForText(a, R.id.PriceSumxx, "180");
		waitForText(a, R.id.username, "王建国");
		assertTrue(((TextView) a.findViewById(R.id.housedetail_txt_school)).getText().toString().contains("南湖中学"));
		// The second argument picks the row kind: 0 for the history row written on opening, 1 for
		// the favourite row the next test waits for.
		assertNotNull(db.getResold(1004, 0));
	}

	@Test
	public void houseDetailFavouriteIsUploadedWhenLoggedIn() throws Exception {
		// Logged in as user 77, so the favourite is uploaded as well as stored locally.
		AppTestSupport.logIn(77);
		final HouseDetail a = Robolectric.buildActivity(HouseDetail.class, with(house(1004))).setup().get();
		// Waits for the record to load first, so the favourite click acts on a filled-in house.
		waitForText(a, R.id.PriceSumxx, "180");
		a.findViewById(R.id.save_house_view).performClick();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Polls because the favourite row is written after the click returns.
				return db.getResold(1004, 1) != null;
			}
		});
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.favourites.size());
		// Index 2 of the server's favourite entry is the house id, 1004.
		assertEquals(1004, server.favourites.get(0)[2]);
	}

	@Test
	public void houseDetailCallsTheAgentOrSaysThereIsNoNumber() throws Exception {
		HouseDetail a = Robolectric.buildActivity(HouseDetail.class, with(house(1004))).setup().get();
		waitForText(a, R.id.contact_number, "13800000601");
		a.findViewById(R.id.housedetail_imgbtn_phone).performClick();
		// The phone button only opens a confirmation dialog; the dial intent starts after its OK
		// button is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The intent must carry the agent's number shown on the page as a tel: URI.
		assertEquals("tel:13800000601", dial.getDataString());
		// House 1012 is the record with no contact number; tapping the phone button shows the
		// no-data toast instead of a dialog.
		HouseDetail none = Robolectric.buildActivity(HouseDetail.class, with(house(1012))).setup().get();
		waitForText(none, R.id.PriceSumxx, "120");
		none.findViewById(R.id.housedetail_imgbtn_phone).performClick();
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void houseDetailOpensLoanMapAndPhotos() throws Exception {
		HouseDetail a = Robolectric.buildActivity(HouseDetail.class, with(house(1004))).setup().get();
		waitForText(a, R.id.PriceSumxx, "180");
		a.findViewById(R.id.jisuanqi).performClick();
		assertEquals(Calculator.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.housedetail_btn_map).performClick();
		assertEquals(GeoPosition.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		((android.view.ViewGroup) a.findViewById(R.id.housedetail_viewflow)).getChildAt(0).findViewById(R.id.imgView).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		Activity g = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
		// The first child's tap opens the gallery at "2/4" in the gallery's own counting, for four
		// photos.
		assertEquals("2/4", ((TextView) g.findViewById(R.id.gallerIndex)).getText().toString());
		((android.support.v4.view.ViewPager) g.findViewById(R.id.gallerPager)).setCurrentItem(3);
		// setCurrentItem is zero-based, so item 3 is shown as 3 + 1 = 4 of 4.
		assertEquals("4/4", ((TextView) g.findViewById(R.id.gallerIndex)).getText().toString());
	}

	/** Waits for a detail's row of more houses in the same estate, taps it and returns the list it opens. */
	static Activity moreOfTheEstate(final Activity detail, final int row, Class<? extends Activity> list) throws Exception {
		// The row gets its click listener only after the estate's data arrives, so clicking
		// earlier would start nothing.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(row).hasOnClickListeners();
			}
		});
		detail.findViewById(row).performClick();
		Intent it = shadowOf(detail).getNextStartedActivity();
		assertEquals(list.getName(), it.getComponent().getClassName());
		// Builds the opened list with the very intent the detail started, so it receives the same
		// extras.
		return Robolectric.buildActivity(list, it).setup().get();
	}

	@Test
	public void oneEstatesListingsOpenFromADetailsMoreRow() throws Exception {
		Activity sale = moreOfTheEstate(Robolectric.buildActivity(HouseDetail.class, with(house(1004))).setup().get(),
				R.id.housedetail_txt_morehouse, resolds_content.class);
		// House 1004's estate has two houses for sale.
		AppTestSupport.waitForRows((android.widget.ListView) sale.findViewById(R.id.resoldl_lstview_resoldlist), 2);
		Activity rent = moreOfTheEstate(Robolectric.buildActivity(RentingDetail.class, with(house(2003))).setup().get(),
				R.id.txt_MoreHouse, renting_content.class);
		// Rental 2003's estate has one house for rent.
		AppTestSupport.waitForRows((android.widget.ListView) rent.findViewById(R.id.renting_lstview_house), 1);
	}

	@Test
	public void rentalDetailShowsTheRentAndRecordsHistory() throws Exception {
		RentingDetail a = Robolectric.buildActivity(RentingDetail.class, with(house(2003))).setup().get();
		// The rental detail shows its rent, 3000, in the unit-price view.
		waitForText(a, R.id.txtPriceUnit, "3000");
		// Opening a rental writes a history row just as a sale detail does, read back through
		// getRenting with flag 0.
		assertNotNull(db.getRenting(2003, 0));
	}

	@Test
	public void estateDetailCountsOpenItsHousesAndShareNeedsASlug() throws Exception {
		CellBean cell = new CellBean();
		cell.setXqId(101);
		CellDetail a = Robolectric.buildActivity(CellDetail.class, with(cell)).setup().get();
		// Estate 101 has three houses for sale, and tapping that count opens ResoldForCell.
		waitForText(a, R.id.celldetail_txt_sellcount, "3");
		a.findViewById(R.id.celldetail_rly_sellcount).performClick();
		assertEquals(ResoldForCell.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		CellBean old = new CellBean();
		old.setXqId(108);
		CellDetail b = Robolectric.buildActivity(CellDetail.class, with(old)).setup().get();
		// Estate 108 has no houses for sale; it is the one used to check the share's error path.
		waitForText(b, R.id.celldetail_txt_sellcount, "0");
		b.findViewById(R.id.cell_share).performClick();
		// Choosing the SMS option in the share dialog for this estate must end in the data-error
		// toast.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_duanxin).performClick();
		assertEquals("数据错误，无法分享！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agentDetailShowsTheServersExtrasAndHisHouses() throws Exception {
		// The agent bean comes from the local table by the string id "601", not from the server.
		User_listBean agent = db.getUserById("601");
		PropertyDetail a = Robolectric.buildActivity(PropertyDetail.class, with(agent)).setup().get();
		waitForText(a, R.id.zygw_message_txt_jianjie, "从业十年");
		// The agent's list fills with three houses from the server.
		AppTestSupport.waitForRows((android.widget.ListView) a.findViewById(R.id.zygw_lstView_resold), 3);
	}

	/** In native graphics, as the start runs: the head photo comes back from the cache folder, not the stand-in's 64x48. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void agentHeadIsShownFromTheCacheFolder() throws Exception {
		User_listBean agent = db.getUserById("601");
		// Prepares the cache folder before getImageFile maps the head image URL to a file inside
		// it.
		Eutils.createImageFile(RuntimeEnvironment.getApplication());
		File head = Eutils.getImageFile(RuntimeEnvironment.getApplication(), "http://img.house.example/" + agent.getHeadImg());
		FileOutputStream out = new FileOutputStream(head);
		// Writes an 8x8 PNG at the exact path the app will look for this agent's head image.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The host's native graphics must read a file first on the main thread; then its pool threads can.
		assertNotNull(BitmapFactory.decodeFile(head.getPath()));
		// Empties the in-memory image cache, so the screen must load from the folder or the
		// network.
		MangoAppLocation.getImageCache().clear();
		final PropertyDetail a = Robolectric.buildActivity(PropertyDetail.class, with(agent)).setup().get();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Drawable d = ((ImageView) a.findViewById(R.id.zygw_imgview_photo)).getDrawable();
				// A width of 8 can only come from the file written above.
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 8;
			}
		});
	}
}
