/*
 * Round-trips a UMLDiagram through json-lib. It serializes a new diagram with a title, prints the
 * JSON, then rebuilds a UMLDiagramImpl bean from that text and prints it.
 */
package de.mf.eclipse.plugins.dawn.testing;

import net.sf.json.JSON;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

import brinero.UMLDiagram;
import brinero.BrineroFactory;
import brinero.impl.UMLDiagramImpl;

public class JSONTester {
	
	public static void main(String[] args) {
		
		
		JsonConfig jsonConfig = new JsonConfig();
		// With LENIENT, the serializer handles a reference cycle in the model object instead of
		// throwing when it meets one.
		jsonConfig.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		
		UMLDiagram diagramImpl=BrineroFactory.eINSTANCE.createUMLDiagram();
		diagramImpl.setTitle("Hallo Title");
		
		
		JSON json= JSONSerializer.toJSON(diagramImpl, jsonConfig);
		String output=json.toString();
		System.out.println(output);
		
		JSONObject jsonObject = JSONObject.fromObject( output );
		UMLDiagramImpl diagramImpl2=(UMLDiagramImpl)JSONObject.toBean( jsonObject, UMLDiagramImpl.class );
		System.out.println(diagramImpl2);
		
	}

}
