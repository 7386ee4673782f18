/*
 * Renders a project's GMF diagram as an HTML page whose inline script rebuilds it with draw2d
 * figures. doGet looks up the project and reloads its editor's figure mapping into the servlet's
 * shared map. getDiagramAsHTML then emits the script includes, one figure per mapped node with
 * nested child figures from createChildViews, and one connection per mapped edge. The page reloads
 * itself every three seconds. Because doGet is synchronized, one request's mapping cannot be
 * replaced by another request's while it renders.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.web.taglibs.WebViewerJavaScript;
import de.mf.eclipse.plugins.dawn.server.web.util.VarNameConverter;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.BoundsImpl;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

public class ShowDiagramServlet extends HttpServlet {

	private static Logger logger = Logger.getLogger(ShowDiagramServlet.class);
	/**
	 * Maps a GMF view type to its figure mapping. parseConfig replaces it on every request, so it
	 * holds only the latest project's config.
	 */
	private Map<String, FigureMapping> vidualIdToFigure = new HashMap<String, FigureMapping>();

	/**
	 * If getProject returns null, p.getEditorID() throws NullPointerException.
	 */
	@Override
	public synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter out = response.getWriter();
		String projectName = request.getParameter("projectName");
		response.setContentType("text/html");
		Project p = DawnServer.mfINSTANCE.getProject(projectName, true);
		String projectPluginId = p.getEditorID();
		// The resource may be null; getDiagramAsHTML then emits a page with an empty workflow.
		Resource resource = p.getResource();

		// This must run before rendering, because getDiagramAsHTML and createChildViews read the
		// map it fills.
		parseConfig(projectPluginId);

		out.write(getDiagramAsHTML(resource, projectName, projectPluginId));
	}

	private void parseConfig(String projectPluginId) {
		// The path is relative to the web application and becomes a file path through getRealPath,
		// for example figures folder/editorID/meta/config.xml.
		String configFile = DawnServerConfig.getJavascriptFiguresFolder + "/" + projectPluginId + "/meta/config.xml";
		logger.info(configFile);
		FigureMappingParser fmp = new FigureMappingParser();
		File file = new File(getServletContext().getRealPath(configFile));
		// an editor without figures of its own (no config) has nothing drawn
		setVidualIdToFigure(file.exists() ? fmp.parse(file) : new HashMap<String, FigureMapping>());
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

	public String getDiagramAsHTML(Resource resource, String projectName, String projectPluginId) {
		// A null resource skips ResourceHelper and leads to the early return below.
		Diagram diagram = resource == null ? null : ResourceHelper.getDiagramFromResource(resource);
		StringBuffer html = new StringBuffer();
		// projectName is HTML-escaped before it goes into the refresh URL, so a quote or angle
		// bracket cannot end the attribute.
		html.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" + "<meta http-equiv=\"refresh\" content=\"3; URL=showDiagram?projectName="
				+ escapeHtml(projectName) + "\">" + "<head>\n" + "<title>Dawn Web-Viewer</title>\n" + "<link href=\"plugin.css\" rel=\"stylesheet\" type=\"text/css\" />\n"
				+ "<SCRIPT src='javascript/draw2d_0.9.14/with_namespace/normal/wz_jsgraphics.js'>\n" + "</SCRIPT>\n"
				+ "<SCRIPT src='javascript/draw2d_0.9.14/with_namespace/normal/mootools.js'>\n" + "</SCRIPT>\n"
				+ "<SCRIPT src='javascript/draw2d_0.9.14/with_namespace/normal/moocanvas.js'>\n" + "</SCRIPT>\n"
				+ "<SCRIPT src='javascript/draw2d_0.9.14/with_namespace/single/draw2d.js'>\n" + "</SCRIPT>\n"
				+ "<!-- adding some shapes from the new common package for shape figures -->\n"
				+ "<SCRIPT src=\"javascript/dawn/gmf/package.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/dawn/gmf/uml/package.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/package.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/package.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/Actor.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/Class.js\">\n" + "</SCRIPT>\n");

		// The shared package.js and basic figure scripts are included before the editor folder's
		// own scripts.
		html.append(createProjectBasic());
		html.append(createProjectIncludes(projectPluginId));

		// The script block opened here is closed on both return paths below.
		html.append("</head>\n" + "<body>\n" + "<div id=\"paintarea\" style=\"position:absolute;left:0px;top:0px;width:3000px;height:3000px\" >\n" + "<!-- The information help text -->\n"
				+ "</div>\n" + "</div>\n" + "<script type=\"text/javascript\">\n" + "var workflow  = new draw2d.Workflow(\"paintarea\");\n");
		if (diagram == null) {
			// the project's diagram has not been uploaded yet
			return html.append("</script>\n" + "</body>\n" + "</html>\n").toString();
		}

		for (Object childObject : diagram.getChildren()) {
			View view = (View) childObject;
			logger.info("View: " + view.getType());

			// Only a Node whose type has a mapping and which has a semantic element becomes a
			// figure, since the element's name becomes its label.
			logger.info("View: " + view.getElement());
			// a node without a figure in the config, or without an element (a note), is not drawn
			if (childObject instanceof Node && getVidualIdToFigure().get(view.getType()) != null && view.getElement() != null) {
				Node node = (Node) childObject;
				// A layout constraint that is not a BoundsImpl throws ClassCastException at this
				// cast.
				BoundsImpl bound = (BoundsImpl) node.getLayoutConstraint();
				// Edges later refer to nodes through the same xmi-id-to-variable conversion, so
				// node and edge names must match.
				String varName = VarNameConverter.convert(ResourceHelper.getXmiId((EObject) childObject));
				// The element's name attribute value is the constructor argument; if its class has
				// no such attribute, nameAttr is null.
				EAttribute nameAttr = getAttributeFromName(node.getElement(), "name");
				FigureMapping fm = this.getVidualIdToFigure().get(node.getType());
				logger.info("mapping: " + fm);
				html.append("var " + varName + " = new " + fm.getJavaScriptClass() + "(\"" + WebViewerJavaScript.escapeJavaScript(node.getElement().eGet(nameAttr)) + "\");\n");
				int childIndex = 0;
				for (Object childObj : node.getChildren()) {
					if (childObj instanceof View) {
						// Child figures are declared and attached before setDimension and
						// addFigure run on the parent.
						createChildViews(html, (View) childObj, varName, childIndex++);
					}
				}
				html.append(varName + ".setDimension(" + bound.getWidth() + ", " + bound.getHeight() + ");" + "\nworkflow.addFigure(" + varName + "," + (bound.getX() * 1) + ","
						+ (bound.getY() * 1) + ");\n");
			}
		}
		// Edges are emitted after all nodes so that their source and target variables are already
		// declared in the script.
		for (Object edgeObject : diagram.getEdges()) {
			System.out.println(edgeObject);
			Edge edge = (Edge) edgeObject;
			logger.info("Edge: " + edge.getType());
			String varName = VarNameConverter.convert(ResourceHelper.getXmiId(edge));
			FigureMapping fm = this.getVidualIdToFigure().get(edge.getType());
			if (fm == null) {
				// an edge without a figure in the config is not drawn
				continue;
			}
			html.append("var " + varName + " = new " + fm.getJavaScriptClass() + "();\n");
			// Both ends attach to portTop; for example, an edge from node A to node B uses A's and
			// B's portTop.
			if (edge.getSource() != null) {
				String sourceVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getSource()));
				html.append(varName + ".setSource(" + sourceVarName + ".portTop);\n");
			}
			if (edge.getTarget() != null) {
				String targetVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getTarget()));
				html.append(varName + ".setTarget(" + targetVarName + ".portTop);\n");
			}
			html.append("workflow.addFigure(" + varName + ");\n");
		}
		System.out.println(html.toString());

		html.append("</script>\n" + "</body>\n" + "</html>\n");

		return html.toString();
	}

	/** Escapes characters that would break out of an HTML attribute value; null stays null. */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// The ampersand is replaced first so that entities added afterwards are not escaped twice;
		// for example, a"b becomes a&quot;b.
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Recursively emits a figure for a child view and attaches it to the nearest ancestor figure.
	 * A view whose type has no mapping is skipped together with its whole subtree.
	 */
	private void createChildViews(StringBuffer html, View childView, String varName, int index) {
		logger.info("Child :" + childView.getType());
		String childVarName = VarNameConverter.convert(ResourceHelper.getXmiId(childView));
		FigureMapping fm = this.getVidualIdToFigure().get(childView.getType());
		if (fm != null) {
			String childFigureJavaScriptClassName = fm.getJavaScriptClass();
			logger.info("Figurmapping class: " + fm.getJavaScriptClass());
			// A class given as the literal "null" marks a container: no figure is made, but its
			// children are still visited.
			boolean hasFigure = childFigureJavaScriptClassName != null && !childFigureJavaScriptClassName.equals("null");
			if (hasFigure) {
				EObject viewElement = childView.getElement();
				// A view without a semantic element gets a figure with no label.
				if (viewElement == null) {
					html.append("var " + childVarName + " = new " + childFigureJavaScriptClassName + "();\n");
				} else {
					String viewPattern = fm.getViewPattern();
					String label = "";
					// With pattern "{0} {1}" and attributes accessright and name valued + and id,
					// the label becomes "+ id"; every occurrence of each placeholder is replaced.
					if (viewPattern != null && !viewPattern.equals("")) {
						label = viewPattern;
						int attributeIndex = 0;
						for (ViewAttribute att : fm.getViewAttributes()) {
							EAttribute nameAttr = getAttributeFromName(viewElement, att.getName());
							label = label.replace("{" + attributeIndex++ + "}", WebViewerJavaScript.escapeJavaScript(viewElement.eGet(nameAttr)));
						}
					} else {
						// Without a pattern, the values are concatenated with no separator; for
						// example, + and id give "+id".
						for (ViewAttribute att : fm.getViewAttributes()) {
							EAttribute nameAttr = getAttributeFromName(viewElement, att.getName());
							label = label + WebViewerJavaScript.escapeJavaScript(viewElement.eGet(nameAttr));
						}
					}
					html.append("var " + childVarName + " = new " + childFigureJavaScriptClassName + "(\"" + label + "\");\n");
				}
			}
			int childIndex = 0;
			for (Object childObj : childView.getChildren()) {
				if (childObj instanceof View) {
					// the children of a view without a figure go to the nearest figure above it
					createChildViews(html, (View) childObj, hasFigure ? childVarName : varName, childIndex++);
				}
			}
			// addChild comes after the recursion, so the grandchildren are attached before this
			// child joins its parent.
			if (hasFigure) {
				html.append(varName + ".addChild(" + childVarName + ");\n");
			}
		}
	}

	/**
	 * Linear search over all attributes, inherited ones included; returns the first exact name
	 * match, or null when none matches.
	 */
	private EAttribute getAttributeFromName(EObject element, String name) {
		EAttribute nameAttr = null;
		for (EAttribute attr : element.eClass().getEAllAttributes()) {
			if (attr.getName().equals(name)) {
				nameAttr = attr;
				logger.info("FOUND Attribute: " + attr);
				break;
			}
		}

		logger.info("Could not find attribute:  " + name + " in  " + element);
		return nameAttr;
	}

	/**
	 * Adds a script tag for each .js file in the editor's folder except package.js, in the order
	 * listFiles returns them; a missing folder yields an empty string.
	 */
	public String createProjectIncludes(String pluginId) {
		StringBuffer ret = new StringBuffer();
		String folderPath = DawnServerConfig.getJavascriptFiguresFolder + "/" + pluginId;
		String realFolderPath = getServletContext().getRealPath(folderPath);
		logger.info(realFolderPath);
		File folder = new File(realFolderPath);
		logger.info("Folder: " + folder);
		if (!folder.isDirectory()) {
			// an editor without figures of its own
			return "";
		}

		for (File file : folder.listFiles()) {
			if (file.getName().endsWith(".js") && !file.getName().equals("package.js")) {
				ret.append("<SCRIPT src=\"");
				ret.append(folderPath + "/" + file.getName());
				ret.append("\"></SCRIPT>\n");
			}
		}
		return ret.toString();
	}

	/**
	 * package.js from the figures folder is always included. Unlike createProjectIncludes there is
	 * no isDirectory check here, so the basic figures folder must be present.
	 */
	public String createProjectBasic() {
		StringBuffer ret = new StringBuffer();
		ret.append("<SCRIPT src=\"" + DawnServerConfig.getJavascriptFiguresFolder + "/package.js\"></SCRIPT>\n");
		String folderPath = DawnServerConfig.getJavascriptFiguresFolder + "/org.evmemex.dawn.basic";
		String realFolderPath = getServletContext().getRealPath(folderPath);
		logger.info(realFolderPath);
		File folder = new File(realFolderPath);
		logger.info("Folder: " + folder);

		for (File file : folder.listFiles()) {
			if (file.getName().endsWith(".js") && !file.getName().equals("package.js")) {
				ret.append("<SCRIPT src=\"");
				ret.append(folderPath + "/" + file.getName());
				ret.append("\"></SCRIPT>\n");
			}
		}
		return ret.toString();
	}

	public void setVidualIdToFigure(Map<String, FigureMapping> vidualIdToFigure) {
		this.vidualIdToFigure = vidualIdToFigure;
	}

	public Map<String, FigureMapping> getVidualIdToFigure() {
		return vidualIdToFigure;
	}

}
