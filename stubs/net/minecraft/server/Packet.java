// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** Each packet keeps the values it was built with. */
public abstract class Packet {
}
