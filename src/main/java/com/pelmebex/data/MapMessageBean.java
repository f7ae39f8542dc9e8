/*
 * Pairs a Baidu map GeoPoint with a name and a message string in a plain mutable holder; it is not
 * Serializable, and each field stays null until set.
 */
package com.pelmebex.data;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapMessageBean {
	
	private GeoPoint map_GeoPoint;    //地图点
	private String map_Name;          //名称
	private String map_Message;       //信息
	
	
	
	public GeoPoint getMap_GeoPoint() {
		return map_GeoPoint;
	}
	public void setMap_GeoPoint(GeoPoint map_GeoPoint) {
		this.map_GeoPoint = map_GeoPoint;
	}
	public String getMap_Name() {
		return map_Name;
	}
	public void setMap_Name(String map_Name) {
		this.map_Name = map_Name;
	}
	public String getMap_Message() {
		return map_Message;
	}
	public void setMap_Message(String map_Message) {
		this.map_Message = map_Message;
	}
	

}
