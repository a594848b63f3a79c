/*
 * Serializable container for two lists of Cities, kept under the keys bj and sh, with plain
 * accessors.
 */
package com.sdk.wnb.data.init;

import java.io.Serializable;
import java.util.ArrayList;

public class City_Entity implements Serializable{
	
	private static final long serialVersionUID = -5878967840823975181L;
	
	/**
	 * The lists are stored and returned by reference, so changes made by a caller show up here.
	 */
	private ArrayList<Cities> bj;
	private ArrayList<Cities> sh;
	public ArrayList<Cities> getBj() {
		return bj;
	}
	public void setBj(ArrayList<Cities> bj) {
		this.bj = bj;
	}
	public ArrayList<Cities> getSh() {
		return sh;
	}
	public void setSh(ArrayList<Cities> sh) {
		this.sh = sh;
	}
	
	
}
