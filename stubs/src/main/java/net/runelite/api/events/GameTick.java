// Stand-in for the game client's tick event, the one the task loop runs on.
package net.runelite.api.events;

public class GameTick
{
}
