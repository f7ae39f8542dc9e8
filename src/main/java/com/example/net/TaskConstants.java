/*
 * Integer request codes shared by the network layer. WebTask passes the code to
 * DownUtil.requestObject and hands it back to the listener, whose callbacks switch on it to tell
 * replies apart.
 */
package com.example.net;

public interface TaskConstants
{
		public static final int goodHouse = 1;			//好房介绍
		public static final int renting = 2;			//出租
		public static final int resoldupartment = 3;	//二手房
		public static final int property = 4;			//物业
		public static final int getCellxxDetails = 5; 	//获取小区详情
		public static final int getHousexxDetails = 6; 	//获取好房详情
		public static final int getWeb_AD = 7;			//网络连接广告
		public static final int cellsearch = 9;			//小区搜索
		public static final int feedback = 17;//用户反馈
		public static final int userVerify = 18;//用户验证
		public static final int userRegister = 19;//用户注册
		public static final int userLogin = 20;//用户登录
		public static final int propertyDetail = 21;//物业详情
		public static final int cell_local_data = 22;//小区界面缓存
		public static final int property_local_data = 23;//物业界面缓存
		public static final int updateUserMessage = 25;//修改个人信息
		public static final int updateCollectMessage = 32;//修改用户收藏
		public static final int updateHistoryMessage = 33;//修改用户历史
		public static final int batchUploadCollect = 34;//批量上传批量收藏
		public static final int batchUploadHistory = 35;//批量上传批量历史
		public static final int version = 36;//软件版本号
		public static final int customize = 37;//找房定制
		public static final int searchCondition = 38;//保存的搜索条件
		public static final int houseCount = 39;//获取房源总数信息
		public static final int addCondition = 40;
		public static final int deleteCondition = 41;
		
		/**
		 * Declared out of numeric order. A new code must differ from every other, since listeners
		 * use these in switch statements and Java rejects duplicate case labels.
		 */
		public static final int report = 16;   //房源举报
		
		
		public static final int getcellfromLocal = 24; //暂用来取遍历集合
		
		/**
		 * Follow-ups to codes 34 and 35 in SyncUserInfo: an upload reply there triggers a
		 * getCollect or getHistory request.
		 */
		public static final int getCollect = 48;//获取收藏
		public static final int getHistory = 49;//获取历史
}
