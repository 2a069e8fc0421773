// Stand-in for the game client's annotation that describes a plug-in.
package net.runelite.client.plugins;

/**
 * This stub lacks RuneLite's runtime retention, so reflection cannot read it.
 */
public @interface PluginDescriptor
{
	String name();

	boolean enabledByDefault();
}
