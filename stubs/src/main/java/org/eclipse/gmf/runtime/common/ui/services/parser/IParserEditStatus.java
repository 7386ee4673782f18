package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IStatus;

/**
 * Stand-in for the GMF result of checking an edited label (see IParser).
 */
public interface IParserEditStatus extends IStatus {
}
