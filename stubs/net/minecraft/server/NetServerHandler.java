// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

/** A player's connection: what is sent is kept, in order, as its client received it. */
public class NetServerHandler {
	public final List<Packet> packets = new ArrayList<Packet>();

	public void sendPacket(Packet packet) {
		packets.add(packet);
	}
}
