/*
 * Loads two versions of a brinero diagram into one resource set, matches and diffs them with EMF
 * Compare, and prints the diff tree. It then copies the first view of the first diagram, and that
 * view's semantic element, into the second diagram. Along the way it logs XMI ids, the serialized
 * second resource and every attribute of the copied element. Any exception ends the run with a
 * printed stack trace.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.compare.diff.metamodel.DiffElement;
import org.eclipse.emf.compare.diff.metamodel.DiffModel;
import org.eclipse.emf.compare.diff.metamodel.impl.DiffGroupImpl;
import org.eclipse.emf.compare.diff.service.DiffService;
import org.eclipse.emf.compare.match.metamodel.MatchModel;
import org.eclipse.emf.compare.match.service.MatchService;
import org.eclipse.emf.compare.util.ModelUtils;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.server.util.ROOTDir;

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;

public class EMFCompareTester {

	private static Logger logger = Logger.getLogger(EMFCompareTester.class);
	
	public static void main(String[] args) {
		try {
			
			
			ResourceSet modelResourceSet;
			modelResourceSet = new ResourceSetImpl();
			modelResourceSet
					.getPackageRegistry()
					.put(
							"http://www.eclipse.org/gmf/runtime/1.0.1/notation",
							NotationPackage.eINSTANCE);
			modelResourceSet.getPackageRegistry().put("http://www.brinero.de",
					BrineroPackage.eINSTANCE);
			Resource r1 = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir
							+ "/SERVER/compare/default2.brinero_diagram"),
					modelResourceSet).eResource();
			Resource r2 = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir
					+ "/SERVER/compare/default2.brinero_diagram2"),
					modelResourceSet).eResource();
			
			Map options = new HashMap();
			MatchModel match = MatchService.doResourceMatch(r1, r2, options);
			// The false argument asks for a two-way diff between r1 and r2, not a three-way one.
			DiffModel diff = DiffService.doDiff(match, false);
			printChanges(diff);
			
			
			
			Diagram d1 = ResourceHelper.getDiagramFromResource(r1);
			Diagram d2 = ResourceHelper.getDiagramFromResource(r2);
			
			// Needs d1 to have at least one child that is a View with a non-null element;
			// otherwise the exception is caught below.
			View v = (View)d1.getChildren().get(0);
			System.out.println(">>" + v.getElement().eContainer());
			logger.info("Object resource before: " + v.eResource() + " / " + ResourceHelper.getXmiId(v));
			logger.info(ResourceHelper.getXmiId(v, r1) + " Obj:" + v);

			// XMI ids are held by the XMLResource, not by the object, so the copy starts with
			// none. It is inserted into d2 first, which places it in r2, and is then given v's id.
			EObject v2 = EcoreUtil.copy(v);
			d2.insertChild((View)v2);
			UMLDiagram ud = (UMLDiagram)d2.getElement();
			logger.info(ResourceHelper.getXmiId(v, r1) + " Obj:" + v);
			ResourceHelper.setXmiId(v2, ResourceHelper.getXmiId(v));
			logger.info(v2);
			logger.info("NewObject resource after: " + v2.eResource() + " / " + ResourceHelper.getXmiId(v2));

			
			((View)v2).setElement(EcoreUtil.copy(v.getElement()));
			// Adding the copied element to the getKlassen list of d2's element puts it into r2.
			// The cast needs the first view's element to be a Klasse.
			ud.getKlassen().add((Klasse)((View)v2).getElement());
			
			ResourceHelper.copyXmiIds(v, v2);
			ResourceHelper.copyXmiIds(v.getElement(), ((View)v2).getElement());
			logger.info("Old element: " + v.getElement());
			logger.info("New element: " + ((View)v2).getElement());
			
			logger.info(ResourceHelper.saveToXML((XMLResource)r2));
			

			EObject ko = ((View)v2).getElement();
			logger.info("Refrences: " + ko.eClass());
			
			// getEAllAttributes includes inherited attributes, so every attribute of the copied
			// Klasse is logged with its name, feature id and current value.
			for (EAttribute at : ko.eClass().getEAllAttributes()) {
				logger.info(at);
				logger.info(at.getName() + " / " + at.getFeatureID());
				logger.info(ko.eGet(at));
			}
			
			
			
			
			System.out.println("Ende");
			
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	/**
	 * Prints each top-level diff element with its runtime class, then passes it to the recursive
	 * overload at level 0.
	 */
	private static void printChanges(DiffModel diff) {
		for (DiffElement e : diff.getOwnedElements()) {
			System.out.println(e + "(" + e.getClass() + ")");
			printChanges(e, 0);
		}
	}
	
	/**
	 * Depth-first walk over the sub-diff elements, with one tab per level: direct children of a
	 * top-level element print flush left and grandchildren get one tab.
	 */
	private static void printChanges(DiffElement diff, int level) {
		
		for (DiffElement diffy : diff.getSubDiffElements()) {
			if (diffy instanceof DiffGroupImpl) {
				DiffGroupImpl i = (DiffGroupImpl)diffy;
				
			}
			
			for (int i = 0; i < level; i++) {
				System.out.print("\t");
			}
			System.out.println(diffy + "(" + diffy.getClass() + ")");
			printChanges(diffy, level+1);
		}
	}
}
