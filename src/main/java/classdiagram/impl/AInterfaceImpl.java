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
import org.eclipse.emf.ecore.util.InternalEList;

import classdiagram.AInterface;
import classdiagram.AnAttribute;
import classdiagram.AnOperation;
import classdiagram.ClassdiagramPackage;

/** @generated */
public class AInterfaceImpl extends EObjectImpl implements AInterface {
	/** @generated */
	protected static final String NAME_EDEFAULT = null;

	/** @generated */
	protected String name = AInterfaceImpl.NAME_EDEFAULT;

	/** @generated */
	protected EList<AnAttribute> attributes;

	/** @generated */
	protected EList<AnOperation> operations;

	/** @generated */
	protected AInterfaceImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ClassdiagramPackage.Literals.AINTERFACE;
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
			eNotify(new ENotificationImpl(this, Notification.SET, ClassdiagramPackage.AINTERFACE__NAME, oldName, name));
		}
	}

	/** @generated */
	@Override
	public EList<AnAttribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<AnAttribute>(AnAttribute.class, this, ClassdiagramPackage.AINTERFACE__ATTRIBUTES);
		}
		return attributes;
	}

	/** @generated */
	@Override
	public EList<AnOperation> getOperations() {
		if (operations == null) {
			operations = new EObjectContainmentEList<AnOperation>(AnOperation.class, this, ClassdiagramPackage.AINTERFACE__OPERATIONS);
		}
		return operations;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
			case ClassdiagramPackage.AINTERFACE__ATTRIBUTES:
				return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
			case ClassdiagramPackage.AINTERFACE__OPERATIONS:
				return ((InternalEList<?>)getOperations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case ClassdiagramPackage.AINTERFACE__NAME:
				return getName();
			case ClassdiagramPackage.AINTERFACE__ATTRIBUTES:
				return getAttributes();
			case ClassdiagramPackage.AINTERFACE__OPERATIONS:
				return getOperations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case ClassdiagramPackage.AINTERFACE__NAME:
				setName((String)newValue);
				return;
			case ClassdiagramPackage.AINTERFACE__ATTRIBUTES:
				getAttributes().clear();
				getAttributes().addAll((Collection<? extends AnAttribute>)newValue);
				return;
			case ClassdiagramPackage.AINTERFACE__OPERATIONS:
				getOperations().clear();
				getOperations().addAll((Collection<? extends AnOperation>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.AINTERFACE__NAME:
				setName(AInterfaceImpl.NAME_EDEFAULT);
				return;
			case ClassdiagramPackage.AINTERFACE__ATTRIBUTES:
				getAttributes().clear();
				return;
			case ClassdiagramPackage.AINTERFACE__OPERATIONS:
				getOperations().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.AINTERFACE__NAME:
				return AInterfaceImpl.NAME_EDEFAULT == null ? name != null : !AInterfaceImpl.NAME_EDEFAULT.equals(name);
			case ClassdiagramPackage.AINTERFACE__ATTRIBUTES:
				return attributes != null && !attributes.isEmpty();
			case ClassdiagramPackage.AINTERFACE__OPERATIONS:
				return operations != null && !operations.isEmpty();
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

} //AInterfaceImpl
