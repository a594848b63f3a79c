/*
 * Static front for Base64Harder: the plain encode and both decodes pass the fixed OPTIONS flag,
 * while the prefixed encode streams through a Base64Harder.OutputStream built with 9. The two
 * decodes turn the string into bytes differently: decode(String, int) uses the platform default
 * charset, decode(String) uses UTF-8.
 */
package com.sdk.wnb.tdc.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class Base64 {
	private static final int OPTIONS = 8;

	/**
	 * 对字节数组进行编码。
	 * 
	 * @param data
	 *            要被编码的字节数组
	 * @return 字节数组的BASE64编码
	 */
	public static String encode(byte[] data) {
		return Base64Harder.encodeBytes(data, OPTIONS);
	}

	/**
	 * 对字节数组进行编码
	 * 
	 * @param data
	 *            被编码的字节数组
	 * @param prefix
	 *            给BASE64字符串添加的前缀
	 * @return 字节数组BASE64编码
	 */
	public static String encode(byte[] data, String prefix) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		OutputStream b64os = new Base64Harder.OutputStream(baos, 9);
		try {
			// The prefix is written straight into baos rather than through the encoder, so it
			// appears as raw UTF-8 text ahead of the encoded data.
			baos.write(getBytes(prefix));
			b64os.write(data);
			b64os.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return baos.toString();
	}

	/**
	 * 从指定偏移开始解码Base64字符串，返回解码后的字节数组
	 * 
	 * @param s
	 *            要解码的字符串
	 * @param offset
	 *            开始解码的偏移
	 * @return 解码后的字节数组，s为null时返回null
	 */
	public static byte[] decode(String s, int offset) {

		if (s != null) {

			byte[] bytes = s.getBytes();
			// The length runs from offset to the end, so offset 4 on a 20-byte string decodes 16
			// bytes.
			return Base64Harder.decode(bytes, offset, bytes.length - offset, OPTIONS);
		} else {
			return null;
		}
	}

	/**
	 * 解码Base64字符串（按UTF-8取字节），返回解码后的字节数组
	 * 
	 * @param base64String
	 * @return
	 */
	public static byte[] decode(String base64String) {
		byte[] data = getBytes(base64String);
		return Base64Harder.decode(data, 0, data.length, OPTIONS);
	}

	private static byte[] getBytes(String string) {

		byte[] bs;
		try {
			bs = string.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Only reached if UTF-8 is unsupported, in which case the platform default charset is
			// used.
			bs = string.getBytes();
		}
		return bs;
	}
}
