/*
 * Groups eight public lists of Integer ids or HouseBean entries, each created empty with the bean.
 * Callers can add to them directly without first creating them, and there are no accessors.
 */
package com.pelmebex.data;

import java.util.ArrayList;
import java.util.List;

public class UserDownInfoBean
{

	public List<Integer> CollectCell=new ArrayList<Integer>();
	public List<Integer> HistoryCell=new ArrayList<Integer>();
	public List<Integer> CollectUser=new ArrayList<Integer>();
	public List<Integer> Historyuser=new ArrayList<Integer>();
	public List<HouseBean> CollectRent=new ArrayList<HouseBean>();
	public List<HouseBean> HistoryRent=new ArrayList<HouseBean>();
	public List<HouseBean> CollectResold=new ArrayList<HouseBean>();
	public List<HouseBean> HistoryResold=new ArrayList<HouseBean>();
}
