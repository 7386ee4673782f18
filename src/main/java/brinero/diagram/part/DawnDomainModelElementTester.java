package brinero.diagram.part;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import brinero.BrineroPackage;

/**
 * @generated
 */
public class DawnDomainModelElementTester extends PropertyTester {

	/**
	 * @generated
	 */
	public boolean test(Object receiver, String method, Object[] args,
			Object expectedValue) {
		if (!(receiver instanceof EObject)) {
			return false;
		}
		EObject eObject = (EObject) receiver;
		EClass eClass = eObject.eClass();
		if (eClass == BrineroPackage.eINSTANCE.getKlasse()) {
			return true;
		}
		if (eClass == BrineroPackage.eINSTANCE.getUMLDiagram()) {
			return true;
		}
		if (eClass == BrineroPackage.eINSTANCE.getVerbindung()) {
			return true;
		}
		if (eClass == BrineroPackage.eINSTANCE.getDawnDiagram()) {
			return true;
		}
		if (eClass == BrineroPackage.eINSTANCE.getDawnNode()) {
			return true;
		}
		return false;
	}
}
