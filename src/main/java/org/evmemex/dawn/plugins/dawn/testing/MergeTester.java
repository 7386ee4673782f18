/*
 * Merges layout from a client diagram resource into a project diagram resource, then saves the
 * project. merge walks the client diagram's top-level children once. Each Node is matched to a
 * project Node whose Klasse element has the same name, and the client's bounds are copied onto it.
 * Unmatched Nodes are queued and moved into the project diagram afterwards, keeping their XMI ids.
 * Edges are only logged. The project resource is logged as a string before the merge and again
 * after it is saved.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.Klasse;

public class MergeTester {
	
	private static Logger logger = Logger.getLogger(MergeTester.class);

	public static void main(String[] args) {
	}
	
	
	
	/**
	 * Both resources must hold a Diagram that ResourceHelper can find. Every Node child on either
	 * side must have a Klasse element and a Bounds layout constraint, or the casts below throw
	 * ClassCastException.
	 */
	public static void merge(XMLResource projectResource, Resource clientResource) {
		logger.info("Merging Resources");
		ArrayList<View> nodesToAdd = new ArrayList<View>();
		Diagram clientDiagram = ResourceHelper.getDiagramFromResource(clientResource);
		Diagram prohectDiagram = ResourceHelper.getDiagramFromResource(projectResource);
		boolean found = false;
		logger.info("Old Value: ");
		logger.info(ResourceHelper.resourceToString(projectResource));
		// Only the diagram's direct children are visited; nodes nested inside a node are not
		// matched.
		for (Object clientO : clientDiagram.getChildren()) {
			found = false;
			logger.info("XMIID: " + ResourceHelper.getXmiId((EObject) clientO));
			if (clientO instanceof Node) {
				Node clientNode = (Node) clientO;
				Klasse clientK = (Klasse)clientNode.getElement();
				// match project nodes to client nodes by class name and copy the bounds over
				for (Object projectO : prohectDiagram.getChildren()) {
					if (!(projectO instanceof Node)) continue;
					Node projectNode = (Node) projectO;
					Klasse projectK = (Klasse)projectNode.getElement();
					// The first project node with an equal name wins, and the break below stops
					// the search. getName is called on the project element, so a project Klasse
					// with a null name throws. Example: client bounds x=129, y=121 overwrite the
					// matched project node's x and y.
					if (!projectK.getName().equals(clientK.getName())) continue;
					found = true;
					logger.info("Change Node :" + projectNode);
					int x = ((Bounds)clientNode.getLayoutConstraint()).getX();
					int y = ((Bounds)clientNode.getLayoutConstraint()).getY();
					int w = ((Bounds)clientNode.getLayoutConstraint()).getWidth();
					int h = ((Bounds)clientNode.getLayoutConstraint()).getHeight();
					((Bounds)projectNode.getLayoutConstraint()).setX(x);
					((Bounds)projectNode.getLayoutConstraint()).setY(y);
					((Bounds)projectNode.getLayoutConstraint()).setWidth(w);
					((Bounds)projectNode.getLayoutConstraint()).setHeight(h);
					break;
				}
				// Unmatched views are queued rather than inserted here. Inserting a client view
				// into the project diagram moves it out of the client diagram's children, which is
				// the list this loop is iterating.
				if (!found)  {
					logger.info("Muss erstellt werden " + clientK.getName());
					nodesToAdd.add((View)clientO);
				}
			} else if (clientO instanceof Edge) {
				Edge edge = (Edge)clientO;
				RelativeBendpoints bendpoints = (RelativeBendpoints)edge.getBendpoints();
				logger.info("Bendpoints of the edge: " + bendpoints.getPoints());
				for (Object o : bendpoints.getPoints())
					logger.info("BendPoint" + o);
				logger.info("Handling for Edges not implemented yet");
			} else 
				logger.error("unknown style " + clientO);
		}
		
		for (View v : nodesToAdd) {
			logger.info("Muss neues Object erstellen: " + v + " " +  ((Klasse)v.getElement()).getName());
			Diagram diagram = ResourceHelper.getDiagramFromResource(projectResource);
			logger.info("XMIDID: " + ResourceHelper.getXmiId(v));
			// The id is read before insertChild because the resource holding a view stores its XMI
			// id, and moving the view to another resource drops it.
			String xmiId = ResourceHelper.getXmiId(v);
			logger.info("A: " + xmiId);
			diagram.insertChild(v);
			// the view keeps its id from the client's resource in the project's
			ResourceHelper.setXmiId(v, xmiId);
			logger.info("B: " + ResourceHelper.getXmiId(v));
			EObject emfRoot = diagram.getElement();
			System.out.println(emfRoot.eClass());
			System.out.println(emfRoot.eClass().getEAllReferences().size());
			for (Object o : emfRoot.eClass().getEAllReferences()) {	
				System.out.println(o);
				((EList)emfRoot.eGet((EStructuralFeature) o)).add(v.getElement());
			}
		}
		logger.info("++++++++++++++++++");
		try {
			// Saved with no options. A failing save is only printed, and the in-memory state is
			// still logged below.
			projectResource.save(Collections.emptyMap());
		} catch (IOException e) {
			e.printStackTrace();
		}
		logger.info("New Value: ");
		logger.info(ResourceHelper.resourceToString(projectResource));
	}
}
