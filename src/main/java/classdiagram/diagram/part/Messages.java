package classdiagram.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * The texts are in classdiagram/diagram/part/messages.properties (the brinero editor's are the
 * class path's messages.properties).
 * 
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	static {
		NLS.initializeMessages("classdiagram.diagram.part.messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Messages() {
	}

	/**
	 * @generated
	 */
	public static String ClassdiagramCreationWizardTitle;

	/**
	 * @generated
	 */
	public static String ClassdiagramCreationWizard_DiagramModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String ClassdiagramCreationWizard_DiagramModelFilePageDescription;

	/**
	 * @generated
	 */
	public static String ClassdiagramCreationWizardOpenEditorError;

	/**
	 * @generated
	 */
	public static String ClassdiagramCreationWizardPageExtensionError;
}
