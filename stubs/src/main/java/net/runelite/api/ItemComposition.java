// Stand-in for the game client's item definition: a name and whether the item can be traded.
package net.runelite.api;

public class ItemComposition
{
	private final String name;
	private final boolean tradeable;

	public ItemComposition(String name, boolean tradeable)
	{
		this.name = name;
		this.tradeable = tradeable;
	}

	public String getName()
	{
		return name;
	}

	public boolean isTradeable()
	{
		return tradeable;
	}
}
