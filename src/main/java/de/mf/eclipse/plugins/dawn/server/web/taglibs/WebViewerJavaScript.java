/*
 * Writes, for a JSP page, JavaScript that redraws a project's stored diagram as draw2d figures on
 * a workflow bound to the "paintarea" element. doStartTag looks up the project, has parseConfig
 * load the map from view type to JavaScript figure class out of the editor's config.xml, then
 * writes the script built by getDiagramAsHTML. That method emits the top-level nodes first, with
 * nested views handled recursively by createChildViews, and then the edges. Every figure variable
 * is named after its converted XMI id, so an edge can refer to the nodes declared before it. The
 * project field and the mapping are both set in doStartTag before the script is built, and
 * getDiagramAsHTML reads both.
 */
package de.mf.eclipse.plugins.dawn.server.web.taglibs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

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
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.web.servlets.FigureMapping;
import de.mf.eclipse.plugins.dawn.server.web.servlets.FigureMappingParser;
import de.mf.eclipse.plugins.dawn.server.web.servlets.ViewAttribute;
import de.mf.eclipse.plugins.dawn.server.web.util.VarNameConverter;

public class WebViewerJavaScript extends BodyTagSupport {

	private String projectName;

	private String id;

	private static Logger logger = Logger.getLogger(WebViewerJavaScript.class);

	/**
	 * Keyed by the GMF view type string; parseConfig replaces the whole map on each doStartTag.
	 */
	private Map<String, FigureMapping> vidualIdToFigure = new HashMap<String, FigureMapping>();

	/**
	 * Set in doStartTag; getDiagramAsHTML reads its version, so it must be set before that call.
	 */
	private Project project;

