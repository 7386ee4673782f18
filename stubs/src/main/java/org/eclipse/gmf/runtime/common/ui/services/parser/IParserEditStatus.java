/*
 * Stand-in for the GMF result of checking an edited label (see IParser).
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IStatus;

public interface IParserEditStatus extends IStatus {
}
