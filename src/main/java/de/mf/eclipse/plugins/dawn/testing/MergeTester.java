/*
 * Merges a client diagram into a project diagram of the Brinero layout. For each client node it
 * looks for a project node whose Klasse has the same name and copies the client's bounds onto it;
 * nodes with no match are collected and inserted into the project diagram only after the loop.
 * Their model elements are also added to the project root. Edges are only logged. The project
 * resource is then saved, and its contents are logged before and after. main has an empty body.
 */
package de.mf.eclipse.plugins.dawn.testing;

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

/**
 * This class tests the old merging behaviour
 * 
 * 
 */
public class MergeTester {
	private static Logger logger = Logger.getLogger(MergeTester.class);

	public static void main(String[] args) {
	}

	/**
	 * merges 2 files which have the structure like a default Brinero file.
	 * 
	 * @param projectResource
	 * @param clientResource
	 */
	public static void merge(XMLResource projectResource, Resource clientResource) {
		// projectResource is changed in place and saved; clientResource loses the views that get
		// moved over.
		logger.info("Merging Resources");
		ArrayList<View> nodesToAdd = new ArrayList<View>();
		// get the inner elements
		Diagram clientDiagram = ResourceHelper.getDiagramFromResource(clientResource);
		Diagram prohectDiagram = ResourceHelper.getDiagramFromResource(projectResource);
		// found is reset for each client child and tells whether a project node with the same name
		// was found.
		boolean found = false;

		logger.info("Old Value: ");
		logger.info(ResourceHelper.resourceToString(projectResource));

		for (Object clientO : clientDiagram.getChildren()) {
			found = false;
			logger.info("XMIID: " + ResourceHelper.getXmiId((EObject) clientO));

			// is Node?
			if (clientO instanceof Node) {
				Node clientNode = (Node) clientO;
				// Every Node in either diagram must have a Klasse as its element, or the cast
				// throws.
				Klasse clientK = (Klasse) clientNode.getElement();
				for (Object projectO : prohectDiagram.getChildren()) {
					if (projectO instanceof Node) {
						Node projectNode = (Node) projectO;
						Klasse projectK = (Klasse) projectNode.getElement();
						// Matching is by class name only; projectK.getName() must not be null.
						if (projectK.getName().equals(clientK.getName())) {
							found = true;
							logger.info("Change Node :" + projectNode);
							// All four values come from the client's layout constraint, which,
							// like the project's, must be a Bounds.
							int x = ((Bounds) clientNode.getLayoutConstraint())
									.getX();
							int y = ((Bounds) clientNode.getLayoutConstraint())
									.getY();
							int w = ((Bounds) clientNode.getLayoutConstraint())
									.getWidth();
							int h = ((Bounds) clientNode.getLayoutConstraint())
									.getHeight();

							((Bounds) projectNode.getLayoutConstraint())
									.setX(x);
							((Bounds) projectNode.getLayoutConstraint())
									.setY(y);
							((Bounds) projectNode.getLayoutConstraint())
									.setWidth(w);
							((Bounds) projectNode.getLayoutConstraint())
									.setHeight(h);
							// Only the first project node with a matching name is updated.
							break;
						}
					}
				}
				if (!found) {
					logger
							.info("Muss erstellt werden "
									+ ((Klasse) clientNode.getElement())
											.getName());
					// Unmatched views are only collected here, because insertChild later moves
					// them out of the client diagram's child list, which this loop is iterating.
					nodesToAdd.add((View) clientO);
				}
			} else if (clientO instanceof Edge) {
				Edge edge = (Edge) clientO;
				// The cast needs every client edge's bendpoints to be RelativeBendpoints.
				RelativeBendpoints bendpoints = (RelativeBendpoints) edge
						.getBendpoints();

				logger
						.info("Bendpoints of the edge: "
								+ bendpoints.getPoints());
				for (Object o : bendpoints.getPoints()) {
					logger.info("BendPoint" + o);
				}

				// TODO Handle for edges
				logger.info("Handling for Edges not implemented yet");
			} else {
				// Children that are neither a Node nor an Edge are logged and left alone.
				logger.error("unknown style " + clientO);
			}
		}

		// Add the nodes missing in the project
		for (View v : nodesToAdd) {
			logger
					.info("Muss neues Object erstellen: " + v + " "
							+ ((Klasse) v.getElement()).getName());
			Diagram d = ResourceHelper.getDiagramFromResource(projectResource);
			logger.info("XMIDID: " + ResourceHelper.getXmiId(v));

			// The id is read from the client resource before insertChild moves the view.
			String xmiId = ResourceHelper.getXmiId(v);
			logger.info("A: " + xmiId);
			// Inserting the view moves it from the client diagram into the project diagram.
			d.insertChild(v);
			// the view keeps its id from the client's resource in the project's
			ResourceHelper.setXmiId(v, xmiId);
			logger.info("B: " + ResourceHelper.getXmiId(v));

			EObject emfRoot = d.getElement();

			System.out.println(emfRoot.eClass());
			System.out.println(emfRoot.eClass().getEAllReferences().size());
			// The element is added to every reference of the root's class; each cast to EList
			// needs that reference to be many-valued.
			for (Object o : emfRoot.eClass().getEAllReferences()) {
				System.out.println(o);
				((EList) emfRoot.eGet((EStructuralFeature) o)).add(v
						.getElement());
			}
		}
		logger.info("++++++++++++++++++");

		try {
			// An IOException is only printed, and the new value is logged anyway.
			projectResource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			e.printStackTrace();
		}

		logger.info("New Value: ");
		logger.info(ResourceHelper.resourceToString(projectResource));
	}
}
