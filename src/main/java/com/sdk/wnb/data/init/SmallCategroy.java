/*
 * Read-only record; getSubCats returns the stored array itself, so changes to it change this
 * object, and it is null when absent.
 */
package com.sdk.wnb.data.init;

import java.io.Serializable;

/**
 * 任务大类及其小类，Gson 按字段名 title、etitle、subCats 填充。
 */
public class SmallCategroy implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String etitle;
	private SubCat[] subCats;

	public String getTitle() {
		return title;
	}

	public SubCat[] getSubCats() {
		return subCats;
	}
}
