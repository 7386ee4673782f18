/*
 * Stand-in for a GMF label parser (see org.eclipse.gmf.runtime.emf.core.resources.GMFResource):
 * it prints a model element as a label's text and turns an edited text into a command.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public interface IParser {

	boolean isAffectingEvent(Object event, int flags);

	String getPrintString(IAdaptable element, int flags);

	String getEditString(IAdaptable element, int flags);

	IParserEditStatus isValidEditString(IAdaptable element, String editString);

	ICommand getParseCommand(IAdaptable element, String newString, int flags);

	IContentAssistProcessor getCompletionProcessor(IAdaptable element);
}
