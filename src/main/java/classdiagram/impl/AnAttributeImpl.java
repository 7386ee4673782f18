package classdiagram.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import classdiagram.AnAttribute;
import classdiagram.ClassdiagramPackage;

/** @generated */
public class AnAttributeImpl extends EObjectImpl implements AnAttribute {
	/** @generated */
	protected static final String NAME_EDEFAULT = null;

	/** @generated */
	protected String name = AnAttributeImpl.NAME_EDEFAULT;

	/** @generated */
	protected static final String ACCESSRIGHT_EDEFAULT = null;

	/** @generated */
	protected String accessright = AnAttributeImpl.ACCESSRIGHT_EDEFAULT;

	/** @generated */
	protected AnAttributeImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return ClassdiagramPackage.Literals.AN_ATTRIBUTE;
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
			eNotify(new ENotificationImpl(this, Notification.SET, ClassdiagramPackage.AN_ATTRIBUTE__NAME, oldName, name));
		}
	}

	/** @generated */
	@Override
	public String getAccessright() {
		return accessright;
	}

	/** @generated */
	@Override
	public void setAccessright(final String newAccessright) {
		final String oldAccessright = accessright;
		accessright = newAccessright;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ClassdiagramPackage.AN_ATTRIBUTE__ACCESSRIGHT, oldAccessright, accessright));
		}
	}

	/** @generated */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case ClassdiagramPackage.AN_ATTRIBUTE__NAME:
				return getName();
			case ClassdiagramPackage.AN_ATTRIBUTE__ACCESSRIGHT:
				return getAccessright();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case ClassdiagramPackage.AN_ATTRIBUTE__NAME:
				setName((String)newValue);
				return;
			case ClassdiagramPackage.AN_ATTRIBUTE__ACCESSRIGHT:
				setAccessright((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.AN_ATTRIBUTE__NAME:
				setName(AnAttributeImpl.NAME_EDEFAULT);
				return;
			case ClassdiagramPackage.AN_ATTRIBUTE__ACCESSRIGHT:
				setAccessright(AnAttributeImpl.ACCESSRIGHT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case ClassdiagramPackage.AN_ATTRIBUTE__NAME:
				return AnAttributeImpl.NAME_EDEFAULT == null ? name != null : !AnAttributeImpl.NAME_EDEFAULT.equals(name);
			case ClassdiagramPackage.AN_ATTRIBUTE__ACCESSRIGHT:
				return AnAttributeImpl.ACCESSRIGHT_EDEFAULT == null ? accessright != null : !AnAttributeImpl.ACCESSRIGHT_EDEFAULT.equals(accessright);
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
		result.append(", accessright: ");
		result.append(accessright);
		result.append(')');
		return result.toString();
	}

} //AnAttributeImpl
