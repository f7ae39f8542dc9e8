/*
 * Plain holder for one comment's ids, text and display names, with one getter and setter per field
 * and no checks. It does not implement Serializable, unlike the serializable beans beside it, so
 * it cannot be written with Java serialization as is.
 */
package com.pelmebex.data;

public class CommentBean {
	/**
	 * Unset ids stay 0 and unset strings stay null.
	 */
	private int CommentID, OrgId, UserId, XqId, Mapid;
	private String orgAreaandorgName, CommentMemo,userName;

	public int getCommentID() {
		return CommentID;
	}

	public void setCommentID(int commentID) {
		CommentID = commentID;
	}

	public String getCommentMemo() {
		return CommentMemo;
	}

	public void setCommentMemo(String commentMemo) {
		CommentMemo = commentMemo;
	}

	public int getOrgId() {
		return OrgId;
	}

	public void setOrgId(int orgId) {
		OrgId = orgId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getXqId() {
		return XqId;
	}

	public void setXqId(int xqId) {
		XqId = xqId;
	}

	public int getMapid() {
		return Mapid;
	}

	public void setMapid(int mapid) {
		Mapid = mapid;
	}

	public String getOrgAreaandorgName() {
		return orgAreaandorgName;
	}

	public void setOrgAreaandorgName(String orgAreaandorgName) {
		this.orgAreaandorgName = orgAreaandorgName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
