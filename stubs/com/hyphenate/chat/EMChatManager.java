// Stand-in for the Hyphenate chat SDK: a small working in-process replacement written from this app's calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Conversations of every user, by user and then by the other side's name. */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations =
            new HashMap<String, Map<String, EMConversation>>();

    /** Conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The current user's conversations, by the other side's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(of(EMClient.getInstance().currentUser()));
    }

    /** The current user's conversation with username; null if there is none and none is to be made. */
    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        return find(EMClient.getInstance().currentUser(), username, createIfNotExists);
    }

    /** Adds the message to the sender's conversation with the receiver and to the receiver's with the sender. */
    public synchronized void sendMessage(EMMessage message) {
        find(message.getFrom(), message.getTo(), true).add(message);
        if (!message.getTo().equals(message.getFrom())) {
            find(message.getTo(), message.getFrom(), true).add(message);
        }
    }

    private Map<String, EMConversation> of(String owner) {
        Map<String, EMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, map);
        }
        return map;
    }

    private EMConversation find(String owner, String other, boolean create) {
        EMConversation conversation = of(owner).get(other);
        if (conversation == null && create) {
            conversation = new EMConversation(other);
            of(owner).put(other, conversation);
        }
        return conversation;
    }
}
