// Stand-in for the game client's item id constants: the one the plug-in names.
package net.runelite.api;

public final class ItemID
{
	public static final int COINS_995 = 995;
}
