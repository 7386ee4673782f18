/*
 * Gives runtime services the class-diagram editor plugin by returning its shared singleton
 * instance on every call.
 */
package classdiagram.diagram.dawn.synchronization.impl;

import classdiagram.diagram.part.ClassdiagramDiagramEditorPlugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.services.PluginInstanceFactory;

public class UMLPluginInstanceFactoryImpl implements PluginInstanceFactory {

	public AbstractUIPlugin getInstance() {
		
		return ClassdiagramDiagramEditorPlugin.getInstance();
	}

}
