package classdiagram.diagram.part;

import classdiagram.diagram.providers.ClassdiagramElementTypes;

import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * @generated
 */
public class ClassdiagramDiagramEditor extends DiagramDocumentEditor {

	/**
	 * @generated
	 */
	public static final String ID = "classdiagram.diagram.part.ClassdiagramDiagramEditorID"; //$NON-NLS-1$

	/**
	 * The palette: the standard tools, then the drawer with the tools of this diagram.
	 * 
	 * @generated
	 */
	@Override
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		PaletteRoot root = super.createPaletteRoot(existingPaletteRoot);
		PaletteDrawer paletteContainer = new PaletteDrawer("Classdiagram"); //$NON-NLS-1$
		paletteContainer.add(createTool("Class", ClassdiagramElementTypes.AClass_1002)); //$NON-NLS-1$
		paletteContainer.add(createTool("Interface", ClassdiagramElementTypes.AInterface_1001)); //$NON-NLS-1$
		paletteContainer.add(createTool("Attribute", ClassdiagramElementTypes.AnAttribute_2001, ClassdiagramElementTypes.AnAttribute_2003)); //$NON-NLS-1$
		paletteContainer.add(createTool("Operation", ClassdiagramElementTypes.AnOperation_2002, ClassdiagramElementTypes.AnOperation_2004)); //$NON-NLS-1$
		paletteContainer.add(createTool("Subclass", ClassdiagramElementTypes.AClassSubClasses_3001)); //$NON-NLS-1$
		paletteContainer.add(createTool("Implements", ClassdiagramElementTypes.AClassImplementedInterfaces_3002)); //$NON-NLS-1$
		paletteContainer.add(createTool("Association", ClassdiagramElementTypes.AClassAssociations_3003)); //$NON-NLS-1$
		paletteContainer.add(createTool("Aggregation", ClassdiagramElementTypes.AClassAggregations_3004)); //$NON-NLS-1$
		paletteContainer.add(createTool("Composition", ClassdiagramElementTypes.AClassCompositions_3005)); //$NON-NLS-1$
		root.add(paletteContainer);
		return root;
	}

	/**
	 * A link's tool draws it from one box to another, a node's tool creates it in the diagram or
	 * box where it is clicked, as the first of the types that the box's element can hold.
	 * 
	 * @generated
	 */
	private ToolEntry createTool(String title, final IElementType... elementTypes) {
		return new ToolEntry(title, title, null, null) {
			@Override
			public Tool createTool() {
				List<IElementType> types = Arrays.asList(elementTypes);
				Tool tool = elementTypes[0].getEClass() == null ? new UnspecifiedTypeConnectionTool(types) : new UnspecifiedTypeCreationTool(types);
				tool.setProperties(getToolProperties());
				return tool;
			}
		};
	}
}
