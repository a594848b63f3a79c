/*
 * Empty class with no fields or methods, so nothing in it runs.
 */
package com.sdk.wnb.tdc.service;

public class MessageService {
}
