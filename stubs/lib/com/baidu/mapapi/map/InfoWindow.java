// Stand-in for the Baidu map SDK (not served): a pop-up over the map (the app only keeps them in a map).
package com.baidu.mapapi.map;

public class InfoWindow {
}
