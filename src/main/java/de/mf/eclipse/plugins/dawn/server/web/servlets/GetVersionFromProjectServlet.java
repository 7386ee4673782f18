/*
 * Returns a project's current version number as the plain response body for the projectName
 * parameter; POST is handled like GET.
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
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;

public class GetVersionFromProjectServlet extends HttpServlet
{
	private static Logger logger = Logger
			.getLogger(GetVersionFromProjectServlet.class);
	private Map<String, FigureMapping> vidualIdToFigure = new HashMap<String, FigureMapping>();
	static int i = 0;

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		response.getWriter();
		String projectName = request.getParameter("projectName");
		response.setContentType("text/html");
		Project project = DawnServer.mfINSTANCE.getProject(projectName);
		// the RMI server (another process) counts the version up in the database
		DBManager.refresh(project);
		// The version is read only after DBManager.refresh, so it reflects counts written by the
		// other process rather than what this in-memory Project last held; appending an empty
		// string turns the number into text.
		response.getWriter().write(
				project.getVersion() + "");
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		doGet(request, response);
	}
}
