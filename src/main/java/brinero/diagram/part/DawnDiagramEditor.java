package brinero.diagram.part;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.Tool;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

import brinero.diagram.providers.DawnElementTypes;

/**
 * @generated
 */
public class DawnDiagramEditor extends DiagramDocumentEditor {

	/**
	 * @generated
	 */
	public static final String ID = "brinero.diagram.part.DawnDiagramEditorID"; //$NON-NLS-1$

	/**
	 * The palette: the standard tools, then the drawer with the tools of this diagram.
	 * 
	 * @generated
	 */
	@Override
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		PaletteRoot root = super.createPaletteRoot(existingPaletteRoot);
		PaletteDrawer paletteContainer = new PaletteDrawer(Messages.Brinero1Group_title);
		paletteContainer.add(createTool(Messages.Klasse1CreationTool_title, Messages.Klasse1CreationTool_desc, DawnElementTypes.Klasse_1001));
		paletteContainer.add(createTool(Messages.KlasseErbendeKlassen2CreationTool_title, Messages.KlasseErbendeKlassen2CreationTool_desc,
				DawnElementTypes.KlasseErbendeKlassen_3001));
		root.add(paletteContainer);
		return root;
	}

	/**
	 * A link's tool draws it from one box to another, a node's tool creates it where it is clicked.
	 * 
	 * @generated
	 */
	private ToolEntry createTool(String title, String description, final IElementType elementType) {
		return new ToolEntry(title, description, null, null) {
			@Override
			public Tool createTool() {
				List<IElementType> types = Collections.singletonList(elementType);
				Tool tool = elementType.getEClass() == null ? new UnspecifiedTypeConnectionTool(types) : new UnspecifiedTypeCreationTool(types);
				tool.setProperties(getToolProperties());
				return tool;
			}
		};
	}
}
