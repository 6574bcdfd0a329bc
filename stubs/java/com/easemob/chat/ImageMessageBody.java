/* Stand-in for the Easemob chat SDK 2.x's ImageMessageBody (not served by any registry); this stand-in sends text only. */
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
	private String mFileName;

	public String getFileName() {
		// Always null in this stub, since nothing sets the field; the SDK gives the image's file
		// name.
		return mFileName;
	}
}
