/*
 * Envelope that response JSON is parsed into; resultCode holds the typed payload.
 */
package com.common.http.model;

/**
 * 服务器返回的统一格式：{"code":"10000","message":"...","resultCode":...}
 */
public class GsonObjModel<T> {
	public String code;
	public String message;
	public T resultCode;

	public GsonObjModel() {
	}
}
