/*
 * Loads two versions of a brinero diagram, matches them with EMF Compare and prints the resulting
 * two-way diff tree. It then copies the first view of the first diagram, together with its model
 * element, into the second diagram and carries the XMI ids over. Finally it logs the second
 * resource as XML and lists each attribute value of the copied element. Any exception ends the run
 * with a printed stack trace.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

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

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;

public class EMFCompareTester 
{
	
	private static Logger logger = Logger.getLogger(EMFCompareTester.class);
	
	/**
	 * Testing
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			ResourceSet modelResourceSet = new ResourceSetImpl();
			modelResourceSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",NotationPackage.eINSTANCE);
			modelResourceSet.getPackageRegistry().put("http://www.brinero.de",BrineroPackage.eINSTANCE);

			// Both files share one resource set, so cross-references between them resolve within
			// it.
			Resource resource1 = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir+"/SERVER/compare/default2.brinero_diagram"),modelResourceSet).eResource();
			Resource resource2 = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir+"/SERVER/compare/default2.brinero_diagram2"),modelResourceSet).eResource();
			
//			 MatchModel match is the root containing Match elements which represent the matching between two 
//	         input models - a match is typically composed of sub-matches, which respectively represents the 
//	         matching between the attributes and references of two EObject instances.
			Map options = new HashMap();
			// An empty options map leaves the match engine on its defaults.
			MatchModel match = MatchService.doResourceMatch(resource1,resource2,options);
		
//			DiffModel is the root of a tree of diffs - that is, a tree of differences between two models. :)
	        // isThreeWay is false since we do the matching only with the 2-way matching engine)
			DiffModel diff = DiffService.doDiff(match, false);
			
			printChanges(diff);
			
			Diagram diagramFromResourceServer = ResourceHelper.getDiagramFromResource(resource1);
			Diagram diagramFromResourceClient = ResourceHelper.getDiagramFromResource(resource2);
			
			// The first diagram must have at least one child, and that child must be a View;
			// otherwise the exception is caught below.
			View object = (View)diagramFromResourceServer.getChildren().get(0);
			System.out.println(">>"+object.getElement().eContainer());
			logger.info("Object resource before: "+object.eResource()+" / " + ResourceHelper.getXmiId(object));
			logger.info(""+ResourceHelper.getXmiId(object,resource1) + " Obj:"+object);	
			// The copy starts outside any resource and only enters resource2 when insertChild adds
			// it, which is why its XMI id is set after that call.
			EObject newObject = EcoreUtil.copy(object);
			
			diagramFromResourceClient.insertChild((View)newObject);
			
			UMLDiagram umldiagram = (UMLDiagram)diagramFromResourceClient.getElement();
			
			logger.info(""+ResourceHelper.getXmiId(object,resource1) + " Obj:"+object);	
			
			ResourceHelper.setXmiId(newObject, ResourceHelper.getXmiId(object));
			logger.info(newObject);
			logger.info("NewObject resource after: "+newObject.eResource()+" / " + ResourceHelper.getXmiId(newObject));
			int i = 0;
			
			((View)newObject).setElement( EcoreUtil.copy(object.getElement()));
			// Adding the element to the klassen list gives it a container in resource2; the cast
			// fails unless the element is a Klasse.
			umldiagram.getKlassen().add((Klasse)((View)newObject).getElement());
			
			ResourceHelper.copyXmiIds(object,newObject);
			ResourceHelper.copyXmiIds(object.getElement(), ((View)newObject).getElement());
			
			logger.info("Old element: " + object.getElement());
			logger.info("New element: " + ((View)newObject).getElement());
			
			// The cast assumes resource2 was loaded as an XMLResource.
			logger.info(ResourceHelper.saveToXML((XMLResource)resource2));

			
			EObject element = ((View)newObject).getElement();
			logger.info("Refrences: " + element.eClass());
			// getEAllAttributes includes inherited attributes, so each feature id printed is the
			// one for the element's full class.
			for(EAttribute o: element.eClass().getEAllAttributes())
			{
				logger.info(o);
				logger.info(o.getName()+" / "+o.getFeatureID());
				logger.info(element.eGet(o));
			}
			
			
			System.out.println("Ende");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
				
	}
	
	/**
	 * Each top-level diff element is printed unindented, then its subtree is printed starting at
	 * level 0.
	 */
	private static void printChanges(DiffModel diff)
	{
		for (Object e: diff.getOwnedElements())
		{
			System.out.println(e+"("+e.getClass()+")");
			printChanges((DiffElement)e,0);
		}
	}
	/**
	 * Prints each sub-diff indented by one tab per level, then recurses one level deeper. For
	 * example, a child of a top-level element gets no tab and its own children get one tab. Every
	 * sub-element is cast to DiffElement.
	 */
	private static void printChanges(DiffElement diff, int level)
	{
		for (Object e: diff.getSubDiffElements())
		{
			if (e instanceof DiffGroupImpl)
			{
				DiffGroupImpl egroup = (DiffGroupImpl)e;
			}
			for (int i = 0;i < level;i++)
				System.out.print("\t");
			System.out.println(e+"("+e.getClass()+")");
			printChanges((DiffElement)e,level+1);
		}
	}
}
