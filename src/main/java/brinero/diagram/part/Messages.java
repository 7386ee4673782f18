package brinero.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	static {
		NLS.initializeMessages("messages", Messages.class); //$NON-NLS-1$
	}

	private Messages() {
	}

	/**
	 * @generated
	 */
	public static String DawnCreationWizardTitle;

	/**
	 * @generated
	 */
	public static String DawnCreationWizard_DiagramModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String DawnCreationWizard_DiagramModelFilePageDescription;

	/**
	 * @generated
	 */
	public static String DawnCreationWizardOpenEditorError;

	/**
	 * @generated
	 */
	public static String DawnCreationWizardCreationError;

	/**
	 * @generated
	 */
	public static String DawnCreationWizardPageExtensionError;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditorUtil_CreateDiagramProgressTask;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditorUtil_CreateDiagramCommandLabel;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_isModifiable;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_handleElementContentChanged;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_IncorrectInputError;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_NoDiagramInResourceError;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_DiagramLoadingError;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_UnsynchronizedFileSaveError;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_SaveDiagramTask;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_SaveNextResourceTask;

	/**
	 * @generated
	 */
	public static String DawnDocumentProvider_SaveAsOperation;

	/**
	 * @generated
	 */
	public static String DawnInitDiagramFileAction_InitDiagramFileResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String DawnInitDiagramFileAction_InitDiagramFileResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String DawnInitDiagramFileAction_InitDiagramFileWizardTitle;

	/**
	 * @generated
	 */
	public static String DawnInitDiagramFileAction_OpenModelFileDialogTitle;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_CreationPageName;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_CreationPageTitle;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_CreationPageDescription;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_RootSelectionPageName;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_RootSelectionPageTitle;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_RootSelectionPageDescription;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_InitDiagramCommand;

	/**
	 * @generated
	 */
	public static String DawnNewDiagramFileWizard_IncorrectRootError;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditor_SavingDeletedFile;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditor_SaveAsErrorTitle;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditor_SaveAsErrorMessage;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditor_SaveErrorTitle;

	/**
	 * @generated
	 */
	public static String DawnDiagramEditor_SaveErrorMessage;

	/**
	 * @generated
	 */
	public static String DawnElementChooserDialog_SelectModelElementTitle;

	/**
	 * @generated
	 */
	public static String ModelElementSelectionPageMessage;

	/**
	 * @generated
	 */
	public static String ValidateActionMessage;

	/**
	 * @generated
	 */
	public static String Brinero1Group_title;

	/**
	 * @generated
	 */
	public static String Klasse1CreationTool_title;

	/**
	 * @generated
	 */
	public static String Klasse1CreationTool_desc;

	/**
	 * @generated
	 */
	public static String KlasseErbendeKlassen2CreationTool_title;

	/**
	 * @generated
	 */
	public static String KlasseErbendeKlassen2CreationTool_desc;

	/**
	 * @generated
	 */
	public static String CommandName_OpenDiagram;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_UMLDiagram_79_links;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Klasse_1001_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Klasse_1001_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_KlasseErbendeKlassen_3001_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_KlasseErbendeKlassen_3001_source;

	/**
	 * @generated
	 */
	public static String NavigatorActionProvider_OpenDiagramActionName;

	/**
	 * @generated
	 */
	public static String AbstractParser_UnexpectedValueTypeMessage;

	/**
	 * @generated
	 */
	public static String AbstractParser_WrongStringConversionMessage;

	/**
	 * @generated
	 */
	public static String AbstractParser_UnknownLiteralMessage;

	/**
	 * @generated
	 */
	public static String MessageFormatParser_InvalidInputError;

	/**
	 * @generated
	 */
	public static String DawnModelingAssistantProviderTitle;

	/**
	 * @generated
	 */
	public static String DawnModelingAssistantProviderMessage;

}
