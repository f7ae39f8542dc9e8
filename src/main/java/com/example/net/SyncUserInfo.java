/*
 * Uploads locally stored history and favourite rows that still have FavId 0, then writes the
 * server's FavIds back into them. The constructor starts both uploads, and each WebTask reply
 * comes back through onTaskComplete. An upload reply gives a count, which is used to fetch that
 * many entries, and a fetched list is matched back to local rows. FavClass ties each entry to one
 * local query: 1 to getList, 2 to getList2, 3 to getList4 by XqId, and 4 to getList17 users.
 */
package com.example.net;

import android.content.Context;

import com.pelmebex.data.CellBean;
import com.pelmebex.data.FavBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

public class SyncUserInfo implements WebTaskListener {

	/**
	 * Replaced by every taskRequst, so after construction it holds the last task started.
	 */
	public WebTask mCurrentTask;
	private H_LISTBEAN1_DBService service;
	
	/**
	 * Stamped on every uploaded FavBean and on the query bean built in onTaskComplete.
	 */
	private int UserId;
	private List<FavBean> lst_BatchCollet;
	private List<FavBean> lst_BatchHistory;
	private Context mContext;

	public SyncUserInfo(Context mContext, int userId) {
		super();
		this.mContext = mContext;
		service = new H_LISTBEAN1_DBService(mContext);
		UserId = userId;
		// Constructing the object is enough to start the sync; each upload method sends nothing
		// when it finds no rows.
		UploadHistoryInfo();
		UploadCollectInfo();
	}

	/**
	 * Builds the history batch from rows with LOC_IsShouCang = 0 and FavId = 0, in class order 1,
	 * 2, 3. Example: two getList rows and one cell give FavClass values 1, 1, 3 in a batch of
	 * three.
	 */
	private void UploadHistoryInfo(){
		lst_BatchHistory = new ArrayList<FavBean>();
		FavBean temp;
		String where = "LOC_IsShouCang = 0 and FavId =0 ";
		List<HouseBean> lst_House = service.getList(where);
		for(int i=0;i<lst_House.size();i++){
			temp = new FavBean();
			temp.setFavClass(1);
			temp.setMapId(lst_House.get(i).getHouseId());
			temp.setUserId(UserId);
			lst_BatchHistory.add(temp);
		}
		where = "LOC_IsShouCang = 0 and FavId =0 ";
		lst_House.clear();
		lst_House = service.getList2(where);
		for(int i=0;i<lst_House.size();i++){
			temp = new FavBean();
			temp.setFavClass(2);
			temp.setMapId(lst_House.get(i).getHouseId());
			temp.setUserId(UserId);
			lst_BatchHistory.add(temp);
		}
		where = "LOC_IsShouCang = 0 and FavId =0";
		List<CellBean> lst_Cell = service.getList4(where);
		for(int i=0;i<lst_Cell.size();i++){
			temp = new FavBean();
			temp.setFavClass(3);
			temp.setMapId(lst_Cell.get(i).getXqId());
			temp.setUserId(UserId);
			lst_BatchHistory.add(temp);
		}
		// An empty batch sends no request, so no getHistory follow-up happens either.
		if(lst_BatchHistory.size()>0){
			taskRequst(TaskConstants.batchUploadHistory,HousexxData.batchUploadHistory(lst_BatchHistory));
		}
	}
	
	/**
	 * Same as UploadHistoryInfo but with LOC_IsShouCang = 1, plus class 4 user rows, which are
	 * filtered by FavId = 0 alone.
	 */
	private void UploadCollectInfo(){
		lst_BatchCollet = new ArrayList<FavBean>();
		FavBean temp;
		String where = "LOC_IsShouCang = 1 and FavId =0 ";
		List<HouseBean> lst_House = service.getList(where);
		for(int i=0;i<lst_House.size();i++){
			temp = new FavBean();
			temp.setFavClass(1);
			temp.setMapId(lst_House.get(i).getHouseId());
			temp.setUserId(UserId);
			lst_BatchCollet.add(temp);
		}
		where = "LOC_IsShouCang = 1 and FavId =0";
		lst_House.clear();
		lst_House = service.getList2(where);
		for(int i=0;i<lst_House.size();i++){
			temp = new FavBean();
			temp.setFavClass(2);
			temp.setMapId(lst_House.get(i).getHouseId());
			temp.setUserId(UserId);
			lst_BatchCollet.add(temp);
		}
		where = "LOC_IsShouCang = 1 and FavId =0";
		List<CellBean> lst_Cell = service.getList4(where);
		for(int i=0;i<lst_Cell.size();i++){
			temp = new FavBean();
			temp.setFavClass(3);
			temp.setMapId(lst_Cell.get(i).getXqId());
			temp.setUserId(UserId);
			lst_BatchCollet.add(temp);
		}
		where = "FavId =0 ";
		List<User_listBean> lst_User = service.getList17(where);
		for(int i=0;i<lst_User.size();i++){
			temp = new FavBean();
			temp.setFavClass(4);
			temp.setMapId(lst_User.get(i).getUserId());
			temp.setUserId(UserId);
			lst_BatchCollet.add(temp);
		}
		if(lst_BatchCollet.size()>0){
			taskRequst(TaskConstants.batchUploadCollect,HousexxData.batchUploadCollect(lst_BatchCollet));
		}
	}
	
