/*
 * Gives the runtime the diagram editor's plugin singleton, taken from
 * DawnDiagramEditorPlugin.getInstance() on each call.
 */
package de.mf.eclipse.plugins.dawn.synchronization.impl;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.services.PluginInstanceFactory;

import brinero.diagram.part.DawnDiagramEditorPlugin;

public class UMLPluginInstanceFactoryImpl implements PluginInstanceFactory {

    @Override
    public AbstractUIPlugin getInstance() {
        return DawnDiagramEditorPlugin.getInstance();
    }

}
