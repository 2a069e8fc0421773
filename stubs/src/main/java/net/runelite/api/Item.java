// Stand-in for the game client's item stack: an item id and a quantity, named by the client's item definition.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final int quantity;

	public Item(int id, int quantity)
	{
		this.id = id;
		this.quantity = quantity;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public String getName()
	{
		return Static.getClient().getItemDefinition(id).getName();
	}

	public boolean isTradable()
	{
		return Static.getClient().getItemDefinition(id).isTradeable();
	}

	@Override
	public String toString()
	{
		return id + "x" + quantity;
	}
}
