/*
 * Stand-in for the Tencent Cloud IM service (not served): an in-process cloud that carries group
 * messages between the members joined to a group on this machine. A message sent to a group
 * reaches every other member joined to it, on the main thread, with a sequence number.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IMCloud {

    /** A group message: text, or custom data when text is null. */
    public static final class Message {
        public final long seq;
        public final String groupID;
        public final String senderID;
        public final String senderNick;
        public final String text;
        public final byte[] customData;

        Message(long seq, String groupID, String senderID, String senderNick, String text, byte[] customData) {
            this.seq = seq;
            this.groupID = groupID;
            this.senderID = senderID;
            this.senderNick = senderNick;
            this.text = text;
            this.customData = customData;
        }
    }

    public interface Member {
        void onRecvGroupMessage(Message message);
    }

    private static final Map<String, List<Member>> groups = new HashMap<>();
    private static long nextSeq = 1;

    private IMCloud() {
    }

    public static synchronized void joinGroup(String groupID, Member member) {
        List<Member> members = groups.computeIfAbsent(groupID, id -> new ArrayList<>());
        if (!members.contains(member)) {
            members.add(member);
        }
    }

    public static synchronized void quitGroup(String groupID, Member member) {
        List<Member> members = groups.get(groupID);
        if (members != null) {
            members.remove(member);
        }
    }

    /** Sends text or custom data to the group's other members; returns the message's sequence number. */
    public static synchronized long sendGroupMessage(Member from, String groupID, String senderID, String senderNick,
                                                     String text, byte[] customData) {
        Message message = new Message(nextSeq++, groupID, senderID, senderNick, text, customData);
        List<Member> members = groups.get(groupID);
        for (Member member : members == null ? new ArrayList<Member>() : new ArrayList<>(members)) {
            if (member != from) {
                new Handler(Looper.getMainLooper()).post(() -> member.onRecvGroupMessage(message));
            }
        }
        return message.seq;
    }
}
