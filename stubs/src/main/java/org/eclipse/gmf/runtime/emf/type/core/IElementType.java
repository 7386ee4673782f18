/*
 * Stand-in for a GMF element type (see GMFResource): a kind of diagram element by its id and the
 * model class of its elements (none for a link that stands for a reference).
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;

public interface IElementType {

	String getId();

	EClass getEClass();
}
