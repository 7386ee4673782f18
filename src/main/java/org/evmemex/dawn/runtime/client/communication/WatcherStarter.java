package org.evmemex.dawn.runtime.client.communication;

import org.apache.log4j.Logger;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.metadata.LocalSession;

public class WatcherStarter {

	private static Logger logger = Logger.getLogger(WatcherStarter.class);
	private Watcher watcher;

	public WatcherStarter(Watcher watcher){
		this.watcher = watcher;
	}

	public void start()  {
		// Must run on the UI thread, since Display.getCurrent is null elsewhere. Until the workbench
		// window with its menu bar is active, it is tried again in 200 ms, and the UI thread goes on
		// with its events meanwhile.
		Shell activeShell = Display.getCurrent().getActiveShell();
		if (activeShell == null || activeShell.getMenuBar() == null) {
			System.out.println("Eclipse has not finished starting...wait");
			Display.getCurrent().timerExec(200, new Runnable() {
				public void run() {
					start();
				}
			});
			return;
		}
		System.out.println("Eclipse started. Starting the WATCHER.");
		if (DawnRemoteConnector.isServerAvailable()) {
			// The login dialog opens only when the server answers and no logged-in user exists.
			if (LocalSession.mfInstance.getUser() == null ||  !LocalSession.mfInstance.getUser().isLoggedIn()) {
				UserLoginDialog u = new UserLoginDialog(DawnEditorHelper
						.getActiveShell());
				u.open();
			}
		} else {
			logger.warn("MUST load user form local system!!!!");
		}

		((Thread) watcher).start();
	}

	public void setWatcher(Watcher watcher) {
		this.watcher = watcher;
	}

	public Watcher getWatcher() {
		return this.watcher;
	}
	
}
