package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.experiences.messages.model.Conversation;

import java.util.Comparator;

public class ConversationComparator implements Comparator
{
	@Override
	public int compare(Object object1, Object object2) {
		return compare((Conversation)object1, (Conversation)object2);
	}

	public int compare(Conversation object1, Conversation object2) {
		if (object1 == object2) {
			return 0;
		}

		if ((object1.detail.getLastMessageSent() != null) && (object2.detail.getLastMessageSent() != null)) {
			return object2.detail.getLastMessageSent().compareTo(object1.detail.getLastMessageSent());
		}

		return 0;
	}
}
