/*
 * Serializable wrapper that nests a City_Entity under a single field named geo.
 */
package com.sdk.wnb.data.init;

import java.io.Serializable;

public class Geo implements Serializable{
	private static final long serialVersionUID = -8468649686272992633L;
	private City_Entity geo;
	
	public Geo(City_Entity geo) {
		super();
		this.geo = geo;
	}
	public Geo() {
		super();
		
	}
	public City_Entity getGeo() {
		return geo;
	}
	public void setGeo(City_Entity geo) {
		this.geo = geo;
	}
	
}
