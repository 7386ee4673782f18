/*
 * Generates browser-side drawing code for a GMF diagram, plus script tags for figure libraries.
 * getDiagramAsHTML walks the diagram's top-level Node views and then its edges. It emits
 * JavaScript text that defines a paint() function, which builds a draw2d.Workflow on the element
 * with id paintarea. Each figure's JavaScript class is looked up in vidualIdToFigure by the view's
 * type, so that map must be filled through setVidualIdToFigure first. createProjectIncludes and
 * createProjectBasic list .js files under the configured figures folder and return a SCRIPT tag
 * for each, and doGet answers GET and POST with a small snippet built from a class-wide counter.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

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
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.BoundsImpl;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;
import de.mf.eclipse.plugins.dawn.server.web.taglibs.WebViewerJavaScript;
import de.mf.eclipse.plugins.dawn.server.web.util.VarNameConverter;

public class TestServlet2 extends HttpServlet{

	private static Logger logger = Logger.getLogger(TestServlet2.class);

	/**
	 * Maps a view type string, as returned by View.getType(), to the figure mapping that supplies
	 * the JavaScript class, view pattern and view attributes. It starts empty, so until it is
	 * replaced every lookup returns null.
	 */
	private Map<String,FigureMapping> vidualIdToFigure = new HashMap<String, FigureMapping>();
	
	
	public TestServlet2() {
		super();
	}
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {

		PrintWriter out = response.getWriter();
		String projectName = request.getParameter("projectName");
	
		
		// set mime for this request
		response.setContentType("text/html");
				
		System.out.println("SERVLETT");
		
		// i is the static counter shared by all instances, so the number written is the running
		// total of requests since the class was loaded; the third request writes alert(3).
		i++;
		out.write("{boo2: function (){alert("+i+");}}");
		
		
	}
	
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {
		doGet(request, response);
	}
	
	/**
	 * Returns JavaScript source, not HTML: a global workflow variable and a paint() function
	 * declaring one variable per node and edge, each named from the view's XMI id through
	 * VarNameConverter. Every node and edge type in the diagram needs an entry in
	 * vidualIdToFigure, because its mapping is used directly.
	 */
	public String getDiagramAsHTML(Resource res, String projectName, String projectPluginId){
		Diagram diagram = ResourceHelper.getDiagramFromResource(res);
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("var "+"workflow"+";\n");		
		buffer.append("function paint(){"+"workflow"+"  = new draw2d.Workflow(\"paintarea\");"+"\n");
		
		for (Object v : diagram.getChildren()) {
			View view = (View) v;
			logger.info("View: " + view.getType());
			logger.info("View: " + view.getElement().eClass().getName());
			
			//TODO: For what Nodes? for edges? for both ...?
			
			if(v instanceof org.eclipse.gmf.runtime.notation.Node) {
				org.eclipse.gmf.runtime.notation.Node node = (org.eclipse.gmf.runtime.notation.Node)v;
				
				// The layout constraint is cast to the concrete BoundsImpl, so each top-level node
				// must carry bounds; its width, height, x and y feed setDimension and addFigure
				// below.
				BoundsImpl bounds = (BoundsImpl)node.getLayoutConstraint();
				String varName = VarNameConverter.convert(ResourceHelper.getXmiId((EObject)v));
				EAttribute nameAttr = this.getAttributeFromName(node.getElement(), "name");
				
				FigureMapping figureMapping = this.getVidualIdToFigure().get(node.getType());
				logger.info("mapping: " + figureMapping);

				//TODO: name??
				buffer.append("var "+ varName +" = new "+ figureMapping.getJavaScriptClass() +"(\""+WebViewerJavaScript.escapeJavaScript(node.getElement().eGet(nameAttr))+"\");"+"\n" );

				// The index counts only View children, so non-View entries leave no gaps; it
				// becomes the suffix of each child's variable name.
				int i = 0;
				for (Object childObj : node.getChildren()) {
					if (childObj instanceof View){
						createChildViews(buffer, (View)childObj, varName, i++);
					}
				}
				
				buffer.append(varName+".setDimension("+bounds.getWidth()+", "+bounds.getHeight()+");" +"\n" );
				buffer.append("workflow.addFigure("+varName+","+(int)(bounds.getX()*1)+","+(int)(bounds.getY()*1)+");" +"\n" );
				
			}
		}
		
		// Edges come after all nodes because each edge statement refers to the variables of its
		// source and target nodes, which must already hold figures when paint() runs.
		for (Object v : diagram.getEdges()) {
			
			System.out.println(v);
			org.eclipse.gmf.runtime.notation.Edge edge = (org.eclipse.gmf.runtime.notation.Edge)v;
			logger.info("Edge: " + edge.getType());
			
			String varName = VarNameConverter.convert(ResourceHelper.getXmiId(edge));
			FigureMapping figureMapping = this.getVidualIdToFigure().get(edge.getType());
			buffer.append("var "+ varName +" = new "+ figureMapping.getJavaScriptClass() +"();"+"\n" );
			/*
			 * var throughputEdge = new MF.throughputEdge();
				throughputEdge.setSource(action1.portTop);
				throughputEdge.setTarget(action2.portTop);
				workflow.addFigure(throughputEdge);
			 */
			if (edge.getSource()!=null){
				// The source view's XMI id goes through the same converter as in the node loop, so
				// it yields the variable that node declared; both ends attach to that figure's
				// portTop.
				String sourceVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getSource()));
				buffer.append(varName+".setSource("+sourceVarName+".portTop);"+"\n" );
			}
			if (edge.getTarget()!=null){
				String targetVarName = VarNameConverter.convert(ResourceHelper.getXmiId(edge.getTarget()));
				buffer.append(varName+".setTarget("+targetVarName+".portTop);"+"\n" );
			}
			buffer.append("workflow.addFigure("+varName+");"+"\n" );
		}
		
		
		buffer.append("}");
		System.out.println(buffer.toString());
		
		return buffer.toString();
	}

	
	/**
	 * Emits the figure for one nested view, then recurses into its View children, and finally
	 * appends a varName.addChild call that links it to its parent, so each child is complete
	 * before it is attached. The variable name is the converted XMI id plus an underscore and the
	 * view's position among its View siblings, so the third child gets _2. A view whose type has
	 * no mapping is skipped together with its whole subtree.
	 */
	private void createChildViews(StringBuffer buffer, View childView, String varName, int i) {
		//TODO: add pattern from mapping extension!
		//TODO: for each child add its name.. for each child we need the View not the Element!
		
		logger.info("Child :" + childView.getType());
		
		String childVarName = VarNameConverter.convert(ResourceHelper.getXmiId(childView)) + "_"+i;
		FigureMapping figureMapping = this.getVidualIdToFigure().get(childView.getType());
		
		if (figureMapping != null){
			String childFigureJavaScriptClassName = figureMapping.getJavaScriptClass();
			
			logger.info("Figurmapping class: " + figureMapping.getJavaScriptClass());
			
			// A JavaScript class given as null or as the literal string "null" means no figure is
			// created for this view.
			if (childFigureJavaScriptClassName != null && !childFigureJavaScriptClassName.equals("null")){
				//so create the Draw2D figure
				
				EObject viewElement = childView.getElement();
				// A view without a semantic element has no attribute values to show, so its figure
				// is built with no constructor argument.
				if ((viewElement == null) ){
					
					buffer.append("var "+ childVarName +" = new "+ childFigureJavaScriptClassName +"();"+"\n" );
					
				}else{
				
					//get the view pattern of the figureMapping
					String viewPattern = figureMapping.getViewPattern();
					String viewString = "";
					
					// Placeholders {0}, {1}, ... are replaced by the escaped attribute values in
					// list order; the pattern "{0} ({1})" with values A and B gives "A (B)".
					if (viewPattern != null && !viewPattern.equals("")){
						//pattern exists so fill in its placeholders
						viewString = viewPattern;
						
						int c = 0;
						for (ViewAttribute s : figureMapping.getViewAttributes()) {
							EAttribute nameAttr = this.getAttributeFromName(viewElement, s.getName());
							viewString = viewString.replace("{" + c++ + "}", WebViewerJavaScript.escapeJavaScript(viewElement.eGet(nameAttr)));
						}
						
					}else{
						// Without a pattern the escaped values are joined with no separator, so A
						// and B give "AB".
						for (ViewAttribute s : figureMapping.getViewAttributes()) {
							EAttribute nameAttr = this.getAttributeFromName(viewElement, s.getName());
							viewString = viewString + WebViewerJavaScript.escapeJavaScript(viewElement.eGet(nameAttr));
						}
					}
					
					buffer.append("var "+ childVarName +" = new "+ childFigureJavaScriptClassName +"(\""+viewString+"\");"+"\n" );
				}
			}
			int childIndex = 0;
			for (Object childObj : childView.getChildren()) {
				if (childObj instanceof View){
					createChildViews(buffer, (View)childObj, childVarName, childIndex++);
				}
			}
			
			if (childFigureJavaScriptClassName != null && !childFigureJavaScriptClassName.equals("null")){
				buffer.append(varName+".addChild("+childVarName+");"+"\n" );
			}
		}
		
	}


	/**
	 * Scans every attribute of the element's class, inherited ones included, and returns the first
	 * whose name matches exactly; if none matches it logs that and returns null.
	 */
	private EAttribute getAttributeFromName(EObject element, String attrName) {
		//TODO: getAttribute!
		
		EAttribute nameAttr = null;
		for (EAttribute attr : element.eClass().getEAllAttributes()) {
			
			if (attr.getName().equals(attrName)){
				nameAttr = attr;
				logger.info("FOUND Attribute: " + attr);
				break;
			}
		}
		if (nameAttr == null){
			logger.info("Could not find attribute:  " + attrName + " in  " + element);
		}
		return nameAttr;
	}
	

	public String createProjectIncludes(String pluginId){
		StringBuffer ret = new StringBuffer();
		
		// folderPath is a web path relative to the application root and goes unchanged into the
		// src attributes, while getRealPath turns it into the file-system directory that is
		// listed.
		String folderPath = DawnServerConfig.getJavascriptFiguresFolder + "/" + pluginId;

		String realFolderPath = getServletContext().getRealPath(folderPath);
		logger.info(realFolderPath);
		File folder = new File(realFolderPath);
		logger.info("Folder: " + folder);
		// Tags follow whatever order File.listFiles returns, which is unspecified; non-.js files
		// and package.js are left out.
		for(File file : folder.listFiles()) {
			if (file.getName().endsWith(".js")){
				//Don't include package.js ... it defines only the namespace and the loading order..
				//thus we don't need this info
				if (file.getName().equals("package.js")){
					continue;
				}else{	
					ret.append("<SCRIPT src=\"");
					ret.append(folderPath + "/" + file.getName());
					ret.append("\"></SCRIPT>\n");
				}
			}
		}		
		return ret.toString();
	}
	
	public String createProjectBasic(){
		StringBuffer ret = new StringBuffer();
		// The root package.js is always emitted first, ahead of every file from the basic folder.
		ret.append("<SCRIPT src=\""+DawnServerConfig.getJavascriptFiguresFolder+"/package.js"+"\"></SCRIPT>\n");
		
		String folderPath = DawnServerConfig.getJavascriptFiguresFolder + "/org.evmemex.dawn.basic";
		String realFolderPath = getServletContext().getRealPath(folderPath);
		logger.info(realFolderPath);
		File folder = new File(realFolderPath);
		logger.info("Folder: " + folder);
		for(File file : folder.listFiles()) {
			if (file.getName().endsWith(".js")){
				//Don't include package.js ... it defines only the namespace and the loading order..
				//thus we don't need this info
				if (file.getName().equals("package.js")){
					continue;
				}else{	
					ret.append("<SCRIPT src=\"");
					ret.append(folderPath + "/" + file.getName());
					ret.append("\"></SCRIPT>\n");
				}
			}
		}		
		return ret.toString();
	}
	



	public void setVidualIdToFigure(Map<String,FigureMapping> vidualIdToFigure) {
		this.vidualIdToFigure = vidualIdToFigure;
	}

	public Map<String,FigureMapping> getVidualIdToFigure() {
		return vidualIdToFigure;
	}

	/**
	 * Request counter for doGet; because it is static, every servlet instance shares one value.
	 */
	static int i = 0;

}
