/*
 * Serves a debug page that echoes details of the incoming request, and separately turns a GMF
 * diagram into an HTML page whose script draws it with draw2d. doGet writes six request values,
 * each passed through escapeHtml, and doPost gives the same output. getDiagramAsHTML is not called
 * by the request handlers. It reads the diagram from a resource and emits one figure variable per
 * node, then one connection per edge, linking them by names derived from XMI ids.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

import de.mf.eclipse.plugins.dawn.server.web.taglibs.WebViewerJavaScript;
import de.mf.eclipse.plugins.dawn.server.web.util.VarNameConverter;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.impl.BoundsImpl;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.Klasse;

public class TestServlet extends HttpServlet {

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			PrintWriter out = response.getWriter();
			response.setContentType("text/html");

			// Each value goes through escapeHtml, so a null from getPathTranslated or
			// getQueryString prints as "null" and markup in the URL or query is shown as text.
			out.write(escapeHtml(request.getLocalAddr()) + "<br>");
			out.write(escapeHtml(request.getContextPath()) + "<br>");
			out.write(escapeHtml(request.getPathTranslated()) + "<br>");
			out.write(escapeHtml(request.getRemoteAddr()) + "<br>");
			out.write(escapeHtml(request.getRequestURL()) + "<br>");
			out.write(escapeHtml(request.getQueryString()) + "<br>");
		} catch (IOException e) {
			// A write failure is only printed, and the response is left as far as it got.
			e.printStackTrace();
		}
	}

	/** Encodes a value as HTML text; null is shown as "null". */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; for example "<a&b>" becomes "&lt;a&amp;b&gt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST requests get the same echo page as GET.
		doGet(request, response);
	}

	public String getDiagramAsHTML(Resource resource) {
		Diagram diagram = ResourceHelper.getDiagramFromResource(resource);
		// The head loads the draw2d library and the figure scripts that the generated code
		// constructs. The body opens the script that creates the workflow on the paintarea div,
		// and the figure code is appended after it.
		String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" + "<meta http-equiv=\"refresh\" content=\"3; URL=http://localhost:8080/DawnServer/showDiagram?projectName=default2.brinero_diagram\">"
				+ "<head>\n" + "<title>Dawn Web-Viewer</title>\n" + "<link href=\"plugin.css\" rel=\"stylesheet\" type=\"text/css\" />\n"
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
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/Class.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/dawn/gmf/uml/KlasseFigure.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/InheritancePort.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/InheritanceConnectionDecorator.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/draw2d_0.9.14/with_namespace/normal/shape/uml/InheritanceConnection.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/dawn/gmf/DawnInheritancePort.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/dawn/gmf/uml/KlasseErbendeKlasseDecorator.js\">\n" + "</SCRIPT>\n"
				+ "<SCRIPT src=\"javascript/dawn/gmf/uml/KlasseErbendeKlasseFigure.js\">\n" + "</SCRIPT>\n" + "</head>\n"
				+ "<body>\n" + "<div id=\"paintarea\" style=\"position:absolute;left:0px;top:0px;width:3000px;height:3000px\" >\n"
				+ "<!-- The information help text -->\n" + "</div>\n" + "</div>\n" + "<script type=\"text/javascript\">\n"
				+ "var workflow  = new draw2d.Workflow(\"paintarea\");\n";

		for (Object childObject : diagram.getChildren()) {
			System.out.println(childObject);
			if (childObject instanceof Node) {
				Node node = (Node) childObject;
				// Every Node child must have a BoundsImpl layout constraint and a Klasse element,
				// or the casts throw ClassCastException; children that are not Nodes are skipped.
				BoundsImpl bound = (BoundsImpl) node.getLayoutConstraint();
				// The JavaScript variable name comes from the node's XMI id, so the edge loop can
				// refer to the same figure by converting its source or target id the same way.
				String varName = VarNameConverter.convert(ResourceHelper.getXmiId((EObject) childObject));
				// Only the class name is escaped for a JavaScript string; width and height size
				// the figure, and x and y place it in the workflow.
				html += "var " + varName + " = new net.evmemex.gmf.uml.Klasse(\"" + WebViewerJavaScript.escapeJavaScript(((Klasse) node.getElement()).getName()) + "\");\n" + varName + ".setDimension(" + bound.getWidth() + ", "
						+ bound.getHeight() + ");" + "workflow.addFigure(" + varName + "," + (bound.getX() * 1) + "," + (bound.getY() * 1) + ");\n";
			}
		}
		// Edges are emitted after all nodes, so the variables named in setSource and setTarget are
		// already declared when the connection script runs.
		for (Object edgeObject : diagram.getEdges()) {
			System.out.println(edgeObject);
			Edge edge = (Edge) edgeObject;
			String varName = VarNameConverter.convert(ResourceHelper.getXmiId(edge));
			html += "var " + varName + " = new net.evmemex.gmf.uml.KlasseErbendeKlasseFigure();\n";
			// An edge with no source or target is still added to the workflow, just without that
			// end attached.
			if (edge.getSource() != null) {
				String sourceVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getSource()));
				// Both ends of a connection attach to the figure's portTop.
				html += varName + ".setSource(" + sourceVarName + ".portTop);\n";
			}
			if (edge.getTarget() != null) {
				String targetVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getTarget()));
				html += varName + ".setTarget(" + targetVarName + ".portTop);\n";
			}
			html += "workflow.addFigure(" + varName + ");\n";
		}
		// The printed text lacks the closing script, body and html tags, which are appended next.
		System.out.println(html);

		html += "</script>\n" + "</body>\n" + "</html>\n";

		return html;
	}

}
