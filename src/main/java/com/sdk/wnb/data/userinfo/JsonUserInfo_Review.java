/*
 * Getter-only mirror with the same shape as the inbox one: string paging values and a table list,
 * each null when the JSON lacks it.
 */
package com.sdk.wnb.data.userinfo;

import java.util.List;

/**
 * Gson mirror of the paged "review" section of show.json.
 */
public class JsonUserInfo_Review {
	private String page;
	private String size;
	private String pages;
	private String count;
	private List<JsonUserInfo_Review_Table> table;

	public String getPage() {
		return page;
	}

	public String getSize() {
		return size;
	}

	public String getPages() {
		return pages;
	}

	public String getCount() {
		return count;
	}

	public List<JsonUserInfo_Review_Table> getTable() {
		return table;
	}
}
