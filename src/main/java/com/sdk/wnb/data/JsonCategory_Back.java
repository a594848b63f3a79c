/*
 * Subclass with no members of its own.
 */
package com.sdk.wnb.data;

import com.sdk.wnb.data.init.Category_Back_Body;

/**
 * The same category tree as Category_Back_Body, kept under this name for AppInfo.
 */
public class JsonCategory_Back extends Category_Back_Body {
	/**
	 * Fixed, so serialized instances keep matching this class after edits to it.
	 */
	private static final long serialVersionUID = 1L;
}
