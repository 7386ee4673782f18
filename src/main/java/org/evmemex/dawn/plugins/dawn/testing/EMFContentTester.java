/*
 * Loads two brinero diagram files and dumps the whole containment tree of the first resource with
 * reflective EMF metadata. It then moves the element of the first view of the first diagram, plus
 * its getErbendeKlassen entries, into the root element of the second diagram, printing the second
 * resource's XML before and after. It ends by printing the incoming and outgoing edges of two
 * nodes of the first diagram. printResource starts printEObject at each resource root, and
 * printEObject uses tabs for indentation.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.compare.util.ModelUtils;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.server.util.ROOTDir;

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;

public class EMFContentTester {
	private static Logger logger = Logger.getLogger(EMFContentTester.class);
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
			
			
			
			Diagram d1 = ResourceHelper.getDiagramFromResource(r1);
			
			// Needs d1 to have a first child that is a View. Its element is kept as testElement
			// for the move further down.
			View v = (View)d1.getChildren().get(0);
			EObject testElement = v.getElement();
			System.out.println(">>" + v.getElement().eContainer());
			
			printResource(r1);
			
			System.out.println("+++++++++++++++++++++++++++++++++++++++++");
			System.out.println(ResourceHelper.saveToXML((XMLResource)r2));
			
			
			Diagram d = ResourceHelper.getDiagramFromResource(r2);
			
			EObject root = d.getElement();
			
			
			
			
			System.out.println(">>" + testElement);
			
			// The list is fetched reflectively through the feature that holds testElement in r1.
			// So root's class must have that same feature, or eGet fails.
			Collection containment = (Collection) root.eGet(testElement.eContainmentFeature());
			UMLDiagram u = (UMLDiagram)root;
			// Each getErbendeKlassen entry is added to root's getKlassen list and given an XMI id
			// equal to its toString text. testElement must be a Klasse for the cast.
			for (EObject e : ((Klasse)testElement).getErbendeKlassen()) {
				u.getKlassen().add((Klasse)e);
				ResourceHelper.setXmiId(e, e.toString());
			}
			// testElement gets the id "123" both before and after the add. Since
			// eContainmentFeature is a containment reference, the add takes testElement out of its
			// container in r1 and into r2.
			ResourceHelper.setXmiId(testElement, "123");
			containment.add(testElement);
			ResourceHelper.setXmiId(testElement, "123");
			System.out.println(containment);
			
			
			
			System.out.println(ResourceHelper.saveToXML((XMLResource)r2));
			
			
			// Index 2 needs at least three children in d1, with a Node there. Both edge lists are
			// printed for it and for the first child.
			Node node = (Node)d1.getChildren().get(2);
			System.out.println(node.getTargetEdges());
			System.out.println(node.getSourceEdges());
			Node node2 = (Node)d1.getChildren().get(0);
			System.out.println(node2.getTargetEdges());
			System.out.println(node2.getSourceEdges());
			
			System.out.println("Ende");
			
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	/**
	 * Walks every root object of the resource at level 0.
	 */
	private static void printResource(Resource r) {
		for (Object eo : r.getContents()) {
			printEObject((EObject) eo, 0);
		}
	}
	
	/**
	 * Logs the object's containment, proxy and resource state, then its EClass metadata, then one
	 * line per feature collection at level+1. It then recurses into each directly contained object
	 * at level+2, so a child is indented two tabs deeper than its parent, for example level 0 then
	 * level 2.
	 */
	private static void printEObject(EObject o, int level) {
		logger.info(tabs(level) + "--------------------------------------------");
		logger.info(tabs(level) + "Object: " + o);
		logger.info(tabs(level) + "o.eContainer: " + o.eContainer());
		logger.info(tabs(level) + "o.eContainingFeature: " + o.eContainingFeature());
		logger.info(tabs(level) + "o.eContainmentFeature: " + o.eContainmentFeature());
		logger.info(tabs(level) + "o.eIsProxy: " + o.eIsProxy());
		logger.info(tabs(level) + "o.eResource: " + o.eResource());
		logger.info(tabs(level) + "o.getClass: " + o.getClass());
		logger.info(tabs(level) + "o.eClass: " + o.eClass());
		logger.info(tabs(level) + "o.eCrossReferences: " + o.eCrossReferences());
		
		logger.info(tabs(level) + "o.eClass.getClassifierID: " + o.eClass().getClassifierID());
		logger.info(tabs(level) + "o.eClass.getFeatureCount: " + o.eClass().getFeatureCount());
		logger.info(tabs(level) + "o.eClass.getInstanceClassName: " + o.eClass().getInstanceClassName());
		logger.info(tabs(level) + "o.eClass.getInstanceTypeName: " + o.eClass().getInstanceTypeName());
		logger.info(tabs(level) + "o.eClass.getName: " + o.eClass().getName());
		logger.info(tabs(level) + "o.eClass.getDefaultValue: " + o.eClass().getDefaultValue());
		logger.info(tabs(level) + "o.eClass.getEPackage: " + o.eClass().getEPackage());
		logger.info(tabs(level) + "o.eClass.getEIDAttribute: " + o.eClass().getEIDAttribute());
		logger.info(tabs(level) + "o.eClass.getInstanceClass: " + o.eClass().getInstanceClass());
		
		// getEAllAttributes includes inherited attributes, and eGet reads each one's current
		// value.
		for (EAttribute attribute : o.eClass().getEAllAttributes()) {
			logger.info(tabs(level+1) + "o.eClass.getEAllAttributes.attribute: '" + attribute.getName() + "': " + o.eGet(attribute));
		}
		
		for (EAnnotation a : o.eClass().getEAnnotations()) {
			logger.info(tabs(level+1) + "o.eClass().getEAnnotations().annotation: '" + a);

		}
		for (EReference a : o.eClass().getEAllContainments()) {
			logger.info(tabs(level+1) + "o.eClass().getEAllContainments().containment: '" + a);

		}
		for (EGenericType a : o.eClass().getEAllGenericSuperTypes()) {
			logger.info(tabs(level+1) + "o.eClass().getEAllGenericSuperTypes().genericSupertype: '" + a);

		}
		for (EOperation a : o.eClass().getEAllOperations()) {
			logger.info(tabs(level+1) + "o.eClass().getEAllOperations().operation: '" + a);

		}
		for (EReference a : o.eClass().getEAllReferences()) {
			logger.info(tabs(level+1) + "o.eClass().getEAllReferences().reference: '" + a);

		}
		for (EClass a : o.eClass().getEAllSuperTypes()) {
			logger.info(tabs(level+1) + "o.eClass().getEAllSuperTypes().supertype: '" + a);

		}
		for (EStructuralFeature a : o.eClass().getEAllStructuralFeatures()) {
			logger.info(tabs(level+1) + "o.eClass().getEAllStructuralFeatures().structuralFeature: '" + a);

		}
		for (EAnnotation a : o.eClass().getEAnnotations()) {
			logger.info(tabs(level+1) + "o.eClass().getEAnnotations().annotation: '" + a);
		}
		// Unlike the getEAll lists above, getEAttributes holds only attributes declared on the
		// class itself, not inherited ones.
		for (EAttribute a : o.eClass().getEAttributes()) {
			logger.info(tabs(level+1) + "o.eClass().getEAttributes().annotation: '" + a);
		}
		// These are the adapters attached to the EClass, not to o itself.
		for (Adapter a : o.eClass().eAdapters()) {
			logger.info(tabs(level+1) + "o.eClass().eAdapters().adapter: '" + a);
		}

		
		
		// eContents holds only directly contained objects, so the recursion visits each object of
		// the containment tree once. Cross-references are printed but not followed.
		for (Object eo : o.eContents()) {
			printEObject((EObject) eo, level + 2);
		}
	}
	
	/**
	 * Builds a string of level tab characters; a level of zero or less gives no tabs.
	 */
	private static String tabs(int level) {
		String t = "";
		for (int i = 0; i < level; i++) 
			t += "\t";
		return t;
	}
}
