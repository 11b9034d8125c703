// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit;

public enum Effect {
	RECORD_PLAY
}
