package com.pelmebex.data;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import com.example.data.ne.Constants;

/**
 * URL builders of the web API. Every request is a GET on Constants.API_BASE; the answer is
 * {"d":{"RetInt":n,"RETData":"DES text"}}, read by DownUtil.
 */
public class HousexxData {

	private static String url(String path, Object... params) {
		StringBuilder sb = new StringBuilder(Constants.API_BASE).append(path);
		char sep = '?';
		for (int i = 0; i + 1 < params.length; i += 2) {
			Object v = params[i + 1];
			if (v == null || "".equals(v.toString()) || "0".equals(v.toString())) {
				continue;
			}
			sb.append(sep).append(params[i]).append('=').append(encode(v.toString()));
			sep = '&';
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static String join(List<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			sb.append(sb.length() == 0 ? "" : ",").append(id);
		}
		return sb.toString();
	}

	private static String houseList(String path, int pageIndex, int pageSize, HouseBean q, String order) {
		if (q == null) {
			q = new HouseBean();
		}
		return url(path, "page", pageIndex, "size", pageSize, "order", order, "xqId", q.getXqId(),
				"agentId", q.user == null ? 0 : q.user.getUserId(), "areaId", q.getAreaId(), "sqId", q.getSqId(),
				"subwayId", q.getSubWayId(), "priceMin", q.getLowestPrice(), "priceMax", q.getHighestPrice(),
				"areaMin", q.getMinArea(), "areaMax", q.getMaxArea(), "floorMin", q.getLowestFloor(),
				"floorMax", q.getHighestFloor(), "orient", q.getChaoxiang(), "houseType", q.getDicHouseType(),
				"age", q.getHouseAge(), "buildYear", q.getBuildYear(), "kw", q.getFuzzyContent(),
				"dealType", q.getDealType());
	}

	public static String getResoldList(int pageIndex, int pageSize, HouseBean q, String order) {
		return houseList("house/sale/list", pageIndex, pageSize, q, order);
	}

	public static String getRentingList(int pageIndex, int pageSize, HouseBean q, String order) {
		return houseList("house/rent/list", pageIndex, pageSize, q, order);
	}

	public static String getGoodHouseListUrl(int pageIndex, int pageSize, String order) {
		return url("house/good/list", "page", pageIndex, "size", pageSize, "order", order);
	}

	public static String getRecommendHouse(int pageIndex, int pageSize, String order) {
		return url("house/recommend/list", "page", pageIndex, "size", pageSize, "order", order);
	}

	public static String getHouseCount(HouseBean q) {
		return houseList("house/count", 0, 0, q, null);
	}

	public static String getHousexxDetails(int houseId) {
		return url("house/detail", "id", houseId);
	}

	public static String getCellxxUrl(int xqId) {
		return url("cell/detail", "id", xqId);
	}

	public static String getPropertyDetail(int userId) {
		return url("agent/detail", "id", userId);
	}

	public static String getWeb_AD() {
		return url("ad/list");
	}

	public static String getUserByPhone(String phone) {
		return url("user/exists", "phone", phone);
	}

	public static String AddUser(String phone, String pwd, String md5) {
		return url("user/register", "phone", phone, "pwd", pwd, "md5", md5);
	}

	public static String getUserLogin(String phone, String pwd) {
		return url("user/login", "phone", phone, "pwd", pwd);
	}

	public static String UpdateUserPwd(int userId, String pwd, String md5) {
		return url("user/password", "userId", userId, "pwd", pwd, "md5", md5);
	}

	public static String uploadColect(String type, String mapId, String userId) {
		return url("fav/add", "type", type, "mapId", mapId, "userId", userId);
	}

	public static String uploadHistory(String type, String mapId, String userId) {
		return url("history/add", "type", type, "mapId", mapId, "userId", userId);
	}

	public static String deleteColect(String favId) {
		return url("fav/delete", "ids", favId);
	}

	public static String deleteHistory(String hisId) {
		return url("history/delete", "ids", hisId);
	}

	public static String clearAllCollet(List<String> favIds) {
		return url("fav/delete", "ids", join(favIds));
	}

	public static String clearAllHistory(List<String> hisIds) {
		return url("history/delete", "ids", join(hisIds));
	}

	private static String batch(String path, List<FavBean> items) {
		StringBuilder sb = new StringBuilder();
		int userId = 0;
		for (FavBean f : items) {
			sb.append(sb.length() == 0 ? "" : ",").append(f.getFavClass()).append(':').append(f.getMapId());
			userId = f.getUserId();
		}
		return url(path, "userId", userId, "items", sb.toString());
	}

	public static String batchUploadCollect(List<FavBean> items) {
		return batch("fav/batch", items);
	}

	public static String batchUploadHistory(List<FavBean> items) {
		return batch("history/batch", items);
	}

	public static String getCollet(int pageIndex, int pageSize, FavBean q, int x) {
		return url("fav/list", "userId", q.getUserId(), "page", pageIndex, "size", pageSize);
	}

	public static String getHistory(int pageIndex, int pageSize, FavBean q, int x) {
		return url("history/list", "userId", q.getUserId(), "page", pageIndex, "size", pageSize);
	}

	public static String getSearchCondition(String userId, int pageIndex, int pageSize) {
		return url("condition/list", "userId", userId, "page", pageIndex, "size", pageSize);
	}

	public static String AddSearchCondition(String condition, int userId) {
		return url("condition/add", "userId", userId, "condition", condition);
	}

	public static String updateSearchCondition(String conditionId, String condition) {
		return url("condition/update", "id", conditionId, "condition", condition);
	}

	public static String deleteCondition(List<String> conditionIds) {
		return url("condition/delete", "ids", join(conditionIds));
	}

	public static String ReportHouse(String houseId, String content) {
		return url("house/report", "houseId", houseId, "content", content);
	}

	public static String FeedBack(String phone, String content) {
		return url("feedback", "phone", phone, "content", content);
	}

	public static String getDBVersions() {
		return url("db/UpdateTime.txt");
	}
}
