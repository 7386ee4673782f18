/*
 * Writes a small figure configuration to a temporary XML file, parses it with FigureMappingParser
 * and checks the map it returns, keyed by view type; a second test gives a path that does not
 * exist and expects IllegalArgumentException.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

/**
 * The figure mappings: keyed by view type, the label's attributes in their order, a figure
 * class "null" kept as it is, an unreadable file refused.
 */
public class FigureMappingParserTest {

	@Test
	public void testParse() throws Exception {
		File file = File.createTempFile("config", ".xml");
		// The first figure has a pattern and two attribute children, and the second has only a
		// view type and a class, so the second one shows what absent attributes become.
		Files.write(file.toPath(), ("<figures><figure viewType=\"2001\" javaScriptClass=\"dawn.basic.Label\" viewPattern=\"{0} {1}\">"
				+ "<attribute name=\"accessright\"/><attribute name=\"name\"/></figure>"
				+ "<figure viewType=\"4002\" javaScriptClass=\"null\"/></figures>").getBytes("UTF-8"));
		HashMap<String, FigureMapping> mappings = new FigureMappingParser().parse(file);

		// Two figure elements give two entries, and the attributes of 2001 keep their order in the
		// document: index 0 is accessright and index 1 is name.
		assertEquals(2, mappings.size());
		FigureMapping label = mappings.get("2001");
		assertEquals("dawn.basic.Label", label.getJavaScriptClass());
		assertEquals("{0} {1}", label.getViewPattern());
		assertEquals("accessright", label.getViewAttributes().get(0).getName());
		assertEquals("name", label.getViewAttributes().get(1).getName());
		// The class written as the literal "null" stays a four-letter string rather than becoming
		// a null reference.
		assertEquals("null", mappings.get("4002").getJavaScriptClass());
		// A figure without viewPattern gets an empty string, not null.
		assertEquals("", mappings.get("4002").getViewPattern());
		// A view type that is not in the file has no entry, so get returns null.
		assertNull(mappings.get("1002"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void testAMissingFileIsRefused() {
		// The relative path is resolved against the working directory, where it is expected not to
		// exist.
		new FigureMappingParser().parse(new File("missing/config.xml"));
	}
}
