package com.sdk.wnb.data;

/**
 * Basic-auth holder; used only as a field type by CreateTask.
 */
public class BasicAuth {
}
