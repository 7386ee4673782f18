package brinero.impl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.impl.DiagramImpl;

import brinero.DawnDiagram;
import brinero.BrineroPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dawn Diagram</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated NOT
 */
public class DawnDiagramImpl extends DiagramImpl implements DawnDiagram,
		Serializable {
	private static final long serialVersionUID = 1106568322107499079L;
	private String namee;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BrineroPackage.Literals.DAWN_DIAGRAM;
	}

	public String getNamee() {
		System.out.println("getNamee " + this + " : " + this.namee);
		return namee;
	}

	public void setNamee(final String namee) {
		this.namee = namee;
		System.out.println("SetNamee " + this + " : " + namee);

		super.setName(namee);

	}

	private void writeObject(final ObjectOutputStream out)
			throws IOException {
		out.writeObject(super.getName());
		out.writeObject(super.getTransientChildren());
		out.writeObject(super.getPersistedChildren());
		out.writeObject(super.getMeasurementUnit());
		out.writeObject(namee);
	}

	private void readObject(final ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		super.setName((String) in.readObject());
		super.transientChildren = (EList) in.readObject();
		super.persistedChildren = (EList) in.readObject();
		super.setMeasurementUnit((MeasurementUnit) in.readObject());
		namee = (String) in.readObject();
	}

} // DawnDiagramImpl
