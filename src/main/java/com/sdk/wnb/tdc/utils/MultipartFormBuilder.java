/*
 * Builds a multipart/form-data body in memory around one fixed boundary. The constructor writes
 * the opening delimiter, each added field or file writes its headers and content followed by
 * another delimiter, and getBytes closes the last delimiter with "--". The header from
 * getMultipartContentTypeHeader must go with the body so the receiver splits it on the same
 * boundary.
 */
package com.sdk.wnb.tdc.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MultipartFormBuilder {
	private static final String BOUNDARY = "---------------------------7db1c4241980c8a";
	private ByteArrayOutputStream result;
	
	
	public MultipartFormBuilder(){
		result = new ByteArrayOutputStream();
		try {
			result.write( (new StringBuilder().append("--").append(BOUNDARY).toString()).getBytes("UTF-8"));
		} catch (IOException e) {
		}
	}
	
	public static String getMultipartContentTypeHeader(){
		return new StringBuilder().append("multipart/form-data; boundary=").append(BOUNDARY).toString();
	}
	
	public void addAttachment(String fieldname, String filename, byte[] fileData, String contentType, String encoding){
		try {
			StringBuffer header = new StringBuffer();
			header.append("\r\n");
			header.append( "Content-Disposition: form-data; name=\""+ fieldname  + "\"; filename=\""+ filename +"\"\r\n");
			header.append( "Content-Type: "+	 contentType +"\r\n");
			// The transfer-encoding header is written only when encoding is non-empty.
			if( StringUtils.isNotEmpty(encoding) ) header.append("Content-Transfer-Encoding: "+ encoding+ "\r\n");
			
			// The blank line ends the part headers; the file bytes follow unchanged.
			header.append( "\r\n" );
			result.write( header.toString().getBytes("UTF-8"));
			result.write( fileData);
			result.write( ("\r\n"+new StringBuilder().append("--").append(BOUNDARY).toString()).getBytes("UTF-8"));
		} catch (IOException e) {
		}
	}
	
	public void addFormValue(String fieldname, String value){
		try {
			StringBuffer data = new StringBuffer();
			data.append("\r\n");
			data.append( "Content-Disposition: form-data; name=\""+ fieldname  + "\"\r\n\r\n");
			data.append( value+"\r\n");
			data.append( "--").append(BOUNDARY);
			result.write(data.toString().getBytes("UTF-8"));
		} catch (IOException e) {
		}
	}
	
	public byte[] getBytes(){
		try {
			// Call this once, after all parts are added; each call appends another "--" to the
			// same buffer.
			result.write("--".getBytes("UTF-8"));
		} catch (IOException e) {
		}
		
		return result.toByteArray();
	}
}
