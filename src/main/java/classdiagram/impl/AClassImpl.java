package classdiagram.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

import classdiagram.AClass;
import classdiagram.AInterface;
import classdiagram.AnAttribute;
import classdiagram.AnOperation;
import classdiagram.ClassdiagramPackage;

/** @generated */
public class AClassImpl extends EObjectImpl implements AClass {
	/** @generated */
	protected static final String NAME_EDEFAULT = null;

	/** @generated */
	protected String name = AClassImpl.NAME_EDEFAULT;

	/** @generated */
	protected EList<AnAttribute> attributes;

	/** @generated */
	protected EList<AnOperation> operations;

	/** @generated */
	protected EList<AClass> subClasses;

	/** @generated */
	protected EList<AInterface> implementedInterfaces;

	/** @generated */
	protected EList<AClass> associations;

	/** @generated */
	protected EList<AClass> aggregations;

	/** @generated */
	protected EList<AClass> compositions;

	/** @generated */
	protected AClassImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ClassdiagramPackage.Literals.ACLASS;
	}

	/** @generated */
	@Override
	public String getName() {
		return name;
	}

	/** @generated */
	@Override
	public void setName(final String newName) {
		final String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ClassdiagramPackage.ACLASS__NAME, oldName, name));
		}
	}

	/** @generated */
	@Override
	public EList<AnAttribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<AnAttribute>(AnAttribute.class, this, ClassdiagramPackage.ACLASS__ATTRIBUTES);
		}
		return attributes;
	}

	/** @generated */
	@Override
	public EList<AnOperation> getOperations() {
		if (operations == null) {
			operations = new EObjectContainmentEList<AnOperation>(AnOperation.class, this, ClassdiagramPackage.ACLASS__OPERATIONS);
		}
		return operations;
	}

	/** @generated */
	@Override
	public EList<AClass> getSubClasses() {
		if (subClasses == null) {
			subClasses = new EObjectResolvingEList<AClass>(AClass.class, this, ClassdiagramPackage.ACLASS__SUB_CLASSES);
		}
		return subClasses;
	}

	/** @generated */
	@Override
	public EList<AInterface> getImplementedInterfaces() {
		if (implementedInterfaces == null) {
			implementedInterfaces = new EObjectResolvingEList<AInterface>(AInterface.class, this, ClassdiagramPackage.ACLASS__IMPLEMENTED_INTERFACES);
		}
		return implementedInterfaces;
	}

	/** @generated */
	@Override
	public EList<AClass> getAssociations() {
		if (associations == null) {
			associations = new EObjectResolvingEList<AClass>(AClass.class, this, ClassdiagramPackage.ACLASS__ASSOCIATIONS);
		}
		return associations;
	}

	/** @generated */
	@Override
	public EList<AClass> getAggregations() {
		if (aggregations == null) {
			aggregations = new EObjectResolvingEList<AClass>(AClass.class, this, ClassdiagramPackage.ACLASS__AGGREGATIONS);
		}
		return aggregations;
	}

	/** @generated */
	@Override
	public EList<AClass> getCompositions() {
		if (compositions == null) {
			compositions = new EObjectResolvingEList<AClass>(AClass.class, this, ClassdiagramPackage.ACLASS__COMPOSITIONS);
		}
		return compositions;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
			case ClassdiagramPackage.ACLASS__ATTRIBUTES:
				return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
			case ClassdiagramPackage.ACLASS__OPERATIONS:
				return ((InternalEList<?>)getOperations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case ClassdiagramPackage.ACLASS__NAME:
				return getName();
			case ClassdiagramPackage.ACLASS__ATTRIBUTES:
				return getAttributes();
			case ClassdiagramPackage.ACLASS__OPERATIONS:
				return getOperations();
			case ClassdiagramPackage.ACLASS__SUB_CLASSES:
				return getSubClasses();
			case ClassdiagramPackage.ACLASS__IMPLEMENTED_INTERFACES:
				return getImplementedInterfaces();
			case ClassdiagramPackage.ACLASS__ASSOCIATIONS:
				return getAssociations();
			case ClassdiagramPackage.ACLASS__AGGREGATIONS:
				return getAggregations();
			case ClassdiagramPackage.ACLASS__COMPOSITIONS:
				return getCompositions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case ClassdiagramPackage.ACLASS__NAME:
				setName((String)newValue);
				return;
			case ClassdiagramPackage.ACLASS__ATTRIBUTES:
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends AnAttribute>)newValue);
				return;
			case ClassdiagramPackage.ACLASS__OPERATIONS:
				getOperations().clear();
				getOperations().addAll((Collection<? extends AnOperation>)newValue);
				return;
			case ClassdiagramPackage.ACLASS__SUB_CLASSES:
				getSubClasses().clear();
				getSubClasses().addAll((Collection<? extends AClass>)newValue);
				return;
			case ClassdiagramPackage.ACLASS__IMPLEMENTED_INTERFACES:
				getImplementedInterfaces().clear();
				getImplementedInterfaces().addAll((Collection<? extends AInterface>)newValue);
				return;
			case ClassdiagramPackage.ACLASS__ASSOCIATIONS:
				getAssociations().clear();
				getAssociations().addAll((Collection<? extends AClass>)newValue);
				return;
			case ClassdiagramPackage.ACLASS__AGGREGATIONS:
				getAggregations().clear();
				getAggregations().addAll((Collection<? extends AClass>)newValue);
				return;
			case ClassdiagramPackage.ACLASS__COMPOSITIONS:
				getCompositions().clear();
				getCompositions().addAll((Collection<? extends AClass>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.ACLASS__NAME:
				setName(AClassImpl.NAME_EDEFAULT);
				return;
			case ClassdiagramPackage.ACLASS__ATTRIBUTES:
				getAttributes().clear();
				return;
			case ClassdiagramPackage.ACLASS__OPERATIONS:
				getOperations().clear();
				return;
			case ClassdiagramPackage.ACLASS__SUB_CLASSES:
				getSubClasses().clear();
				return;
			case ClassdiagramPackage.ACLASS__IMPLEMENTED_INTERFACES:
				getImplementedInterfaces().clear();
				return;
			case ClassdiagramPackage.ACLASS__ASSOCIATIONS:
				getAssociations().clear();
				return;
			case ClassdiagramPackage.ACLASS__AGGREGATIONS:
				getAggregations().clear();
				return;
			case ClassdiagramPackage.ACLASS__COMPOSITIONS:
				getCompositions().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.ACLASS__NAME:
				return AClassImpl.NAME_EDEFAULT == null ? name != null : !AClassImpl.NAME_EDEFAULT.equals(name);
			case ClassdiagramPackage.ACLASS__ATTRIBUTES:
				return attributes != null && !attributes.isEmpty();
			case ClassdiagramPackage.ACLASS__OPERATIONS:
				return operations != null && !operations.isEmpty();
			case ClassdiagramPackage.ACLASS__SUB_CLASSES:
				return subClasses != null && !subClasses.isEmpty();
			case ClassdiagramPackage.ACLASS__IMPLEMENTED_INTERFACES:
				return implementedInterfaces != null && !implementedInterfaces.isEmpty();
			case ClassdiagramPackage.ACLASS__ASSOCIATIONS:
				return associations != null && !associations.isEmpty();
			case ClassdiagramPackage.ACLASS__AGGREGATIONS:
				return aggregations != null && !aggregations.isEmpty();
			case ClassdiagramPackage.ACLASS__COMPOSITIONS:
				return compositions != null && !compositions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //AClassImpl
