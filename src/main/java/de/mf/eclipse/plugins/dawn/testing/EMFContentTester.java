/*
 * Loads two diagram files from the server's compare folder into one resource set and logs the
 * first resource's whole object tree. It then takes the model element behind the first view of the
 * first diagram, together with the classes listed in its getErbendeKlassen, and adds them to the
 * root element of the second diagram. It prints the second resource as XML before and after this,
 * and prints the edges of two nodes in the first diagram. printResource starts the recursive
 * printEObject, which uses tabs to indent each nesting level.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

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

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;

/**
 * 
 * This class helps to find out the details of EMF Modelfiles
 * 
 */
public class EMFContentTester {
	private static Logger logger = Logger.getLogger(EMFContentTester.class);

	/**
	 * Any exception from loading, casting or indexing is caught below and only printed, so later
	 * steps are skipped once one step fails.
	 */
	public static void main(String[] args) {
		try {
			ResourceSet modelResourceSet = new ResourceSetImpl();
			// Registering both packages by namespace URI lets the loader map the elements in these
			// files to the notation and brinero classes.
			modelResourceSet.getPackageRegistry().put(
					"http://www.eclipse.org/gmf/runtime/1.0.1/notation",
					NotationPackage.eINSTANCE);
			modelResourceSet.getPackageRegistry().put(
					"http://www.brinero.de",
					BrineroPackage.eINSTANCE);

			// ModelUtils.load returns the loaded root object, and eResource gets back its
			// Resource; both files share modelResourceSet and so use the same package registry.
			Resource resource1 = ModelUtils
					.load(URI.createFileURI(ROOTDir.rootDir
							+ "/SERVER/compare/default2.brinero_diagram"),
							modelResourceSet).eResource();
			
			Resource resource2 = ModelUtils
			.load(URI.createFileURI(ROOTDir.rootDir
					+ "/SERVER/compare/default2.brinero_diagram2"),
					modelResourceSet).eResource();

			Diagram d = ResourceHelper.getDiagramFromResource(resource1);
			Diagram d2 = ResourceHelper.getDiagramFromResource(resource2);
			// This needs the first diagram to have at least one child; its element is later cast
			// to Klasse.
			View v = (View) d.getChildren().get(0);
			EObject turnedundKlasse = v.getElement();
			System.out.println(">>" + v.getElement().eContainer());
			printResource(resource1);
			System.out.println("+++++++++++++++++++++++++++++++++++++++++");
			System.out.println(ResourceHelper.saveToXML((XMLResource) resource2));
			
			// d2 is fetched again from resource2 after the XML dump; it is the same lookup as
			// above.
			d2 = ResourceHelper.getDiagramFromResource(resource2);
			
			
			EObject root = d2.getElement();
			System.out.println(">>" + turnedundKlasse);
			// The containment feature comes from the element's place in the first model and is
			// read on the second root; the cast needs that feature to be many-valued.
			Collection l = (Collection) root.eGet(turnedundKlasse.eContainmentFeature());
			UMLDiagram u = (UMLDiagram)root;
			// als erstes die erbenden Suchen und hängen
			for(EObject e : ((Klasse)turnedundKlasse).getErbendeKlassen()){
				// Each inheriting class is added to the second root's klassen list and gets its
				// own toString value as its XMI id.
				u.getKlassen().add((Klasse)e);
				ResourceHelper.setXmiId(e, e.toString());
			}
			
			//Dann sich selbst
			ResourceHelper.setXmiId(turnedundKlasse, "123");
			// Adding to a containment list in EMF takes the object out of its former container, so
			// the Klasse leaves the first model's tree.
			l.add(turnedundKlasse);
			
			// The id is set again after the add, once the object sits in the second resource's
			// tree.
			ResourceHelper.setXmiId(turnedundKlasse, "123");
			
			System.out.println(l);
			System.out.println(ResourceHelper.saveToXML((XMLResource) resource2));
			
			// Index 2 needs the first diagram to have at least three children, and that child must
			// be a Node.
			Node k = (Node)d.getChildren().get(2);
			System.out.println(k.getTargetEdges());
			System.out.println(k.getSourceEdges());
			
			Node k2 = (Node)d.getChildren().get(0);
			System.out.println(k2.getTargetEdges());
			System.out.println(k2.getSourceEdges());
			
			System.out.println("Ende");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Print the given resource.
	 * 
	 * @param resource
	 */
	private static void printResource(Resource resource) {
		for (EObject o : resource.getContents()) {
			printEObject(o, 0);
		}
	}

	/**
	 * Print a eObject of a eReference.
	 * 
	 * @param o
	 * @param deep
	 */
	private static void printEObject(EObject o, int deep) {
		// The separator line marks where each object's block starts in the log.
		logger.info(tabs(deep)
				+ "--------------------------------------------");

		logger.info(tabs(deep) + "Object: " + o);
		logger.info(tabs(deep) + "o.eContainer: " + o.eContainer());
		logger.info(tabs(deep) + "o.eContainingFeature: "
				+ o.eContainingFeature());
		logger.info(tabs(deep) + "o.eContainmentFeature: "
				+ o.eContainmentFeature());
		logger.info(tabs(deep) + "o.eIsProxy: " + o.eIsProxy());
		logger.info(tabs(deep) + "o.eResource: " + o.eResource());
		logger.info(tabs(deep) + "o.getClass: " + o.getClass());
		logger.info(tabs(deep) + "o.eClass: " + o.eClass());
		logger.info(tabs(deep) + "o.eCrossReferences: "
				+ o.eCrossReferences());

		logger.info(tabs(deep) + "o.eClass.getClassifierID: "
				+ o.eClass().getClassifierID());
		logger.info(tabs(deep) + "o.eClass.getFeatureCount: "
				+ o.eClass().getFeatureCount());
		logger.info(tabs(deep) + "o.eClass.getInstanceClassName: "
				+ o.eClass().getInstanceClassName());
		logger.info(tabs(deep) + "o.eClass.getInstanceTypeName: "
				+ o.eClass().getInstanceTypeName());
		logger.info(tabs(deep) + "o.eClass.getName: "
				+ o.eClass().getName());
		logger.info(tabs(deep) + "o.eClass.getDefaultValue: "
				+ o.eClass().getDefaultValue());
		logger.info(tabs(deep) + "o.eClass.getEPackage: "
				+ o.eClass().getEPackage());
		logger.info(tabs(deep) + "o.eClass.getEIDAttribute: "
				+ o.eClass().getEIDAttribute());
		logger.info(tabs(deep) + "o.eClass.getInstanceClass: "
				+ o.eClass().getInstanceClass());

		// This includes inherited attributes, while the getEAttributes list below only has the
		// attributes declared on this class.
		for (EAttribute attribute : o.eClass().getEAllAttributes()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass.getEAllAttributes.attribute: '"
					+ attribute.getName() + "': " + o.eGet(attribute));
		}
		for (EAnnotation annotation : o.eClass().getEAnnotations()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAnnotations().annotation: '"
					+ annotation);
		}
		for (EReference containment : o.eClass().getEAllContainments()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAllContainments().containment: '"
					+ containment);
		}
		for (EGenericType genericSupertype : o.eClass()
				.getEAllGenericSuperTypes()) {
			logger
					.info(tabs(deep + 1)
							+ "o.eClass().getEAllGenericSuperTypes().genericSupertype: '"
							+ genericSupertype);
		}

