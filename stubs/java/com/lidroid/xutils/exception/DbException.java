/* Stand-in for xUtils 2.x: the failure DbUtils' calls throw. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
