package brinero.impl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

import brinero.DawnNode;
import brinero.BrineroPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dawn Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated NOT
 */
public class DawnNodeImpl extends NodeImpl implements DawnNode, Serializable {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DawnNodeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BrineroPackage.Literals.DAWN_NODE;
	}

	private void writeObject(final ObjectOutputStream out)
			throws IOException {
		out.writeObject(super.getTransientChildren());
		out.writeObject(super.getPersistedChildren());
		out.writeObject(super.getLayoutConstraint());
		// written as primitives to match readBoolean in readObject
		out.writeBoolean(super.isMutable());
		out.writeBoolean(super.isVisible());

	}

	private void readObject(final ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		super.transientChildren = (EList) in.readObject();
		super.persistedChildren = (EList) in.readObject();
		super.setLayoutConstraint((LayoutConstraint) in.readObject());
		super.setMutable(in.readBoolean());
		super.setVisible(in.readBoolean());
	}

} // DawnNodeImpl
