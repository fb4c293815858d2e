/*
 * Receives each request's outcome; onResult may throw, and every listener catches that.
 */
package com.lanlaria.sdk.request;

/**  
 * status
 * -1：错误
 * 0：正确
 */

public interface ResultCallback {  
    void onResult(int status, String value) throws Exception;  
}
