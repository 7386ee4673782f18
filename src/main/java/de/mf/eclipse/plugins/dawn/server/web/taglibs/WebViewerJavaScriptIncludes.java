/*
 * Writes the script elements a viewer page needs before the diagram script from
 * WebViewerJavaScript can run. doStartTag looks up the project and writes createProjectBasic's
 * output first, then createProjectIncludes for the project's editor. The basic output starts with
 * the shared package.js, followed by every .js file of the basic figures folder. The editor folder
 * then adds its own .js files, so the shared and basic scripts load before the editor's. Every
 * folder listing skips package.js, so only the top-level one is included.
 */
package de.mf.eclipse.plugins.dawn.server.web.taglibs;

import java.io.File;
import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;
import de.mf.eclipse.plugins.dawn.server.projects.Project;

public class WebViewerJavaScriptIncludes extends BodyTagSupport {

	private String projectName;

	private String id;

	private static Logger logger = Logger.getLogger(WebViewerJavaScriptIncludes.class);

	public WebViewerJavaScriptIncludes() {
		super();
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	@Override
	public int doStartTag() throws JspException {
		try {

			// An unknown project writes no script elements and skips the body.
			if (DawnServer.mfINSTANCE.getProject(getProjectName()) == null) {
				return Tag.SKIP_BODY;
			}
			Project project = DawnServer.mfINSTANCE.getProject(getProjectName(), true);
			logger.info("Project Name: " + getProjectName());
			String projectPluginId = project.getEditorID();

			// Basic scripts are written before the editor's, so the editor's figure scripts are
			// loaded after them.
			write(createProjectBasic());
			write(createProjectIncludes(projectPluginId));

		} catch (IOException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			System.out.println(e.getMessage());
		}

		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public void doInitBody() throws JspException {
	}

	@Override
	public int doAfterBody() throws JspException {
		return Tag.SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspTagException {
		return Tag.EVAL_PAGE;
	}

	protected void write(String text) throws IOException {
		pageContext.getOut().write(text + "\n");
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}

	/**
	 * Builds one script element per .js file in the editor's figures folder, using
	 * web-app-relative paths for src.
	 */
	public String createProjectIncludes(String pluginId) {
		StringBuffer ret = new StringBuffer();
		String folderPath = DawnServerConfig.getJavascriptFiguresFolder + "/" + pluginId;

		// getRealPath only finds the folder's file-system location for listing; the src attributes
		// keep the relative folderPath.
		String realFolderPath = pageContext.getServletContext().getRealPath(folderPath);
		logger.info(realFolderPath);
		File folder = new File(realFolderPath);
		logger.info("Folder: " + folder);
		// An editor without its own figure folder adds no script elements.
		if (!folder.isDirectory()) {
			// an editor without figures of its own
			return "";
		}

		// File.listFiles gives no guaranteed order, so the order of these script elements among
		// themselves is not fixed.
		for (File f : folder.listFiles()) {
			if (f.getName().endsWith(".js") && !f.getName().equals("package.js")) {
				ret.append("<SCRIPT src=\"");
				ret.append(folderPath + "/" + f.getName());
				ret.append("\"></SCRIPT>\n");
			}
		}
		return ret.toString();
	}

	public String createProjectBasic() {
		StringBuffer ret = new StringBuffer();
		// The shared package.js comes first, ahead of all folder scripts.
		ret.append("<SCRIPT src=\"" + DawnServerConfig.getJavascriptFiguresFolder + "/package.js\"></SCRIPT>\n");
		String folderPath = DawnServerConfig.getJavascriptFiguresFolder + "/org.evmemex.dawn.basic";

		String realFolderPath = pageContext.getServletContext().getRealPath(folderPath);
		logger.info(realFolderPath);
		File folder = new File(realFolderPath);
		logger.info("Folder: " + folder);

		// Unlike createProjectIncludes, this listing has no directory check before it.
		for (File f : folder.listFiles()) {
			if (f.getName().endsWith(".js") && !f.getName().equals("package.js")) {
				ret.append("<SCRIPT src=\"");
				ret.append(folderPath + "/" + f.getName());
				ret.append("\"></SCRIPT>\n");
			}
		}
		return ret.toString();
	}

}
