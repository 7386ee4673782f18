package de.mf.eclipse.plugins.dawn.synchronization.impl;

import org.apache.log4j.Logger;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelper;

import brinero.diagram.part.DawnVisualIDRegistry;
import brinero.diagram.providers.DawnElementTypes;

public class UMLDawnElementTypeHelperImpl implements DawnElementTypeHelper {
	
    private static Logger logger=Logger.getLogger(UMLDawnElementTypeHelperImpl.class);
    
	/**
	 * Maps a view to its element type by visual ID. Any ID other than 79, 1001 or 3001 gives null,
	 * so callers must handle null.
	 */
	public IElementType getElementType(View view) {
		  int visualId = DawnVisualIDRegistry.getVisualID(view);
          // visual ids of the diagram, Klasse and KlasseErbendeKlassen
          switch (visualId) {
          case 79:
                  return DawnElementTypes.UMLDiagram_79;
          case 1001:
                  return DawnElementTypes.Klasse_1001;
          case 3001:
              return DawnElementTypes.KlasseErbendeKlassen_3001;
          }
		
		return null;
	}
	
	/**
	 * This method returns the IElement type of a view OLD version
	 * 
	 * @param view
	 * @return
	 */
    public IElementType getElementTypeOld(View view) {
    	String semanticEClassName = ViewUtil.getSemanticEClassName(view);
    	// If the name has no dot, lastIndexOf gives -1 and the whole name is kept. For example,
    	// "brinero.Klasse" with view type "1001" gives
    	// "de.mf.eclipse.plugins.dawn.diagram.Klasse_1001".
    	String sematicClassName=semanticEClassName.substring(semanticEClassName.lastIndexOf(".")+1,semanticEClassName.length());
    	String elementTypeID="de.mf.eclipse.plugins.dawn.diagram."+sematicClassName+"_"+view.getType();
    	logger.info(elementTypeID);
		return ElementTypeRegistry.getInstance().getType(elementTypeID);
    }

}
