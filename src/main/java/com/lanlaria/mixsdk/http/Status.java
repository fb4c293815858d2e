package com.lanlaria.mixsdk.http;

/**
 * Http请求状态
 */
public class Status {

	/**
	 * 请求开始
	 */
	public static final int START = 0;

	/**
	 * 正在处理
	 */
	public static final int PROCESS = 1;

	/**
	 * 请求完毕
	 */
	public static final int FINISH = 2;

	/**
	 * 请求成功
	 */
	public static final int SUCCESS = 3;

	/**
	 * 请求失败
	 */
	public static final int FAILURE = 4;

}
