/*
 * Parses one figure configuration XML file with FigureMappingParser and prints each map key with
 * its mapping, JavaScript class, view attribute names and view pattern, as a manual check run from
 * main.
 */
package org.evmemex.dawn.server.web.servlets;

import java.io.File;
import java.util.HashMap;

public class FigureMappingParserTester
{
	public static void main(String[] args)
	{
		FigureMappingParser figureMappingParser = new FigureMappingParser();
		HashMap<String, FigureMapping> figureMappings = figureMappingParser
				.parse(new File(
						"D:/_STUDIUM/AI/Semester 9 - Diplomarbeit/Arbeitsplatz/workspace/DawnServer/javascript/figures/org.evmemex.diagram.uml.class.diagram/meta/config.xml"));
		// HashMap iteration order is unspecified, so the printed order of mappings can change
		// between runs.
		for (String s : figureMappings.keySet())
		{
			FigureMapping figureMapping = figureMappings.get(s);
			System.out.println(s + " / " + figureMapping);
			System.out.println("\tclass: " + figureMapping.javaScriptClass);
			for (ViewType view : figureMapping.getViewAttributes())
			{
				System.out.println("\tattr:" + view.getName());
			}
			System.out.println("\tViewPattern: " + figureMapping.getViewPattern());
		}
	}
}
