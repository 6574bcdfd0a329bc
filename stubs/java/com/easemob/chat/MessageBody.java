/* Stand-in for the Easemob chat SDK 2.x's MessageBody (not served by any registry): the content of a message. */
package com.easemob.chat;

public abstract class MessageBody {
}
