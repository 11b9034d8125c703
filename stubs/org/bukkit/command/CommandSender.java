// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.command;

public interface CommandSender {
	public String getName();

	public void sendMessage(String message);
}
