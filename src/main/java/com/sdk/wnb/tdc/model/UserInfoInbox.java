/*
 * Mutable Serializable bean with getters and setters only. page, size, pages and count are neither
 * parsed nor checked against each other. setTable keeps the caller's list itself, so later edits
 * to it show through getTable. Every field is null after the no-argument constructor.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料中的收件箱：分页信息（字符串原样保存）及当前页的记录。
 */
public class UserInfoInbox implements Serializable {
	private static final long serialVersionUID = 1L;

	private String page;
	private String size;
	private String pages;
	private String count;
	private List<UserInfoInboxTable> table;

	public UserInfoInbox() {
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getPages() {
		return pages;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<UserInfoInboxTable> getTable() {
		return table;
	}

	public void setTable(List<UserInfoInboxTable> table) {
		this.table = table;
	}
}
