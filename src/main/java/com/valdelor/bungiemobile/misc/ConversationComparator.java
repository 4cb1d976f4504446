package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;

import java.util.Comparator;

/**
 * Orders conversations so the newest last message comes first. It accepts either
 * BnetMessageConversationDetail or Conversation objects.
 */
public class ConversationComparator implements Comparator
{
	@Override
	public int compare(Object object1, Object object2) {
		// Only a pair where both are BnetMessageConversationDetail takes this path. Any other pair
		// is cast to Conversation.
		if (object1 instanceof BnetMessageConversationDetail && object2 instanceof BnetMessageConversationDetail) {
			return compare((BnetMessageConversationDetail)object1, (BnetMessageConversationDetail)object2);
		}
		return compare((Conversation)object1, (Conversation)object2);
	}

	/**
	 * The older conversation list's entries (MessagesFragmentState), in the same order: the newest
	 * last message first.
	 */
	public int compare(BnetMessageConversationDetail object1, BnetMessageConversationDetail object2) {
		if ((object1.detail.lastMessageSent != null) && (object2.detail.lastMessageSent != null)) {
			// The arguments are reversed for descending order, so a later send time sorts before
			// an earlier one.
			return object2.detail.lastMessageSent.compareTo(object1.detail.lastMessageSent);
		}

		// If either timestamp is null, the pair counts as equal.
		return 0;
	}

	public int compare(Conversation object1, Conversation object2) {
		// The same instance short-circuits before any detail field is read.
		if (object1 == object2) {
			return 0;
		}

		if ((object1.detail.getLastMessageSent() != null) && (object2.detail.getLastMessageSent() != null)) {
			return object2.detail.getLastMessageSent().compareTo(object1.detail.getLastMessageSent());
		}

		return 0;
	}
}