	/**
	 * For each fetched entry, FavClass picks the table and the map id finds the row with
	 * LOC_IsShouCang = 1. Only the first match gets the FavId, and entries with no row or an
	 * unknown class are skipped.
	 */
	private void updateCollect(List<FavBean> favList){
		if(favList == null || favList.size() <=0){
			return;
		}
		String where;
		for(int i=0;i<favList.size();i++){
			switch (favList.get(i).getFavClass()) {
			case 1://查询出二手房
				where = "LOC_IsShouCang = 1 and HouseId = "+favList.get(i).getMapId();
				List<HouseBean> lst_House = service.getList(where);
				if(lst_House.size()>0){
					HouseBean house = lst_House.get(0);
					house.setFavId(favList.get(i).getFavId());
					service.updateResold(house,1);
				}
				break;

			case 2://查询出出租房
				where = "LOC_IsShouCang = 1 and HouseId = "+favList.get(i).getMapId();
				List<HouseBean> lst_House2 = service.getList2(where);
				if(lst_House2.size()>0){
					HouseBean house = lst_House2.get(0);
					house.setFavId(favList.get(i).getFavId());
					service.updateRenting(house,1);
				}
				break;

			case 3://查询出小区
				where = "LOC_IsShouCang = 1 and XqId = "+favList.get(i).getMapId();
				List<CellBean> lst_Cell = service.getList4(where);
				if(lst_Cell.size()>0){
					CellBean cell = lst_Cell.get(0);
					cell.setFavId(favList.get(i).getFavId());
					service.updateCell(cell, 1);
				}
				break;
			case 4://查询出用户
				where = "UserId = "+favList.get(i).getMapId();
				List<User_listBean> lst_User = service.getList17(where);
				if(lst_User.size()>0){
					User_listBean user = lst_User.get(0);
					user.setFavId(favList.get(i).getFavId());					
					service.updateUserInfo(user);
				}
				break;
			}
		}
	}
	
	/**
	 * Mirror of updateCollect for LOC_IsShouCang = 0 rows; it has no class 4 case, so user entries
	 * here are ignored.
	 */
	private void updateHistory(List<FavBean> favList){
		if(favList == null || favList.size() <=0){
			return;
		}
		String where;
		for(int i=0;i<favList.size();i++){
			switch (favList.get(i).getFavClass()) {
			case 1://查询出二手房
				where = "LOC_IsShouCang = 0 and HouseId = "+favList.get(i).getMapId();
				List<HouseBean> lst_House = service.getList(where);
				if(lst_House.size()>0){
					HouseBean house = lst_House.get(0);
					house.setFavId(favList.get(i).getFavId());
					service.updateResold(house,0);
				}
				break;

			case 2://查询出出租房
				where = "LOC_IsShouCang = 0 and HouseId = "+favList.get(i).getMapId();
				List<HouseBean> lst_House2 = service.getList2(where);
				if(lst_House2.size()>0){
					HouseBean house = lst_House2.get(0);
					house.setFavId(favList.get(i).getFavId());
					service.updateRenting(house,0);
				}
				break;

			case 3://查询出小区
				where = "LOC_IsShouCang = 0 and XqId = "+favList.get(i).getMapId();
				List<CellBean> lst_Cell = service.getList4(where);
				if(lst_Cell.size()>0){
					CellBean cell = lst_Cell.get(0);
					cell.setFavId(favList.get(i).getFavId());
					service.updateCell(cell, 0);
				}
				break;
			}
		}
	}
	
	@Override
	public void onTaskComplete(int flags, Object obj) {
		FavBean temp = new FavBean();
		temp.setUserId(UserId);
		int size;
		List<FavBean> lst_Collect,lst_History;
		switch (flags) {
		case TaskConstants.batchUploadHistory:
			size = (Integer) obj;
			taskRequst(TaskConstants.getHistory,HousexxData.getHistory(1,size,temp,1));
			break;
		case TaskConstants.batchUploadCollect:
			size = (Integer) obj;
			taskRequst(TaskConstants.getCollect,HousexxData.getCollet(1,size,temp, 1));
			break;
		case TaskConstants.getCollect:
			lst_Collect = (List<FavBean>) obj;
			updateCollect(lst_Collect);
			break;
		case TaskConstants.getHistory:
			lst_History = (List<FavBean>) obj;
			updateHistory(lst_History);
			break;
		default:
			break;
		}
	}

	/**
	 * Errors, timeouts and cancels are ignored here: nothing is retried, so affected rows keep
	 * FavId 0.
	 */
	@Override
	public void onTaskError(int flags) {
	}

	@Override
	public void onTaskTimeUp(int flags) {
	}

	@Override
	public void onTaskCanceled(int flags) {
	}

	@Override
	public void taskRequst(int requestCode, Object requestStr) {
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(requestStr, mContext);
	}

}
