package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * Stand-in for a GMF command (see org.eclipse.gmf.runtime.emf.core.resources.GMFResource).
 */
public interface ICommand extends IUndoableOperation {
}
