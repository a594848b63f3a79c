/*
 * Declares an empty class with no fields or methods.
 */
package com.sdk.wnb.tdc.service;

public class BageService {
}
