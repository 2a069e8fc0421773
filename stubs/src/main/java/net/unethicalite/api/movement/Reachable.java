// Stand-in for the scripting API's reach checks: every NPC of the world is near the player.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;

public class Reachable
{
	public static boolean isInteractable(NPC npc)
	{
		// Always true here; the library checks that the NPC can be reached.
		return true;
	}
}
