// Stand-in for the maker's task framework: one task of a plug-in, run on every tick; false stops the tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	public abstract boolean run();
}
