// Stand-in for the Baidu map search SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
