package com.example.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

import com.example.mango.AppTestSupport;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.User_listBean;
import com.pelmebex.util.CMyEncrypt;

/** The request path of every web job: HousexxData URL, WebTask, DownUtil parsing the stand-in's answer. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void resaleListIsFilteredSortedAndPaged() throws Exception {
		HouseBean filter = new HouseBean();
		filter.setAreaId(1);
		List<HouseBean> page1 = (List<HouseBean>) AppTestSupport.request(TaskConstants.resoldupartment,
				HousexxData.getResoldList(1, 2, filter, "PriceSum$bc$0"));
		List<HouseBean> page2 = (List<HouseBean>) AppTestSupport.request(TaskConstants.resoldupartment,
				HousexxData.getResoldList(2, 2, filter, "PriceSum$bc$0"));
		assertEquals(2, page1.size());
		assertEquals(5, page1.get(0).getRetInt());
		assertEquals("62", page1.get(0).getPriceSum());
		assertEquals("76", page1.get(1).getPriceSum());
		assertEquals("98", page2.get(0).getPriceSum());
		filter.setLowestPrice("100");
		filter.setHighestPrice("");
		List<HouseBean> dear = (List<HouseBean>) AppTestSupport.request(TaskConstants.resoldupartment,
				HousexxData.getResoldList(1, 10, filter, null));
		assertEquals(2, dear.size());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void houseDetailCarriesImagesAndAgent() throws Exception {
		List<HouseBean> detail = (List<HouseBean>) AppTestSupport.request(TaskConstants.getHousexxDetails,
				HousexxData.getHousexxDetails(1004));
		assertEquals(1, detail.size());
		assertEquals(4, detail.get(0).ImagesList.size());
		assertEquals("王建国", detail.get(0).user.getUserName2());
		assertEquals(102, detail.get(0).getXqId());
	}

	@Test
	public void registeredUserLogsInAndUploadsAFavourite() throws Exception {
		assertEquals(0, AppTestSupport.request(TaskConstants.userVerify, HousexxData.getUserByPhone("13900000001")));
		int userId = (Integer) AppTestSupport.request(TaskConstants.userRegister,
				HousexxData.AddUser("13900000001", "secret1", CMyEncrypt.md5("secret1")));
		assertTrue(userId > 0);
		User_listBean wrong = (User_listBean) AppTestSupport.request(TaskConstants.userLogin,
				HousexxData.getUserLogin("13900000001", "nope"));
		assertEquals(0, wrong.getRetInt());
		User_listBean ok = (User_listBean) AppTestSupport.request(TaskConstants.userLogin,
				HousexxData.getUserLogin("13900000001", "secret1"));
		assertEquals(userId, ok.getUserId());
		int favId = (Integer) AppTestSupport.request(TaskConstants.updateCollectMessage,
				HousexxData.uploadColect("1", "1001", "" + userId));
		assertTrue(favId > 0);
	}
}
