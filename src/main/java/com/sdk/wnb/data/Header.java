package com.sdk.wnb.data;

/**
 * Request header holder; used only as a field type by CreateTask.
 */
public class Header {
}
