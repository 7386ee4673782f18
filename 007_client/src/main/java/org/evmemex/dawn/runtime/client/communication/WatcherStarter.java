package org.evmemex.dawn.runtime.client.communication;

import org.apache.log4j.Logger;
import org.eclipse.swt.widgets.Display;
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
		// Must run on the UI thread, since Display.getCurrent is null elsewhere. Polls every 200
		// ms until the workbench menu bar exists.
		while (Display.getCurrent().getActiveShell().getMenuBar() == null) {
			System.out.println("Eclipse has not finished starting...wait");
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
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
