// Stand-in for the game client's overlay manager: injected into the plug-in, nothing is called on it.
package net.runelite.client.ui.overlay;

public class OverlayManager
{
}
