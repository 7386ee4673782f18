/*
 * Parses a figure mapping XML file with the JDK DOM parser into a map from GMF view type to
 * FigureMapping. For each figure element it records the JavaScript class, the label pattern and
 * the ordered attribute names.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a figure mapping file (javascript/figures/&lt;editorID&gt;/meta/config.xml):
 * 
 * <pre>
 * &lt;figures&gt;
 *   &lt;figure viewType="2001" javaScriptClass="dawn.basic.Label" viewPattern="{0} {1}"&gt;
 *     &lt;attribute name="accessright"/&gt;
 *     &lt;attribute name="name"/&gt;
 *   &lt;/figure&gt;
 * &lt;/figures&gt;
 * </pre>
 */
public class FigureMappingParser {

	/**
	 * @return the mappings keyed by GMF view type
	 */
	public HashMap<String, FigureMapping> parse(File file) {
		HashMap<String, FigureMapping> ret = new HashMap<String, FigureMapping>();
		Document document;
		try {
			// Any parse or I/O failure, including a missing file, becomes
			// IllegalArgumentException; ShowDiagramServlet checks that the file exists before
			// calling.
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read the figure mapping " + file, e);
		}
		// getElementsByTagName searches the whole tree, so figure elements are found at any depth,
		// in document order.
		NodeList figures = document.getElementsByTagName("figure");
		for (int i = 0; i < figures.getLength(); i++) {
			Element figure = (Element) figures.item(i);
			FigureMapping mapping = new FigureMapping();
			// Under DOM rules a missing attribute reads back as an empty string, and the servlet
			// treats an empty pattern as no pattern.
			mapping.javaScriptClass = figure.getAttribute("javaScriptClass");
			mapping.setViewPattern(figure.getAttribute("viewPattern"));
			// Attribute names are kept in document order, which fixes their {0}, {1} placeholder
			// indices.
			NodeList attributes = figure.getElementsByTagName("attribute");
			for (int j = 0; j < attributes.getLength(); j++) {
				ViewAttribute attribute = new ViewAttribute();
				attribute.setName(((Element) attributes.item(j)).getAttribute("name"));
				mapping.getViewAttributes().add(attribute);
			}
			// A repeated viewType overwrites the earlier entry, so the last figure in the file
			// wins.
			ret.put(figure.getAttribute("viewType"), mapping);
		}
		return ret;
	}
}
