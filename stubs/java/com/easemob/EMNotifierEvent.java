/* Stand-in for the Easemob chat SDK 2.x's EMNotifierEvent (not served by any registry): one event for an EMEventListener. */
package com.easemob;

public class EMNotifierEvent {
	public enum Event {
		EventNewMessage, EventOfflineMessage, EventConversationListChanged
	}

	private final Event mEvent;

	public EMNotifierEvent(Event event) {
		mEvent = event;
	}

	public Event getEvent() {
		return mEvent;
	}
}
