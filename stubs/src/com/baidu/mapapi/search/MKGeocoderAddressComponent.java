// Stand-in for the Baidu map search SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {
	public String province;
	public String city;
	public String district;
	public String street;
	public String streetNumber;
}
