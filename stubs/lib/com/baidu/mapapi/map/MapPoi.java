// Stand-in for the Baidu map SDK (not served): a point of interest; this map shows none.
package com.baidu.mapapi.map;

public class MapPoi {
}
