/*
 * Stand-in for the result of a GMF command (see org.eclipse.gmf.runtime.emf.core.resources.GMFResource).
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Holds only a status, unlike GMF's command result, which also carries a return value.
 */
public class CommandResult {

	private final IStatus status;

	private CommandResult(IStatus status) {
		this.status = status;
	}

	public static CommandResult newOKCommandResult() {
		return new CommandResult(Status.OK_STATUS);
	}

	public static CommandResult newErrorCommandResult(String message) {
		return new CommandResult(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.common.core", message));
	}

	public IStatus getStatus() {
		return status;
	}
}
