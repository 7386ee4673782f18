/*
 * Checks lock rules on an in-memory project, without server or database. A request that overlaps
 * another user's lock gets -7 and locks none of its ids, and the holder asking again for an id it
 * already holds is also refused.
 */
package de.mf.eclipse.plugins.dawn.server.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

/**
 * Lock conflicts: a lock request either gets all its objects or none.
 */
public class ProjectImplTest {

	@Test
	public void testLockConflicts() {
		Project project = new ProjectFactoryImpl().createProject("locks");
		assertEquals(-8, project.lockObjects(1, new HashSet<String>(Arrays.asList("a", "b"))));
		assertEquals(-7, project.lockObjects(2, new HashSet<String>(Arrays.asList("c", "b"))));
		assertEquals(-7, project.lockObjects(1, Collections.singleton("a")));
		assertEquals(2, project.getLockedObjects().size());
		assertTrue(!project.getLockedObjects().containsKey("c"));
		// Releases a even though x in the same request was never locked.
		assertEquals(-9, project.unlockObjects(1, new HashSet<String>(Arrays.asList("a", "x"))));
		assertEquals(Collections.singletonMap("b", 1), project.getLockedObjects());
	}
}
