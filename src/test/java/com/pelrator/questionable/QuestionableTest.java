/*
 * Drives the plug-in as a server would: through console commands for a player, and by calling
 * onCommand with a sender that is not a player. The first test checks after 600 ticks that A is in
 * drugged. After /endhalucination and 2000 more ticks, it checks that A is gone, no fake block is
 * left and player time is relative again.
 */
package com.pelrator.questionable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.Test;

public class QuestionableTest extends ServerTest {

	@Test
	public void commandsStartAndEndAHalucination() {
		assertEquals(null, console.execute("A /newhalucination"));
		tick(600);
		CraftPlayer a = player("A");
		assertTrue(Main.instance.drugged.containsKey("A"));
		// Whichever of the five it is, the client has been shown something.
		assertTrue(!a.fakeBlocks().isEmpty() || !a.potionEffects.isEmpty() || !a.effects.isEmpty()
				|| !a.getHandle().netServerHandler.packets.isEmpty());

		console.execute("A /endhalucination");
		tick(2000);
		assertFalse(Main.instance.drugged.containsKey("A"));
		assertEquals(0, a.fakeBlocks().size());
		assertTrue(a.isPlayerTimeRelative());
	}

	@Test
	public void onlyPlayersCanBeDrugged() {
		final List<String> told = new ArrayList<String>();
		CommandSender consoleSender = new CommandSender() {
			public String getName() { return "CONSOLE"; }
			public void sendMessage(String message) { told.add(message); }
		};
		// A console sender gets true and exactly one message, and nobody is drugged.
		assertTrue(Main.instance.onCommand(consoleSender, new Command("newhalucination"), "newhalucination", new String[0]));
		assertEquals(1, told.size());
		assertTrue(Main.instance.drugged.isEmpty());
	}
}
