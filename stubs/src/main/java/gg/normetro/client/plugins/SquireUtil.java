// Stand-in for the maker's task framework: the marker annotation of its plug-ins.
package gg.normetro.client.plugins;

public @interface SquireUtil
{
}
