// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public class Packet62NamedSoundEffect extends Packet {
	public final String sound;
	public final double x, y, z;
	public final float volume, pitch;

	public Packet62NamedSoundEffect(String sound, double x, double y, double z, float volume, float pitch) {
		this.sound = sound;
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
	}
}
