package classdiagram.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import classdiagram.AClass;
import classdiagram.AInterface;
import classdiagram.ClassDiagram;
import classdiagram.ClassdiagramPackage;

/** @generated */
public class ClassDiagramImpl extends EObjectImpl implements ClassDiagram {
	/** @generated */
	protected EList<AClass> classes;

	/** @generated */
	protected EList<AInterface> interfaces;

	/** @generated */
	protected ClassDiagramImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ClassdiagramPackage.Literals.CLASS_DIAGRAM;
	}

	/** @generated */
	@Override
	public EList<AClass> getClasses() {
		if (classes == null) {
			classes = new EObjectContainmentEList<AClass>(AClass.class, this, ClassdiagramPackage.CLASS_DIAGRAM__CLASSES);
		}
		return classes;
	}

	/** @generated */
	@Override
	public EList<AInterface> getInterfaces() {
		if (interfaces == null) {
			interfaces = new EObjectContainmentEList<AInterface>(AInterface.class, this, ClassdiagramPackage.CLASS_DIAGRAM__INTERFACES);
		}
		return interfaces;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
			case ClassdiagramPackage.CLASS_DIAGRAM__CLASSES:
				return ((InternalEList<?>)getClasses()).basicRemove(otherEnd, msgs);
			case ClassdiagramPackage.CLASS_DIAGRAM__INTERFACES:
				return ((InternalEList<?>)getInterfaces()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case ClassdiagramPackage.CLASS_DIAGRAM__CLASSES:
				return getClasses();
			case ClassdiagramPackage.CLASS_DIAGRAM__INTERFACES:
				return getInterfaces();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case ClassdiagramPackage.CLASS_DIAGRAM__CLASSES:
				getClasses().clear();
				getClasses().addAll((Collection<? extends AClass>)newValue);
				return;
			case ClassdiagramPackage.CLASS_DIAGRAM__INTERFACES:
				getInterfaces().clear();
				getInterfaces().addAll((Collection<? extends AInterface>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.CLASS_DIAGRAM__CLASSES:
				getClasses().clear();
				return;
			case ClassdiagramPackage.CLASS_DIAGRAM__INTERFACES:
				getInterfaces().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.CLASS_DIAGRAM__CLASSES:
				return classes != null && !classes.isEmpty();
			case ClassdiagramPackage.CLASS_DIAGRAM__INTERFACES:
				return interfaces != null && !interfaces.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ClassDiagramImpl
