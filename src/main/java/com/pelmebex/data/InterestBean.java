/*
 * Holds one rate entry with ids, a name, a numeric value, a type, a city and start and end values,
 * behind plain accessors with no checks. Unlike the other beans here it does not implement
 * Serializable.
 */
package com.pelmebex.data;

public class InterestBean
{
	private int InterestID;
	private String InterestName;
	/**
	 * Stored as double, so decimal values such as 0.049 are held approximately; compare with a
	 * tolerance.
	 */
	private double InterestValue;
	private int InterestType;
	private int CityID;
	private int InterestParent;
	/**
	 * Nothing checks that the start is not greater than the end.
	 */
	private int InterestNianStart;
	private int InterestNianEnd;
	
	
	
	
	public int getInterestNianStart() {
		return InterestNianStart;
	}
	public void setInterestNianStart(int interestNianStart) {
		InterestNianStart = interestNianStart;
	}
	public int getInterestNianEnd() {
		return InterestNianEnd;
	}
	public void setInterestNianEnd(int interestNianEnd) {
		InterestNianEnd = interestNianEnd;
	}
	public int getCityID() {
		return CityID;
	}
	public void setCityID(int cityID) {
		CityID = cityID;
	}
	public int getInterestID() {
		return InterestID;
	}
	public void setInterestID(int interestID) {
		InterestID = interestID;
	}
	public String getInterestName() {
		return InterestName;
	}
	public void setInterestName(String interestName) {
		InterestName = interestName;
	}
	public int getInterestParent() {
		return InterestParent;
	}
	public void setInterestParent(int interestParent) {
		InterestParent = interestParent;
	}
	public int getInterestType() {
		return InterestType;
	}
	public void setInterestType(int interestType) {
		InterestType = interestType;
	}
	public double getInterestValue() {
		return InterestValue;
	}
	public void setInterestValue(double interestValue) {
		InterestValue = interestValue;
	}
	
	
	
	

}
