// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

public class MKBusLineResult {
}
