package brinero.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

import brinero.BrineroPackage;
import brinero.Klasse;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Klasse</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link brinero.impl.KlasseImpl#getErbendeKlassen <em>Erbende Klassen</em>}</li>
 *   <li>{@link brinero.impl.KlasseImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class KlasseImpl extends EObjectImpl implements Klasse {
	/**
	 * The cached value of the '{@link #getErbendeKlassen() <em>Erbende Klassen</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getErbendeKlassen()
	 * @generated
	 * @ordered
	 */
	protected EList<Klasse> erbendeKlassen;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = KlasseImpl.NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected KlasseImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BrineroPackage.Literals.KLASSE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Klasse> getErbendeKlassen() {
		if (erbendeKlassen == null) {
			erbendeKlassen = new EObjectResolvingEList<Klasse>(Klasse.class, this, BrineroPackage.KLASSE__ERBENDE_KLASSEN);
		}
		return erbendeKlassen;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(final String newName) {
		final String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, BrineroPackage.KLASSE__NAME, oldName, name));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case BrineroPackage.KLASSE__ERBENDE_KLASSEN:
				return getErbendeKlassen();
			case BrineroPackage.KLASSE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case BrineroPackage.KLASSE__ERBENDE_KLASSEN:
				getErbendeKlassen().clear();
				getErbendeKlassen().addAll((Collection<? extends Klasse>)newValue);
				return;
			case BrineroPackage.KLASSE__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case BrineroPackage.KLASSE__ERBENDE_KLASSEN:
				getErbendeKlassen().clear();
				return;
			case BrineroPackage.KLASSE__NAME:
				setName(KlasseImpl.NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case BrineroPackage.KLASSE__ERBENDE_KLASSEN:
				return erbendeKlassen != null && !erbendeKlassen.isEmpty();
			case BrineroPackage.KLASSE__NAME:
				return KlasseImpl.NAME_EDEFAULT == null ? name != null : !KlasseImpl.NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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

} //KlasseImpl
