// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

/** A point of interest on the base map; the plain map shows none. */
public class MapPoi {
}
