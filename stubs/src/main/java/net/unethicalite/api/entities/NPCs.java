// Stand-in for the scripting API's NPC queries over the client's NPCs near the player.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		// Takes the first match in list order, not the nearest NPC as the library does.
		return Static.getClient().npcs.stream().filter(npc -> Arrays.asList(names).contains(npc.getName())).findFirst().orElse(null);
	}
}
