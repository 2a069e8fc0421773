// Stand-in for the game client's marker of a plug-in's config interface.
package net.runelite.client.config;

public interface Config
{
}
