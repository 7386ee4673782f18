/*
 * Stand-in for a GMF command (see org.eclipse.gmf.runtime.emf.core.resources.GMFResource).
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface ICommand extends IUndoableOperation {
}
