/*
 * Applies one editing operation from an HTTP request to a project's diagram resource and persists
 * it: projectName selects the project, id names an element inside its resource, and operation
 * picks between moving a node to new x/y coordinates and deleting a view. Whatever the operation,
 * even an unsupported one, the project's version is advanced and the project saved afterwards. The
 * response carries only a content type and no body. POST requests are handled exactly like GET.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;

public class ChangeDiagramServlet extends HttpServlet
{
	private static Logger logger = Logger
			.getLogger(ChangeDiagramServlet.class);
	private Map<String, FigureMapping> vidualIdToFigure = new HashMap<String, FigureMapping>();

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		response.getWriter();
		String projectName = request.getParameter("projectName");
		response.setContentType("text/html");
		Project project = DawnServer.mfINSTANCE.getProject(projectName, true);
		String xmiId = request.getParameter("id");
		String operation = request.getParameter("operation");
		System.out.println(projectName);
		System.out.println(operation);
		System.out.println(xmiId);
		if ("moveNode".equals(operation))
		{
			// Missing or non-numeric x or y throws NumberFormatException here, before the model is
			// touched.
			int x = Integer.parseInt(request.getParameter("x"));
			int y = Integer.parseInt(request.getParameter("y"));
			logger.info(x);
			logger.info(y);
			EObject node = project.getResource().getEObject(xmiId);
			// An id that resolves to no element or to a non-Node is ignored; a Node whose layout
			// constraint is not Bounds throws ClassCastException.
			if (node instanceof Node) {
				Bounds bounds = (Bounds) ((Node) node).getLayoutConstraint();
				bounds.setX(x);
				bounds.setY(y);
			}
		}
		else if ("deleteNode".equals(operation))
		{
			EObject e = project.getResource().getEObject(xmiId);
			System.out.println("DELETING: " + xmiId + " " + e);
			if (e != null)
				project.deleteView(e);
		}
		else
		{
			logger.error("Unsupported operation :" + operation);
			System.out.println("Unsupported operation :" + operation);
		}
		project.updateVersion();
		project.save();
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		doGet(request, response);
	}
}
