/*
 * Holds the nickname that LivePresenter sets for a received room text message.
 */
package com.selnotra.jinshijiankang.modules.living.adapter;

/** The sender of a plain room text message. */
public class LiveChatMessage {

    public String nickname;
}
