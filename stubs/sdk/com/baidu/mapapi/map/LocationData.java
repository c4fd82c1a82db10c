/*
 * Stand-in for the Baidu map SDK's location data: the position the location overlay shows.
 */
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
