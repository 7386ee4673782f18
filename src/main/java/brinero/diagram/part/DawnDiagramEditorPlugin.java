package brinero.diagram.part;

import org.apache.log4j.Logger;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * @generated
 */
public class DawnDiagramEditorPlugin extends AbstractUIPlugin {

	/**
	 * @generated
	 */
	public static final String ID = "de.mf.eclipse.plugins.dawn.diagram"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(
			ID);

	/**
	 * @generated
	 */
	private static DawnDiagramEditorPlugin instance;

	/**
	 * @generated
	 */
	private static Logger logger = Logger.getLogger(DawnDiagramEditorPlugin.class);

	/**
	 * @generated
	 */
	public DawnDiagramEditorPlugin() {
		instance = this;
	}

	/**
	 * @generated
	 */
	public static DawnDiagramEditorPlugin getInstance() {
		return instance;
	}

	/**
	 * @generated
	 */
	public void logError(String error) {
		logError(error, null);
	}

	/**
	 * @generated
	 */
	public void logError(String error, Throwable throwable) {
		logger.error(error, throwable);
	}
}
