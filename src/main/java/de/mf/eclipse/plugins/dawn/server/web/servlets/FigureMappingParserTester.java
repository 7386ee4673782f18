package de.mf.eclipse.plugins.dawn.server.web.servlets;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

import java.io.File;
import java.util.HashMap;

public class FigureMappingParserTester {
	
	public static void main(String[] args) {
		FigureMappingParser figureMappingParser = new FigureMappingParser();
		// Parses the web application's config file of the classdiagram editor and prints each
		// mapping's class, view attribute names and view pattern. Keys come out in HashMap order.
		HashMap<String, FigureMapping> mappings = figureMappingParser.parse(new File(ROOTDir.rootDir + "/src/main/webapp/javascript/figures/org.evmemex.diagram.uml.class.diagram/meta/config.xml"));
		
		for (String s : mappings.keySet()) {
			FigureMapping figureMapping = mappings.get(s);
			System.out.println(s+" / "+figureMapping);
			System.out.println("\tclass: "+figureMapping.javaScriptClass);
			for (ViewType view : figureMapping.getViewAttributes()) {
				System.out.println("\tattr:"+view.getName());
			}
			System.out.println("\tViewPattern: "+figureMapping.getViewPattern());
		}
	}
}
