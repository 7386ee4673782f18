/*
 * Stand-in for a GMF element type (see GMFResource): a kind of diagram element by its id, the
 * model class of its elements (none for a link that stands for a reference), the reference that
 * holds its elements in their container, or, for a link, the reference it stands for, and the
 * visual id of its views (GMF's semantic hint).
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public interface IElementType {

	String getId();

	EClass getEClass();

	EReference getReference();

	String getSemanticHint();
}
