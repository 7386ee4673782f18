package brinero.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import brinero.BrineroPackage;
import brinero.Verbindung;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Verbindung</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link brinero.impl.VerbindungImpl#getCardinalitySource <em>Cardinality Source</em>}</li>
 *   <li>{@link brinero.impl.VerbindungImpl#getCardinalityTarget <em>Cardinality Target</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class VerbindungImpl extends EObjectImpl implements Verbindung {
	private static final long serialVersionUID = 1L;

	/**
	 * The default value of the '{@link #getCardinalitySource() <em>Cardinality Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCardinalitySource()
	 * @generated
	 * @ordered
	 */
	protected static final String CARDINALITY_SOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCardinalitySource() <em>Cardinality Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCardinalitySource()
	 * @generated
	 * @ordered
	 */
	protected String cardinalitySource = VerbindungImpl.CARDINALITY_SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCardinalityTarget() <em>Cardinality Target</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCardinalityTarget()
	 * @generated
	 * @ordered
	 */
	protected static final String CARDINALITY_TARGET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCardinalityTarget() <em>Cardinality Target</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCardinalityTarget()
	 * @generated
	 * @ordered
	 */
	protected String cardinalityTarget = VerbindungImpl.CARDINALITY_TARGET_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected VerbindungImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BrineroPackage.Literals.VERBINDUNG;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getCardinalitySource() {
		return cardinalitySource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setCardinalitySource(final String newCardinalitySource) {
		final String oldCardinalitySource = cardinalitySource;
		cardinalitySource = newCardinalitySource;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, BrineroPackage.VERBINDUNG__CARDINALITY_SOURCE, oldCardinalitySource, cardinalitySource));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getCardinalityTarget() {
		return cardinalityTarget;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setCardinalityTarget(final String newCardinalityTarget) {
		final String oldCardinalityTarget = cardinalityTarget;
		cardinalityTarget = newCardinalityTarget;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, BrineroPackage.VERBINDUNG__CARDINALITY_TARGET, oldCardinalityTarget, cardinalityTarget));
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
			case BrineroPackage.VERBINDUNG__CARDINALITY_SOURCE:
				return getCardinalitySource();
			case BrineroPackage.VERBINDUNG__CARDINALITY_TARGET:
				return getCardinalityTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case BrineroPackage.VERBINDUNG__CARDINALITY_SOURCE:
				setCardinalitySource((String)newValue);
				return;
			case BrineroPackage.VERBINDUNG__CARDINALITY_TARGET:
				setCardinalityTarget((String)newValue);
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
			case BrineroPackage.VERBINDUNG__CARDINALITY_SOURCE:
				setCardinalitySource(VerbindungImpl.CARDINALITY_SOURCE_EDEFAULT);
				return;
			case BrineroPackage.VERBINDUNG__CARDINALITY_TARGET:
				setCardinalityTarget(VerbindungImpl.CARDINALITY_TARGET_EDEFAULT);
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
			case BrineroPackage.VERBINDUNG__CARDINALITY_SOURCE:
				return VerbindungImpl.CARDINALITY_SOURCE_EDEFAULT == null ? cardinalitySource != null : !VerbindungImpl.CARDINALITY_SOURCE_EDEFAULT.equals(cardinalitySource);
			case BrineroPackage.VERBINDUNG__CARDINALITY_TARGET:
				return VerbindungImpl.CARDINALITY_TARGET_EDEFAULT == null ? cardinalityTarget != null : !VerbindungImpl.CARDINALITY_TARGET_EDEFAULT.equals(cardinalityTarget);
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
		result.append(" (cardinalitySource: ");
		result.append(cardinalitySource);
		result.append(", cardinalityTarget: ");
		result.append(cardinalityTarget);
		result.append(')');
		return result.toString();
	}

} //VerbindungImpl
