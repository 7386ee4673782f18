package classdiagram.diagram.dawn.synchronization.impl;

import classdiagram.diagram.part.ClassdiagramVisualIDRegistry;
import classdiagram.diagram.providers.ClassdiagramElementTypes;

import org.apache.log4j.Logger;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelper;

/**
 * Resolves the GMF element type for a notation view of this diagram.
 */
public class UMLDawnElementTypeHelperImpl implements DawnElementTypeHelper {
	private static Logger logger = Logger.getLogger(UMLDawnElementTypeHelperImpl.class);
	
	public IElementType getElementType(View view) {
		
	    // maps the view's visual id to the generated element type
	    switch (ClassdiagramVisualIDRegistry.getVisualID(view))
	    {
	    // These cases must stay in step with the visual IDs the registry assigns; a new view kind
	    // needs a case.
	    case 79:
	        return ClassdiagramElementTypes.ClassDiagram_79;
	    case 1001:
	        return ClassdiagramElementTypes.AInterface_1001;
	    case 1002:
	        return ClassdiagramElementTypes.AClass_1002;
	    case 2001:
	        return ClassdiagramElementTypes.AnAttribute_2001;
	    case 2002:
	        return ClassdiagramElementTypes.AnOperation_2002;
	    case 2003:
	        return ClassdiagramElementTypes.AnAttribute_2003;
	    case 2004:
	        return ClassdiagramElementTypes.AnOperation_2004;
	    case 3001:
	        return ClassdiagramElementTypes.AClassSubClasses_3001;
	    case 3002:
	        return ClassdiagramElementTypes.AClassImplementedInterfaces_3002;
	    case 3003:
	        return ClassdiagramElementTypes.AClassAssociations_3003;
	    case 3004:
	        return ClassdiagramElementTypes.AClassAggregations_3004;
	    case 3005:
	        return ClassdiagramElementTypes.AClassCompositions_3005;
	    }
	    
		// Any unlisted visual ID ends up here, so callers must handle a null type.
		return null;
	}
	
	/**
	 * Builds the type ID from the semantic class's simple name and the view type. For example,
	 * class "classdiagram.AClass" with view type "1002" gives
	 * "org.evmemex.diagram.uml.class.diagram.AClass_1002". A name without a dot is kept whole.
	 * Returns the registry's result for an unknown ID.
	 */
	public IElementType getElementTypeOld(View view)
	{
		//org.evmemex.diagram.uml.class.diagram.AClass
		String semanticEClassName = ViewUtil.getSemanticEClassName(view);
		String sematicClassName = semanticEClassName.substring(semanticEClassName.lastIndexOf(".")+1, semanticEClassName.length());
		String elementTypeID = "org.evmemex.diagram.uml.class.diagram." + sematicClassName + "_" + view.getType();
		logger.info(elementTypeID);
		return ElementTypeRegistry.getInstance().getType(elementTypeID);
	}

}
