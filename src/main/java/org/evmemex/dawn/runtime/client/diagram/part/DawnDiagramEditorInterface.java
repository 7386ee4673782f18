/*
 * Contract for a Dawn diagram editor: its watcher, own palette visibility, contributor id and
 * server online-mode display.
 */
package org.evmemex.dawn.runtime.client.diagram.part;

import org.evmemex.dawn.runtime.client.communication.Watcher;

public interface DawnDiagramEditorInterface {

	Watcher getWatcher();
	
	void setOwnPaletteVisible(boolean visible);
	
	String getContributorID();
	
	void showServerOnlineMode(boolean online);
	
}
