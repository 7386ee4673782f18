package classdiagram.diagram.part;

import org.apache.log4j.Logger;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * @generated
 */
public class ClassdiagramDiagramEditorPlugin extends AbstractUIPlugin {

	/**
	 * @generated
	 */
	public static final String ID = "org.evmemex.diagram.uml.class.diagram"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	/**
	 * @generated
	 */
	private static ClassdiagramDiagramEditorPlugin instance;

	/**
	 * @generated
	 */
	private static Logger logger = Logger.getLogger(ClassdiagramDiagramEditorPlugin.class);

	/**
	 * @generated
	 */
	public ClassdiagramDiagramEditorPlugin() {
		instance = this;
	}

	/**
	 * @generated
	 */
	public static ClassdiagramDiagramEditorPlugin getInstance() {
		return instance;
	}

	/**
	 * @generated
	 */
	public void logError(String error, Throwable throwable) {
		logger.error(error, throwable);
	}
}