	public WebViewerJavaScript() {
		super();
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	@Override
	public int doStartTag() throws JspException {
		try {

			// An unknown project writes nothing and skips the tag body.
			if (DawnServer.mfINSTANCE.getProject(getProjectName()) == null) {
				return Tag.SKIP_BODY;
			}
			project = DawnServer.mfINSTANCE.getProject(getProjectName(), true);

			String projectPluginId = project.getEditorID();

			Resource resource = project.getResource();

			// Must run before the diagram is built, because the mapping decides which views get a
			// figure at all.
			parseConfig(projectPluginId);

			write(getDiagramAsHTML(resource, projectName, projectPluginId));

		} catch (IOException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			System.out.println(e.getMessage());
		}

		// Also reached after a caught IOException or IndexOutOfBoundsException, so the body is
		// still included.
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
		// The trailing newline keeps the output of consecutive writes on separate lines.
		pageContext.getOut().write(text + "\n");
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}

	private void parseConfig(String projectPluginId) {
		// A web-app-relative path, such as F/E/meta/config.xml for figures folder F and editor id
		// E, which getRealPath below maps onto the file system.
		String configFile = DawnServerConfig.getJavascriptFiguresFolder + "/" + projectPluginId + "/meta/config.xml";
		logger.info(configFile);
		FigureMappingParser figureMappingParser = new FigureMappingParser();
		File file = new File(pageContext.getServletContext().getRealPath(configFile));
		// an editor without figures of its own (no config) has nothing drawn
		this.setVidualIdToFigure(file.exists() ? figureMappingParser.parse(file) : new HashMap<String, FigureMapping>());
	}

	public String getDiagramAsHTML(Resource resource, String projectName, String projectPluginId) {
		// With no resource the diagram is null and only the two preamble lines are returned.
		Diagram diagram = resource == null ? null : ResourceHelper.getDiagramFromResource(resource);
		StringBuffer stringBuffer = new StringBuffer();

		// The version is concatenated without quotes, so it lands in the script as a literal
		// expression.
		stringBuffer.append("var projectVersion  = " + project.getVersion() + ";\n");
		
		stringBuffer.append("var workflow  = new draw2d.Workflow(\"paintarea\");\n");
		if (diagram == null) {
			// the project's diagram has not been uploaded yet
			return stringBuffer.toString();
		}
		
		
		// Only the diagram's direct children are walked here; their nested views go through
		// createChildViews.
		for (Object obj : diagram.getChildren()) {
			View view = (View) obj;
			logger.info("View: " + view.getType());
			logger.info("View: " + view.getElement());
			// a node without a figure in the config, or without an element (a note), is not drawn
			if (obj instanceof Node && getVidualIdToFigure().get(view.getType()) != null && view.getElement() != null) {
				Node node = (Node) obj;
				BoundsImpl bounds = (BoundsImpl) node.getLayoutConstraint();
				// The same conversion is applied to edge sources and targets below, which is how
				// an edge finds its node's variable.
				String varName = VarNameConverter.convert(ResourceHelper.getXmiId((EObject) obj));
				EAttribute attribute = getAttributeFromName(node.getElement(), "name");

				FigureMapping mapping = getVidualIdToFigure().get(node.getType());
				logger.info("mapping: " + mapping);
				Object name = node.getElement().eGet(attribute);

				// The label goes through escapeJavaScript, so quotes or line breaks in the model
				// name cannot end the string literal.
				stringBuffer.append("var " + varName + " = new " + mapping.getJavaScriptClass() + "(\"" + escapeJavaScript(name) + "\");\n");
				stringBuffer.append(varName + ".setId(\"" + ResourceHelper.getXmiId((EObject) obj) + "\");\n");
				int countChild = 0;
				for (Object child : node.getChildren()) {
					if (child instanceof View) {
						createChildViews(stringBuffer, (View) child, varName, countChild++);
					}
				}
				// Emitted after the children loop, so each child is attached before the node is
				// sized and added at its stored x and y.
				stringBuffer.append(varName + ".setDimension(" + bounds.getWidth() + ", " + bounds.getHeight() + ");\n" + "workflow.addFigure(" + varName + "," + bounds.getX() * 1 + "," + bounds.getY() * 1 + ");\n");
			}
		}

		
		// Edges run after every node, so the source and target variables they name are already
		// declared earlier in the script.
		for (Object obj : diagram.getEdges()) {
			System.out.println(obj);
			Edge edge = (Edge) obj;
			logger.info("Edge: " + edge.getType());
			String varName = VarNameConverter.convert(ResourceHelper.getXmiId(edge));
			
			FigureMapping mapping = getVidualIdToFigure().get(edge.getType());
			if (mapping == null) {
				// an edge without a figure in the config is not drawn
				continue;
			}
			stringBuffer.append("var " + varName + " = new " + mapping.getJavaScriptClass() + "();\n");
			
			if(edge.getSource()!= null)
			{
				String sourceVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getSource()));
				// Both ends attach to the figure's portTop member; a missing source or target
				// simply leaves that end unset.
				stringBuffer.append(varName +".setSource("+ sourceVarName + ".portTop);\n");				
			}
			if(edge.getTarget()!= null)
			{
				String targetVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getTarget()));
				stringBuffer.append(varName +".setTarget("+ targetVarName + ".portTop);\n");				
				
			}
			
			stringBuffer.append("workflow.addFigure("+varName+");\n");
					
		}

		System.out.println(stringBuffer.toString());
		return stringBuffer.toString();
	}

	/**
	 * The child variable is the converted XMI id, the name edges use. An unmapped type returns
	 * early and skips its whole subtree.
	 */
	private void createChildViews(StringBuffer stringBuffer, View child, String parentName, int countChild) {
		logger.info("Child :" + child.getType());
		String childName = VarNameConverter.convert(ResourceHelper.getXmiId(child));
		FigureMapping mapping = getVidualIdToFigure().get(child.getType());
		if (mapping == null) {
			return;
		}
		String figurJavaScriptClass = mapping.getJavaScriptClass();
		logger.info("Figurmapping class: " + mapping.getJavaScriptClass());
		// A class given as the text "null" in the config counts as no figure; such a view only
		// passes its children up to parentName.
		boolean hasFigure = figurJavaScriptClass != null && !figurJavaScriptClass.equals("null");
		if (hasFigure) {
			EObject element = child.getElement();
			
			// A view without a model element gets a figure with no label argument.
			if(element == null)
			{
				stringBuffer.append("var " + childName + " = new " + figurJavaScriptClass + "();\n");
			}
			else
			{
				// Placeholders {0}, {1}… are filled in the order of the view attributes; e.g.
				// pattern "{0} : {1}" with name "a" and type "int" gives "a : int".
				String pattern = mapping.getViewPattern();

				String name = "";
				if (pattern != null && !pattern.equals("")) {
					name = pattern;
					int c = 0;
					for (ViewAttribute view : mapping.getViewAttributes()) {
						EAttribute attribute = getAttributeFromName(element, view.getName());
						name = name.replace("{" + (c++) + "}", escapeJavaScript(element.eGet(attribute)));
					}
				} else {
					// With no pattern the attribute values are joined with no separator, so "a"
					// and "int" give "aint".
					for (ViewAttribute view : mapping.getViewAttributes()) {
						EAttribute attribute = getAttributeFromName(element, view.getName());
						name += escapeJavaScript(element.eGet(attribute));
					}
				}

				stringBuffer.append("var " + childName + " = new " + figurJavaScriptClass + "(\"" + name + "\");\n");
			}


		}

		int countSubChild = 0;
		for (Object obj : child.getChildren()) {
			if (obj instanceof View) {
				// the children of a view without a figure go to the nearest figure above it
				createChildViews(stringBuffer, (View) obj, hasFigure ? childName : parentName, countSubChild++);
			}
		}
		if (hasFigure) {
			// Written after the recursion, so grandchildren are added to this child before it is
			// added to its parent.
			stringBuffer.append(parentName + ".addChild(" + childName + ");\n");
		}
	}

	// Makes a model value safe for use inside a double-quoted JavaScript string literal.
	public static String escapeJavaScript(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
				.replace("\r", "\\r").replace("<", "\\u003c");
	}

	/**
	 * Searches all attributes including inherited ones and returns the first whose name matches,
	 * or null if none does.
	 */
	private EAttribute getAttributeFromName(EObject obj, String name) {
		EAttribute ret = null;
		for (EAttribute attribute : obj.eClass().getEAllAttributes()) {
			if (attribute.getName().equals(name)) {
				ret = attribute;
				logger.info("FOUND Attribute: " + attribute);
				break;
			}
		}

		logger.info("Could not find attribute:  " + name + " in  " + obj);

		return ret;
	}

	public void setVidualIdToFigure(Map<String, FigureMapping> vidualIdToFigur) {
		this.vidualIdToFigure = vidualIdToFigur;
	}

	public Map<String, FigureMapping> getVidualIdToFigure() {
		return vidualIdToFigure;
	}

}
