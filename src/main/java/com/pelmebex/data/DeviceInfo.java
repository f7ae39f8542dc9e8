/*
 * Holds device, SIM, network operator, OS and screen values as plain fields, filled and read only
 * through setters and getters. Nothing here queries the device, so every value is whatever a
 * caller stored.
 */
package com.pelmebex.data;

public class DeviceInfo {
	/**
	 * String fields start as null until set, and the setters accept null, so readers must handle
	 * missing values.
	 */
	private String DeviceId;
	private String SimCountryIso;
	private String SimSerialNumber;
	private String SimState;
	private String DeviceSoftwareVersion;
	private String NetworkOperator;
	/**
	 * sdk is kept as a String, not a number, so comparing versions needs parsing first.
	 */
	private String NetworkOperatorName, sdk, Model, SystemNumber;
	/**
	 * Screen size and density are ints starting at 0, so a 0 means either not set or a reported
	 * zero. No method checks for negative or zero values.
	 */
	private int WidthPixels, HeightPixels, DensityDpi;

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public String getSimCountryIso() {
		return SimCountryIso;
	}

	public void setSimCountryIso(String simCountryIso) {
		SimCountryIso = simCountryIso;
	}

	public String getSimSerialNumber() {
		return SimSerialNumber;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		SimSerialNumber = simSerialNumber;
	}

	public String getSimState() {
		return SimState;
	}

	public void setSimState(String simState) {
		SimState = simState;
	}

	public String getDeviceSoftwareVersion() {
		return DeviceSoftwareVersion;
	}

	public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
		DeviceSoftwareVersion = deviceSoftwareVersion;
	}

	public String getNetworkOperator() {
		return NetworkOperator;
	}

	public void setNetworkOperator(String networkOperator) {
		NetworkOperator = networkOperator;
	}

	public String getNetworkOperatorName() {
		return NetworkOperatorName;
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		NetworkOperatorName = networkOperatorName;
	}

	public String getSdk() {
		return sdk;
	}

	/**
	 * Stored as given, with no format check.
	 */
	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public String getModel() {
		return Model;
	}

	public void setModel(String model) {
		Model = model;
	}

	public String getSystemNumber() {
		return SystemNumber;
	}

	public void setSystemNumber(String systemNumber) {
		SystemNumber = systemNumber;
	}

	public int getWidthPixels() {
		return WidthPixels;
	}

	public void setWidthPixels(int widthPixels) {
		WidthPixels = widthPixels;
	}

	public int getHeightPixels() {
		return HeightPixels;
	}

	public void setHeightPixels(int heightPixels) {
		HeightPixels = heightPixels;
	}

	public int getDensityDpi() {
		return DensityDpi;
	}

	public void setDensityDpi(int densityDpi) {
		DensityDpi = densityDpi;
	}

}
