// Stand-in for the Hyphenate chat SDK: a small working in-process replacement written from this app's calls.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages between one user and the other side named by conversationId, oldest first. */
public class EMConversation {
    public enum EMConversationType {
        Chat
    }

    private final String id;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
