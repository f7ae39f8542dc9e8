/*
 * Turns numbered request flags into results, either by fetching a URL over HTTP and parsing the
 * JSON reply, or by querying the local database through H_LISTBEAN1_DBService. requestObject hands
 * the flag to downloadResponse, whose switch picks one handler, and a flag with no case gives
 * null. The remote handlers share one path: getResponse fetches the text (null on failure), the
 * root object's "d" holds RetInt and, for data replies, an RETData string that DES.decryptDES
 * turns into a JSON array or object. Each handler catches its own parse errors, so callers get an
 * empty or partly filled list, 0 or a default bean instead of an exception. The paged local
 * handlers expect params[0] to be an Object[] of paging values and params[1] an Android Context.
 */
package com.example.net;

import android.content.Context;

import com.pelmebex.data.CellBean;
import com.pelmebex.data.CommentBean;
import com.pelmebex.data.FavBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.ImageBean;
import com.pelmebex.data.SearchConditionBean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.data.web_ADbean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.HTMLSpirit;
import com.pelmebex.util.HttpHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class declares no fields, so each call builds its own lists and
 * its own database service.
 */
public class DownUtil implements TaskConstants {
	/**
	 * Callers must cast the result to match the flag: a List of beans, an Integer, a Boolean, a
	 * User_listBean, or null for a flag with no case.
	 */
	public static Object requestObject(int mFlags, Object... params) {
		return downloadResponse(mFlags, params);
	}

	// 获取数据的方法
	private static Object downloadResponse(int mFlags, Object[] params) {
		Object obj = null;
		// Flags 1 to 3 share the house-list parser, and flags 32 to 35 and 41 share
		// getUpdateMessage. Gaps such as 8 or 10 to 15 leave obj null. The string handlers call
		// params[0].toString(), so a null first param throws NullPointerException here. Flags 4,
		// 22, 23 and 24 pass the whole params array on instead.
		switch (mFlags) {
		case 1:
			obj = getHouseList(params[0].toString());
			break;
		case 2:
			obj = getHouseList(params[0].toString());
			break;
		case 3:
			obj = getHouseList(params[0].toString());
			break;
		case 4:
			obj = getuserlist(params);
			break;
		case 5:
			obj = getCellDetails(params[0].toString());
			break;
		case 6:
			obj = getHousexxDetails(params[0].toString());
			break;
		case 7:
			obj = getWebGG(params[0].toString());
			break;
		case 9:
			obj = getCellByKeyword(params[0].toString());
			break;
		case 16:
			obj = ReportHouse(params[0].toString());
			break;
		case 17:
			obj = FeedBack(params[0].toString());
			break;
		case 18:
			obj = UserVerify(params[0].toString());
			break;
		case 19:
			obj = UserRegister(params[0].toString());
			break;
		case 20:
			obj = UserLogin(params[0].toString());
			break;
		case 21:
			obj = getPropertyDetail(params[0].toString());
			break;
		case 22:
			obj = getCell(params);
			break;
		case 23:
			obj = getProperty(params);
			break;
		case 24:
			obj = getCellFromLocal(params);
			break;
		case 25:
			obj = getUpdateUserMessage(params[0].toString());
			break;
		case 32:
			obj = getUpdateMessage(params[0].toString());
			break;
		case 33:
			obj = getUpdateMessage(params[0].toString());
			break;
		case 34:
			obj = getUpdateMessage(params[0].toString());
			break;
		case 35:
			obj = getUpdateMessage(params[0].toString());
			break;
		case 37:
			obj = getCondition(params[0].toString());
			break;
		case 39:
			obj = getCountByQuery(params[0].toString());
			break;
		case 40:
			obj = addCondition(params[0].toString());
			break;
		case 41:
			obj = getUpdateMessage(params[0].toString());
			break;
		case 48:
			obj = getCollectList(params[0].toString());
			break;
		case 49:
			obj = getHistoryList(params[0].toString());
			break;
		}
		return obj;
	}

	/**
	 * Reads ads from the local database with a fixed filter of data source 4 and ad type 1, with
	 * no network access.
	 */
	private static Object getWebGG(Context mContext) {
		String where = "ADDataSouce = 4 and ADType = 1";

		List<web_ADbean> HouseList = new ArrayList<web_ADbean>();

		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
		HouseList = service.getADList(where);

		return HouseList;
	}

