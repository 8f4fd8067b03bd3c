package com.dralafen;

/**
 * A Channel attached to a single message (Message.setPacketListener); the session hands it the
 * outcome of that message's request.
 */
public interface PacketListener extends Channel {
}
