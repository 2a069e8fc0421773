// Stand-in for the maker's task framework: the annotation that names a task.
package gg.normetro.client.plugins.fw;

public @interface TaskDesc
{
	String name();
}
