/*
 * Carries the response content type and length from the START message to BaseProcessor.onStart.
 * The length is -1 when it is unknown.
 */
package com.lanlaria.mixsdk.http;

/**
 * 响应头信息
 */
public class ContentHeaderField {
	public String contentType;
	public int contentLength;

	public ContentHeaderField(String contentType, int contentLength) {
		this.contentType = contentType;
		this.contentLength = contentLength;
	}
}
