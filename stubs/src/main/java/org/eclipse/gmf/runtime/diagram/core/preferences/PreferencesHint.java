/*
 * Stand-in for the GMF hint naming the preference store of a diagram kind (see GMFResource).
 */
package org.eclipse.gmf.runtime.diagram.core.preferences;

public class PreferencesHint {

	public PreferencesHint(String id) {
	}
}