	private static Object getWebGG(String url) {
		// i is the cap on how many ads are read: a reply of 5 items yields 3 beans, a reply of 2
		// items yields 2.
		int i = 3;
		List<web_ADbean> HouseList = new ArrayList<web_ADbean>();
		String response = getResponse(url);
		if (response != null) { // 解析HTTP响应报文
			// Any failure inside is dropped without logging, so the list keeps only the ads parsed
			// before the failing item.
			try {

				JSONObject root = new JSONObject(response);
				JSONObject tmp = root.getJSONObject("d");
				String RetData = tmp.getString("RETData");
				String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
						"DES_KEY_2_PLACEHOLDER");
				JSONArray jsonArray = new JSONArray(decode_RetData);
				// 最多取前3条
				if (jsonArray.length() < 3) {
					i = jsonArray.length();
				}
				for (int j = 0; j < i; j++) {

					web_ADbean hp = new web_ADbean();
					JSONObject json = jsonArray.getJSONObject(j);

					hp.setADID(json.getInt("ADId"));
					hp.setADType(json.getInt("ADType"));
					hp.setCityID(json.getInt("CityID"));
					hp.setADMemo(json.getString("ADMemo"));
					hp.setADName(json.getString("ADName"));
					hp.setDisorder(json.getInt("disorder"));
					hp.setIsdel(json.getInt("isdel"));
					hp.setADUrl(json.getString("ADUrl"));
					hp.setImageUrl(json.getString("ImageUrl"));
					hp.setIsHidden(json.getInt("isHidden"));
					HouseList.add(hp);

				}
			} catch (Exception e) {

			}
		}
		return HouseList;
	}

	// 访问请求数据路径返回字符串
	private static String getResponse(String url) {
		// Stays null when the request throws; every caller uses null as the sign of a failed
		// request.
		String response = null;
		try {
			response = HttpHelper.sendHttpRequest(url);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * The reply's "Data" field is read as a plain JSON array of ints without decryption, and each
	 * id becomes a CellBean holding only XqId.
	 */
	public static List<CellBean> getCellByKeyword(String url) {
		String strCell = "";

		try {
			// A request exception is only logged, and parsing then runs on whatever strCell holds;
			// a parse failure is caught and the list built so far is returned.
			strCell = HttpHelper.sendHttpRequest(url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		List<CellBean> xqList = new ArrayList<CellBean>();
		try {
			JSONObject root = new JSONObject(strCell);
			JSONObject tmp = root.getJSONObject("d");
			String strData = tmp.getString("Data");
			JSONArray jsonArray = new JSONArray(strData);
			for (int i = 0; i < jsonArray.length(); i++) {
				int xqid = jsonArray.getInt(i);
				CellBean cb = new CellBean();
				cb.setXqId(xqid);
				xqList.add(cb);
				// The check comes after the add, so indices 0 through 30 are kept: at most 31 ids.
				if (i >= 30) {
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return xqList;
	}

	/**
	 * A null response gives an empty list without parsing; otherwise the result comes entirely
	 * from parseHouselist.
	 */
	public static List<HouseBean> getHouseList(String url) {
		String response = getResponse(url);
		List<HouseBean> reList = new ArrayList<HouseBean>();
		if (response == null) {
			return reList;
		}
		return parseHouselist(response);
	}

	// 解析房屋列表
	private static List<HouseBean> parseHouselist(String response) {
		List<HouseBean> HouseList = new ArrayList<HouseBean>();

		try {

			// The house-list parser expects "d" to hold an encrypted RETData array plus a RetInt
			// count.
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			// 获取RETData数据的json对象
			String RetData = tmp.getString("RETData");
			// 获取RetInt数据
			int RetInt = tmp.getInt("RetInt");
			// 解密json RetData数据
			String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
					"DES_KEY_2_PLACEHOLDER");
			JSONArray jsonArray = new JSONArray(decode_RetData);
			// RetInt is read once, before the loop, and copied into every bean, so every item
			// carries the same count.
			for (int i = 0; i < jsonArray.length(); i++) {
				// 获取数组中的每一个json对象
				JSONObject json = jsonArray.getJSONObject(i);
				// 实例化HouseBean对象
				HouseBean hp = new HouseBean();
				hp.setCoverImg(json.getString("CoverImg"));
				hp.setChaoxiang(json.getString("DicChaoXiang"));
				hp.setHouseId(json.getInt("HouseId"));
				// Counts and floors are stored as text through + "": a CountRoom of 3 becomes "3".
				hp.setCountRoom(json.getInt("CountRoom") + "");
				hp.setCountHall(json.getInt("CountHall") + "");
				hp.setCountBathroom(json.getInt("CountBathroom") + "");
				hp.setPicCount(json.getInt("PicCount"));
				hp.setFloor(json.getInt("Floor") + "");
				hp.setFloorHighest(json.getInt("FloorHighest") + "");
				hp.setChaoxiang(json.getString("DicChaoXiang"));
				hp.setTitle(json.getString("Title"));
				hp.setMianji(json.getString("Mianji"));
				hp.setPriceSum(json.getString("PriceSum"));
				hp.setPriceUnit(json.getString("PriceUnit"));
				hp.setXqName(json.getString("XqName"));
				hp.setXqId(json.getInt("XqID"));
				hp.setDicZhuangXiu(json.getInt("DicZhuangXiu"));
				hp.setBuildYear(json.getInt("BuildYear"));
				hp.setCityId(json.getInt("CityId"));
				hp.setAreaId(json.getInt("AreaId"));
				hp.setDicHouseType(json.getInt("DicHouseType"));
				hp.setDicJieGou(json.getInt("DicJieGou"));
				hp.setMap_BD_Lat(json.getDouble("Map_BD_Lat"));
				hp.setMap_BD_Lng(json.getDouble("Map_BD_Lng"));
				User_listBean user = new User_listBean();
				user.setUserId(json.getInt("UserId"));
				// A list item carries only the owner's UserId; the detail parser fills in more
				// user fields.
				hp.user = user;
				// 获取房屋数量
				hp.setRetInt(RetInt);
				// 将每一个转化的对象存在list集合中
				HouseList.add(hp);
			}

		} catch (Exception ex) {

			// A failing item ends the loop, and the houses already added are still returned.
			ex.printStackTrace();
		}
		return HouseList;

	}

	// 获取小区详情（实体小区）
	private static Object getCellDetails(String url) {
		List<CellBean> CellList = new ArrayList<CellBean>();
		String response = getResponse(url);
		if (response != null) {
			try {
				JSONObject root = new JSONObject(response);
				// Unlike the list replies, RETData here decrypts to a single JSON object for one
				// residential complex.
				String ret = root.getJSONObject("d").getString("RETData");
				String decode_RetData = DES
						.decryptDES(ret, "DES_KEY_1_PLACEHOLDER", "DES_KEY_2_PLACEHOLDER");
				JSONObject json = new JSONObject(decode_RetData);
				CellBean hp = new CellBean();
				hp.setXqId(json.getInt("XqId"));
				hp.setXqName(json.getString("XqName"));
				hp.setCityID(json.getInt("CityID"));
				hp.setImageCount(json.getInt("ImageCount"));
				hp.setSchoolIds(json.getString("SchoolIds"));
				hp.setSubwayIds(json.getString("SubwayIds"));
				hp.setAreaId(json.getInt("AreaId"));
				hp.setSqIds(json.getString("SqIds"));
				hp.setBusIds(json.getString("BusIds"));
				hp.setSellCount(json.getInt("SellCount"));
				hp.setRentCount(json.getInt("RentCount"));
				hp.setSellAvgPrice(json.getInt("SellAvgPrice"));
				hp.setLongitude(json.getDouble("Map_BD_Lng"));
				hp.setLatitude(json.getDouble("Map_BD_Lat"));
				hp.setGrowth(json.getDouble("Growth"));

				// Descriptive fields such as level, developer and address sit in the nested
				// "XqShow" object, not at the top level.
				JSONObject showJson = json.getJSONObject("XqShow");
				hp.setXqLevel(showJson.getString("XqLevel"));
				hp.setMaterials(showJson.getString("Materials"));
				hp.setPropertyType(showJson.getString("PropertyType"));
				hp.setDevelopers(showJson.getString("Developers"));
				hp.setConstructionArea(showJson.getString("ConstructionArea"));
				hp.setParkingInformation(showJson.getString("ParkingInformation"));
				hp.setFloorcondition(showJson.getString("Floorcondition"));
				hp.setImageUrl(showJson.getString("ImageUrl"));
				hp.setRegional(showJson.getString("Regional"));
				hp.setCommunityArea(showJson.getString("CommunityArea"));
				hp.setPropertyCompanies(showJson.getString("PropertyCompanies"));
				hp.setFeatures(showJson.getString("Features"));
				hp.setCategory(showJson.getString("Category"));
				// The introduction is passed through HTMLSpirit.delHTMLTag before it is stored.
				hp.setIntroduction(HTMLSpirit.delHTMLTag(showJson
						.getString("Introduction")));
				hp.setBuildingAge(showJson.getString("BuildingAge"));
				hp.setAddress(showJson.getString("Address"));
				hp.setOther(showJson.getString("Other"));
				hp.setDecoration(showJson.getString("Decoration"));
				hp.setGreeningRate(showJson.getString("GreeningRate"));
				hp.setHouseholds(showJson.getString("Households"));

				String img = json.getString("XqImages");
				// org.json gives the text "null" for a JSON null, so this string check tells an
				// absent image list from a real array before getJSONArray is called.
				if (!img.equals("null")) {
					JSONArray jsonarray = json.getJSONArray("XqImages");
					for (int i = 0; i < jsonarray.length(); i++) {
						ImageBean imagebean = new ImageBean();
						JSONObject jsonObject = (JSONObject) jsonarray.opt(i);
						imagebean.setImageTitle(jsonObject.getString("title"));
						imagebean.setImageUrl(jsonObject
								.getString("attachment"));
						hp.ImagesList.add(imagebean);
					}
				}

				String imgType = json.getString("HouseTypeImages");
				if (!imgType.equals("null")) {
					JSONArray jsonarray = json.getJSONArray("HouseTypeImages");
					for (int i = 0; i < jsonarray.length(); i++) {
						ImageBean imagebean = new ImageBean();
						JSONObject jsonObject = (JSONObject) jsonarray.opt(i);
						imagebean.setImageTitle(jsonObject.getString("title"));
						imagebean.setImageUrl(jsonObject
								.getString("attachment"));
						hp.HouseTypeImages.add(imagebean);
					}
				}

				// On success the list holds exactly one CellBean; after any failure it is empty.
				CellList.add(hp);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return CellList;
	}

	// 获取房屋详情
	private static Object getHousexxDetails(String url) {
		String response = getResponse(url);
		List<HouseBean> HouseList = new ArrayList<HouseBean>();
		if (response != null) { // 解析HTTP响应报文
			try {

				JSONObject root = new JSONObject(response);
				JSONObject tmp = root.getJSONObject("d");
				String RetData = tmp.getString("RETData");
				String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
						"DES_KEY_2_PLACEHOLDER");

				// RETData decrypts to one house object. The bean is returned in a list so callers
				// can handle it like the list flags.
				JSONObject json = new JSONObject(decode_RetData);

				HouseBean hp = new HouseBean();
				hp.setCityId(json.getInt("CityId"));
				hp.setAreaId(json.getInt("AreaId"));
				hp.setDicHouseType(json.getInt("DicHouseType"));
				hp.setCountHall(json.getInt("CountHall") + "");
				hp.setHouseId(json.getInt("HouseId"));
				hp.setBuildYear(json.getInt("BuildYear"));
				hp.setCountBathroom(json.getInt("CountBathroom") + "");
				hp.setCountRoom(json.getInt("CountRoom") + "");
				hp.setCoverImg(json.getString("CoverImg"));
				hp.setPicCount(json.getInt("PicCount"));
				// PriceUnit, PriceSum and Mianji are read with getInt and then turned into text
				// here, while the list parser reads them with getString.
				hp.setPriceUnit(json.getInt("PriceUnit") + "");
				hp.setTitle(json.getString("Title"));
				hp.setFloor(json.getString("Floor"));
				hp.setChaoxiang(json.getInt("DicChaoXiang") + "");
				hp.setXqName(json.getString("XqName"));
				hp.setMemo(HTMLSpirit.delHTMLTag(json.getString("Memo")));
				hp.setDealType(json.getInt("DealType"));
				hp.setPriceSum(json.getInt("PriceSum") + "");
				hp.setFloorHighest(json.getString("FloorHighest"));
				hp.setMianji(json.getInt("Mianji") + "");
				hp.setDicZhuangXiu(json.getInt("DicZhuangXiu"));
				hp.setXqId(json.getInt("XqID"));
				hp.setDicJieGou(json.getInt("DicJieGou"));
				hp.setMap_BD_Lat(json.getDouble("Map_BD_Lat"));
				hp.setMap_BD_Lng(json.getDouble("Map_BD_Lng"));
				hp.setAddress(json.getString("Address"));
				hp.setSchoolIds(json.getString("SchoolIds"));
				hp.setSqIds(json.getString("SqIds"));
				hp.setSubwayIds(json.getString("SubwayIds"));
				hp.setBusIds(json.getString("BusIds"));
				// 添加用户字段
				String userString = json.getString("User");
				User_listBean user = new User_listBean();
				// A JSON null "User" leaves only the id from "lastuserid". Otherwise the nested
				// object supplies id, org, avatar, QQ, name and mobile.
				if (!userString.equals("null")) {
					JSONObject userjson = json.getJSONObject("User");
					user.setUserId(userjson.getInt("UserId"));
					user.setOrgID(userjson.getInt("orgid"));
					user.setHeadImg(userjson.getString("HeadImg"));
					user.setQq(userjson.getString("qq"));
					user.setUserName2(userjson.getString("UserName2"));
					user.setMobile(userjson.getString("mobile"));
				} else {
					user.setUserId(json.getInt("lastuserid"));
				}
				hp.user = user;
				String houseImages = json.getString("HouseImages");
				// The house is added to the result only inside this branch. A house whose
				// HouseImages is null therefore gives an empty list even if all its other fields
				// parsed.
				if (!houseImages.equals("null")) {
					JSONArray arrayjson = json.getJSONArray("HouseImages");
					for (int i = 0; i < arrayjson.length(); i++) {
						ImageBean imagebean = new ImageBean();
						JSONObject jsonObject = arrayjson.getJSONObject(i);
						imagebean.setImageUrl(jsonObject
								.getString("ImageUrl"));
						imagebean.setImageName(jsonObject
								.getString("ImageName"));
						imagebean.setDicImageType(jsonObject
								.getInt("DicImageType"));
						hp.ImagesList.add(imagebean);
					}
					// 只有在房屋图片不为空的情况下才会加入列表
					HouseList.add(hp);
				}

				// 获取每套房屋评论的数量
				hp.setCommentCount(json.getInt("CommentCount"));

				// hp is already in the list by now, so values set on it below still reach the
				// caller through the same object.
				String strComment = json.getString("CommentList");
				if (!strComment.equals("null")) {
					JSONArray arrayjson = json.getJSONArray("CommentList");
					for (int i = 0; i < arrayjson.length(); i++) {
						CommentBean comm = new CommentBean();
						JSONObject jsonObject = arrayjson.getJSONObject(i);
						comm.setCommentID(jsonObject.getInt(""));
						comm.setCommentMemo(jsonObject.getString(""));
						comm.setOrgId(jsonObject.getInt(""));
						comm.setUserId(jsonObject.getInt(""));
						comm.setXqId(jsonObject.getInt(""));
						comm.setMapid(jsonObject.getInt(""));

						// 将获取到的每套房屋的评论数据存储到hp的CommentList集合中
						hp.CommentList.add(comm);
					}
				}
			} catch (Exception e) {

			}
		}
		// Holds at most one house. The catch above drops any error without logging, so a failure
		// after the add still returns the house with the fields set before it.
		return HouseList;
	}

	/**
	 * params[0] is the SQL filter text and params[1] the Context. The second argument to
	 * getCellList is passed as null.
	 */
	public static List<CellBean> getCellforMap(Object[] params) {
		String strsql = params[0].toString();
		Context mContext = (Context) params[1];

		List<CellBean> xqList = new ArrayList<CellBean>();

		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);

		xqList = service.getCellList(strsql, null);

		return xqList;
	}

	/**
	 * params[0] must be an Object[] of page index, page size and keyword, in that order; params[1]
	 * is the Context.
	 */
	public static List<User_listBean> getuserlist(Object[] params) {
		Object[] obj = (Object[]) params[0];
		int pageIndex = Integer.valueOf(obj[0].toString());
		int pageSize = Integer.valueOf(obj[1].toString());
		String keyword = null;
		// An empty keyword leaves selection null, so no filter bean reaches the service.
		if (!obj[2].toString().equals("")) {
			keyword = obj[2].toString();
		}

		User_listBean selection = null;

		// A digits-only keyword goes into the mobile field. Any other keyword fills both the name
		// field and the address field, for example "138" sets mobile and "Lee" sets UserName2 and
		// OrgADD.
		if (keyword != null) {
			selection = new User_listBean();
			// 纯数字按手机号查询，否则按名称和地址查询
			if (isNumeric(keyword)) {
				selection.setMobile(keyword);
			} else {
				selection.setUserName2(keyword);
				selection.setOrgADD(keyword);
			}
		}
		Context mContext = (Context) params[1];

		List<User_listBean> HouseList = new ArrayList<User_listBean>();

		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
		HouseList = service.getUserList(selection, pageIndex, pageSize);

		return HouseList;
	}

	/**
	 * obj[2] is cast to List<String> without a check; a list holding other types fails only when
	 * the service reads its elements.
	 */
	public static List<CellBean> getCell(Object[] params) {
		Object[] obj = (Object[]) params[0];
		int pageIndex = Integer.valueOf(obj[0].toString());
		int pageSize = Integer.valueOf(obj[1].toString());
		List<String> Ids = (List<String>) obj[2];
		List<CellBean> CellList = new ArrayList<CellBean>();
		Context mContext = (Context) params[1];
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
		CellList = service.getCellList_local_data(Ids, pageIndex, pageSize);

		return CellList;
	}

	// 获取本地小区
	private static List<CellBean> getCellFromLocal(Object[] params) {
		// obj holds page index, page size, a CellBean used as the filter, and a sort string, in
		// that order.
		Object[] obj = (Object[]) params[0];
		int pageIndex = Integer.valueOf(obj[0].toString());
		int pageSize = Integer.valueOf(obj[1].toString());
		CellBean cell = (CellBean) obj[2];
		String orders = obj[3].toString();

		List<CellBean> CellList = new ArrayList<CellBean>();
		Context mContext = (Context) params[1];
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
		CellList = service.getCellList_local(cell, pageIndex, pageSize, orders);

		return CellList;
	}

	/**
	 * obj[2] is a User_listBean used as the filter for the local property list.
	 */
	private static List<User_listBean> getProperty(Object[] params) {
		Object[] obj = (Object[]) params[0];
		int pageIndex = Integer.valueOf(obj[0].toString());
		int pageSize = Integer.valueOf(obj[1].toString());
		User_listBean property = (User_listBean) obj[2];

		List<User_listBean> PropertyList = new ArrayList<User_listBean>();
		Context mContext = (Context) params[1];
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);

		PropertyList = service
				.getPropertyList_local_data(property, pageIndex, pageSize);

		return PropertyList;
	}

	/**
	 * matches() requires the whole string to be digits: "138" is true, "13a" is false, and the
	 * empty string is true because of the *.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true whatever the request yields, since getResponse catches every Exception and the
	 * response is ignored.
	 */
	public static boolean ReportHouse(String url) {
		boolean isSuccess = true;
		getResponse(url);
		return isSuccess;
	}

	/**
	 * Like ReportHouse, the result is always true and the reply is not read.
	 */
	public static boolean FeedBack(String url) {
		boolean isSuccess = true;
		getResponse(url);
		return isSuccess;
	}

	/**
	 * Returns the server's RetInt as an Integer, or 0 when the request fails or the reply is not
	 * the expected JSON.
	 */
	private static Object UserRegister(String url) {
		int sucessorerror = 0;
		String response = getResponse(url);
		if (response == null) {
			return sucessorerror;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			sucessorerror = tmp.getInt("RetInt");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return sucessorerror;
	}

	/**
	 * Returns RetInt from "d", or 0 if JSON parsing throws.
	 */
	private static Object getUpdateUserMessage(String url) {
		int sucessorerror = 0;
		String response = getResponse(url);
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			sucessorerror = tmp.getInt("RetInt");
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return sucessorerror;
	}

	/**
	 * RetInt is stored first. The inner try keeps a decryption or parse failure of RETData from
	 * losing that code, so the bean still carries RetInt with a default UserId.
	 */
	private static Object UserLogin(String url) {
		User_listBean userMessage = new User_listBean();
		String response = getResponse(url);
		if (response == null) {
			return userMessage;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			userMessage.setRetInt(tmp.getInt("RetInt"));
			String RetData = tmp.getString("RETData");
			try {
				String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
						"DES_KEY_2_PLACEHOLDER");
				JSONArray jsonArray = new JSONArray(decode_RetData);
				// Only the first element of the decrypted array is used, and only its UserId.
				JSONObject json = jsonArray.getJSONObject(0);
				userMessage.setUserId(json.getInt("UserId"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return userMessage;
	}

	/**
	 * The verification result is the raw RetInt, or 0 on a failed request or bad JSON.
	 */
	private static Object UserVerify(String url) {
		int verify = 0;
		String response = getResponse(url);
		if (response == null) {
			return verify;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			verify = tmp.getInt("RetInt");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return verify;
	}

	/**
	 * Returns a list with one User_listBean holding the intro, the IsJYH flag and the rent and
	 * sale counts, or an empty list on any failure.
	 */
	private static Object getPropertyDetail(String url) {
		String response = getResponse(url);
		List<User_listBean> UserList = new ArrayList<User_listBean>();
		if (response != null) { // 解析HTTP响应报文
			try {
				JSONObject root = new JSONObject(response);
				JSONObject tmp = root.getJSONObject("d");
				String RetData = tmp.getString("RETData");
				String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
						"DES_KEY_2_PLACEHOLDER");
				JSONObject json = new JSONObject(decode_RetData);
				User_listBean hp = new User_listBean();
				hp.setJianjie(json.getString("JianJie"));
				hp.setIsJYH(json.getInt("IsJYH"));
				hp.setRentCount(json.getInt("RentCount"));
				hp.setSellCount(json.getInt("SellCount"));
				UserList.add(hp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return UserList;
	}

	/**
	 * Shared by flags 32 to 35 and 41. It returns RetInt, or 0 if the response is null or the JSON
	 * does not parse.
	 */
	private static Object getUpdateMessage(String url) {
		int sucessorerror = 0;
		String response = getResponse(url);
		if (response == null) {
			return sucessorerror;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			sucessorerror = tmp.getInt("RetInt");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return sucessorerror;
	}

	/**
	 * Parses a condition fragment such as {"text":"East","value":"3"}: isText true gives
	 * {text=East}, false gives {value=3}. A missing key throws inside getString, which is caught,
	 * so the map comes back empty.
	 */
	private static Map<String, Object> getTextOrValue(String jsonString,
			boolean isText) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(jsonString);
			// 如果第一个传入boolean为true，获取条件的Text
			if (isText) {
				if (json.getString("text") != null) {
					String text = json.getString("text");
					map.put("text", text);
				}
			} else {
				if (json.getString("value") != null) {
					String value = json.getString("value");
					map.put("value", value);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;

	}

	/**
	 * Flag 1 puts "text" as a String, while 2 and 3 put "max" and "min" as Integers via getInt.
	 * Any other flag returns an empty map.
	 */
	private static Map<String, Object> getTextOrValue(String jsonString,
			int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(jsonString);
			// flag为1获取text，2获取max，3获取min
			switch (flag) {
			case 1:
				if (json.getString("text") != null) {
					String text = json.getString("text");
					map.put("text", text);
				}
				break;
			case 2:
				if (json.getString("max") != null) {
					map.put("max", json.getInt("max"));
				}
				break;
			case 3:
				if (json.getString("min") != null) {
					map.put("min", json.getInt("min"));
				}
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;

	}

	// 获取搜索条件
	private static List<SearchConditionBean> getCondition(String url) {
		// Each item of the decrypted RETData array becomes one saved search, with its filters
		// taken from the JSON text in ConditionUrl.
		String response = getResponse(url);
		List<SearchConditionBean> lst_Condition = new ArrayList<SearchConditionBean>();
		if (response == null) {
			return lst_Condition;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			String RetData = tmp.getString("RETData");
			String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
					"DES_KEY_2_PLACEHOLDER");
			JSONArray jsonArray = new JSONArray(decode_RetData);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				SearchConditionBean condition = new SearchConditionBean();
				condition
						.setSearchConditionId(json.getInt("SearchConditionId"));
				condition.setUserId(json.getInt("UserId"));
				// addtime形如 /Date(毫秒数+时区)/，取括号与加号之间的毫秒数
				String strTime = json.getString("addtime");
				// For "/Date(5000+0800)/" the substring runs from after "(" up to "+", giving 5000
				// ms. Without a "+", indexOf returns -1 and substring throws; the outer catch then
				// ends the loop, dropping this and every later condition.
				long time = Long.valueOf(strTime.substring(
						strTime.indexOf("(") + 1, strTime.indexOf("+")));
				Date addtime = new Date(time);
				condition.setAddTime(addtime);
				// 先获取整个conditionurl字段，筛选条件根据字段获得
				String info = json.getString("ConditionUrl");
				// ConditionUrl is a JSON object in string form, and each filter inside it is
				// itself an object with text plus value or max/min.
				JSONObject jsonCondition = new JSONObject(info);
				// 获取是否包含标题筛选条件
				if (info.contains("Title")) {
					condition.setTitle(jsonCondition.getString("Title"));
				}
				// 获取是否包含区域筛选条件
				if (info.contains("AreaId")) {
					// getTextOrValue parses the fragment once per call. A missing "value" makes
					// get return null, and toString then throws, which is caught by the outer
					// catch.
					String area = jsonCondition.getString("AreaId");
					condition
							.setAreaText(getTextOrValue(area, true).get("text")
									.toString());
					condition.setAreaValue(Integer.valueOf(getTextOrValue(area,
							false).get("value").toString()));
				}
				// 获取包含总价筛选条件
				if (info.contains("PriceSum")) {
					String pricesum = jsonCondition.getString("PriceSum");
					// Range filters use the int form of getTextOrValue, and max and min come back
					// as Integers that are turned into text and parsed again: {"max":200} gives
					// 200.
					condition.setPriceSumText(getTextOrValue(pricesum, 1).get(
							"text").toString());
					condition.setPriceSumMax(Integer.valueOf(getTextOrValue(
							pricesum, 2).get("max").toString()));
					condition.setPriceSumMin(Integer.valueOf(getTextOrValue(
							pricesum, 3).get("min").toString()));
				}
				// 获取包含户型筛选条件
				if (info.contains("CountRoom")) {
					String countroom = jsonCondition.getString("CountRoom");
					condition
							.setCountRoomText(getTextOrValue(countroom, true)
									.get("text").toString());
					condition.setCountRoomValue(Integer.valueOf(getTextOrValue(
							countroom, false).get("value").toString()));
				}
				// 获取包含楼层筛选条件
				if (info.contains("Floor")) {
					String floor = jsonCondition.getString("Floor");
					condition
							.setFloorText(getTextOrValue(floor, 1)
									.get("text").toString());
					condition.setFloorMax(Integer.valueOf(getTextOrValue(floor,
							2).get("max").toString()));
					condition.setFloorMin(Integer.valueOf(getTextOrValue(floor,
							3).get("min").toString()));
				}
				// 获取包含面积筛选条件
				if (info.contains("Mianji")) {
					String mianji = jsonCondition.getString("Mianji");
					condition
							.setMianji(getTextOrValue(mianji, 1)
									.get("text").toString());
					condition.setMianjiMax(Integer.valueOf(getTextOrValue(
							mianji, 2).get("max").toString()));
					condition.setMianjiMin(Integer.valueOf(getTextOrValue(
							mianji, 3).get("min").toString()));
				}
				// 获取包含物业类型筛选条件
				if (info.contains("DicHouseType")) {
					String type = jsonCondition.getString("DicHouseType");
					condition.setDicHouseTypeText(getTextOrValue(type, true)
							.get("text").toString());
					condition.setDicHouseTypeValue(Integer.valueOf(getTextOrValue(
							type, false).get("value").toString()));
				}
				// 获取包含建造时间筛选条件
				if (info.contains("BuildYear")) {
					String buildyear = jsonCondition.getString("BuildYear");
					condition.setBuildYearText(getTextOrValue(buildyear, true)
							.get("text").toString());
					condition.setBuildYearValue(Integer.valueOf(getTextOrValue(
							buildyear, false).get("value").toString()));
				}
				// 获取包含地铁筛选条件
				if (info.contains("SubwayName")) {
					String subway = jsonCondition.getString("SubwayName");
					condition
							.setSubwayNameText(getTextOrValue(subway, true).get(
									"text").toString());
					condition.setSubwayNameValue(Integer.valueOf(getTextOrValue(
							subway, false).get("value").toString()));
				}
				// 获取包含所在城市筛选条件
				if (info.contains("CityId")) {
					String city = jsonCondition.getString("CityId");
					condition
							.setCityText(getTextOrValue(city, true).get("text")
									.toString());
					condition.setCityValue(Integer.valueOf(getTextOrValue(city,
							false).get("value").toString()));
				}
				// 获取包含出售或者出租筛选条件
				if (info.contains("DealType")) {
					String dealtype = jsonCondition.getString("DealType");
					condition
							.setDealTypeText(getTextOrValue(dealtype, true).get(
									"text").toString());
					condition.setDealTypeValue(Integer.valueOf(getTextOrValue(
							dealtype, false).get("value").toString()));
				}
				// 获取包含商圈筛选条件
				if (info.contains("SqId")) {
					String sq = jsonCondition.getString("SqId");
					condition.setSqText(getTextOrValue(sq, true).get("text")
							.toString());
					condition.setSqValue(Integer.valueOf(getTextOrValue(sq,
							false).get("value").toString()));
				}
				// A condition is added only after every branch it matched has parsed, so the list
				// never holds a half-filled condition.
				lst_Condition.add(condition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lst_Condition;
	}

	// 添加 我的搜索
	private static Object addCondition(String url) {
		// Returns RetInt for the saved-search request, or 0 when JSON parsing throws.
		int sucessorerror = 0;
		String response = getResponse(url);
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			sucessorerror = tmp.getInt("RetInt");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return sucessorerror;
	}

	// 获取历史记录
	private static List<FavBean> getHistoryList(String url) {
		// History items reuse FavBean but read the keys HisID, HisType and MapID: HisID goes into
		// FavId and HisType into FavClass.
		String response = getResponse(url);
		List<FavBean> favList = new ArrayList<FavBean>();
		if (response == null) {
			return favList;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			String RetData = tmp.getString("RETData");
			String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
					"DES_KEY_2_PLACEHOLDER");
			JSONArray jsonArray = new JSONArray(decode_RetData);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				FavBean bean = new FavBean();
				bean.setFavId(json.getInt("HisID"));
				bean.setFavClass(json.getInt("HisType"));
				bean.setMapId(json.getInt("MapID"));
				bean.setUserId(json.getInt("UserId"));
				favList.add(bean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return favList;
	}

	// 获取 我的收藏
	private static List<FavBean> getCollectList(String url) {
		// Reads the keys FavId, FavClass and MapId, which differ from the history keys in name and
		// case.
		String response = getResponse(url);
		List<FavBean> favList = new ArrayList<FavBean>();
		if (response == null) {
			return favList;
		}
		try {
			JSONObject root = new JSONObject(response);
			JSONObject tmp = root.getJSONObject("d");
			String RetData = tmp.getString("RETData");
			String decode_RetData = DES.decryptDES(RetData, "DES_KEY_1_PLACEHOLDER",
					"DES_KEY_2_PLACEHOLDER");
			JSONArray jsonArray = new JSONArray(decode_RetData);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				FavBean bean = new FavBean();
				bean.setFavId(json.getInt("FavId"));
				bean.setFavClass(json.getInt("FavClass"));
				bean.setMapId(json.getInt("MapId"));
				bean.setUserId(json.getInt("UserId"));
				favList.add(bean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return favList;
	}

	// 获取根据条件筛选的BeanCount
	public static int getCountByQuery(String url) {

		// The count is RetInt from "d" with no decryption; a null response or any parse error
		// gives 0.
		String response = getResponse(url);
		int count = 0;
		if (response != null) {
			try {
				JSONObject root = new JSONObject(response);
				JSONObject tmp = root.getJSONObject("d");
				count = tmp.getInt("RetInt");
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return count;
	}

}
