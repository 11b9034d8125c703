// Stand-in of CraftBukkit (stubs/): the stand-in server's console, the host's part and nothing more.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.Packet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in that plugin.yml names and enables it, then carries out one line of standard
 * input at a time until it ends, and disables the plug-in. The lines:
 * NAME /command args, NAME tp X Y Z, tick N and show NAME.
 */
public class Main {
	public final CraftServer server = new CraftServer();
	public final JavaPlugin plugin;
	private final List<String> commands = new ArrayList<String>();

	/**
	 * Unlike CraftBukkit's Main, this starts no server from command-line options; the plug-in's
	 * onEnable runs at once.
	 */
	public Main() throws Exception {
		String main = null;
		boolean inCommands = false;
		BufferedReader yml = new BufferedReader(new InputStreamReader(Main.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		for (String line = yml.readLine(); line != null; line = yml.readLine()) {
			if (!line.startsWith(" ")) {
				inCommands = line.startsWith("commands:");
				if (line.startsWith("main:")) {
					main = line.substring(5).trim();
				}
			} else if (inCommands && line.matches("  \\w+:\\s*")) {
				// Only keys indented by exactly two spaces, with nothing after the colon, count as
				// commands; Bukkit reads plugin.yml as full YAML.
				commands.add(line.trim().replace(":", ""));
			}
		}
		yml.close();
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Main console = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String out = line.trim().isEmpty() ? null : console.execute(line);
			if (out != null) {
				System.out.println(out);
			}
		}
		console.plugin.onDisable();
	}

	/** Carries out one line; gives what it prints, or null. */
	public String execute(String line) {
		String[] w = line.trim().split("\\s+");
		if (w.length == 2 && w[0].equals("tick")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.tick();
			}
		} else if (w.length == 2 && w[0].equals("show")) {
			CraftPlayer pl = (CraftPlayer) server.getPlayer(w[1]);
			return pl == null ? "No player " + w[1] : show(pl);
		} else if (w.length >= 2 && w[1].startsWith("/") && commands.contains(w[1].substring(1))) {
			String name = w[1].substring(1);
			plugin.onCommand(player(w[0]), new Command(name), name, Arrays.copyOfRange(w, 2, w.length));
		} else if (w.length == 5 && w[1].equals("tp")) {
			CraftPlayer pl = player(w[0]);
			Location to = pl.getLocation();
			to.setX(Double.parseDouble(w[2]));
			to.setY(Double.parseDouble(w[3]));
			to.setZ(Double.parseDouble(w[4]));
			pl.teleport(to);
		} else {
			return "Unknown command";
		}
		return null;
	}

	/** The player of that name, who joins at 0.5 64 0.5 on first use. */
	public CraftPlayer player(String name) {
		CraftPlayer pl = (CraftPlayer) server.getPlayer(name);
		return pl != null ? pl : server.join(name, new Location(server.world, 0.5, 64, 0.5));
	}

	private String show(CraftPlayer pl) {
		Map<Material, Integer> fake = new TreeMap<Material, Integer>();
		for (Material m : pl.fakeBlocks().values()) {
			fake.put(m, fake.containsKey(m) ? fake.get(m) + 1 : 1);
		}
		Map<String, Integer> packets = new TreeMap<String, Integer>();
		for (Packet p : pl.getHandle().netServerHandler.packets) {
			String type = p.getClass().getSimpleName();
			packets.put(type, packets.containsKey(type) ? packets.get(type) + 1 : 1);
		}
		return pl.getName() + " at " + pl.getLocation() + ", time " + pl.getPlayerTime() + (pl.isPlayerTimeRelative() ? "" : " (fixed)")
				+ ", effects " + pl.potionEffects.values() + ", velocity " + pl.getVelocity() + ", fake blocks " + fake
				+ ", packets " + packets + ", played " + pl.effects + ", messages " + pl.messages;
	}
}
