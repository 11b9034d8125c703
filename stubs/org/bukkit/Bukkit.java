// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Each stand-in server that starts replaces the last one. */
	public static void setServer(Server server) {
		// Bukkit throws once a server is set; this stub replaces it.
		Bukkit.server = server;
	}
}
