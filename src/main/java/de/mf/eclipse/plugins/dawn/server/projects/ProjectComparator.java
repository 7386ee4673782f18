/*
 * Compares project names with String.compareTo, so the order is case-sensitive and a null name
 * throws.
 */
package de.mf.eclipse.plugins.dawn.server.projects;

import java.util.Comparator;

/**
 * Orders projects by name.
 */
public class ProjectComparator implements Comparator<Project> {

	@Override
	public int compare(Project first, Project second) {
		return first.getName().compareTo(second.getName());
	}
}
