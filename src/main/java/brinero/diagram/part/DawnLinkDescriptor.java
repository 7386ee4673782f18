package brinero.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * @generated
 */
public class DawnLinkDescriptor {

	/**
	 * @generated
	 */
	private final EObject mySource;

	/**
	 * @generated
	 */
	private final EObject myDestination;

	/**
	 * @generated
	 */
	private final IElementType myElementType;

	/**
	 * @generated
	 */
	private final int myVisualID;

	/**
	 * @generated
	 */
	public DawnLinkDescriptor(EObject source, EObject destination,
			IElementType elementType, int linkVID) {
		mySource = source;
		myDestination = destination;
		myElementType = elementType;
		myVisualID = linkVID;
	}
}
