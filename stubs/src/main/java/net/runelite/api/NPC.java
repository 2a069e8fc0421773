// Stand-in for an NPC of the game world: a name; interacting with a banker opens the bank.
package net.runelite.api;

import net.unethicalite.client.Static;

public class NPC
{
	private final String name;

	public NPC(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		// The action is ignored here; the library sends it to the game as a menu action.
		if (name.equals("Banker"))
		{
			Static.getClient().bankOpen = true;
		}
	}
}