		for (EOperation operation : o.eClass().getEAllOperations()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAllOperations().operation: '"
					+ operation);
		}
		for (EReference reference : o.eClass().getEAllReferences()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAllReferences().reference: '"
					+ reference);
		}
		for (EClass supertype : o.eClass().getEAllSuperTypes()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAllSuperTypes().supertype: '"
					+ supertype);
		}
		for (EStructuralFeature structuralFeature : o.eClass()
				.getEAllStructuralFeatures()) {
			logger
					.info(tabs(deep + 1)
							+ "o.eClass().getEAllStructuralFeatures().structuralFeature: '"
							+ structuralFeature);
		}
		for (EAnnotation annotation : o.eClass().getEAnnotations()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAnnotations().annotation: '"
					+ annotation);
		}
		for (EAttribute attribute : o.eClass().getEAttributes()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().getEAttributes().annotation: '" + attribute);
		}

		// These are the adapters on the EClass, not on the object itself.
		for (Adapter adapter : o.eClass().eAdapters()) {
			logger.info(tabs(deep + 1)
					+ "o.eClass().eAdapters().adapter: '" + adapter);
		}
		// Subnodes
		for (Object child : o.eContents()) {
			// Children are indented two tabs deeper than their parent, and feature lines one tab
			// deeper; a root at 0 logs its features at 1 tab and its children at 2.
			printEObject((EObject) child, deep + 2);
		}
	}

	/**
	 * Add tabs to string.
	 * 
	 * @param deep
	 */
	private static String tabs(int deep) {
		// This builds a string of deep tab characters, for example three tabs for deep = 3; zero
		// or a negative value gives an empty string.
		String s = "";
		for (int i = 0; i < deep; i++) {
			s += "\t";
		}
		return s;
	}

}
