/*
 * Exposes the server's DawnRemoteConnection operations over Java RMI. start() points the JVM at a
 * policy file, installs a security manager, exports a remote object on a port the runtime picks,
 * makes sure a registry runs on port 1099 and binds the stub under
 * DawnServerConfig.serverContextName, replacing any earlier binding. After binding, each remote
 * call lands in one of the overriding methods, which passes its arguments unchanged to the shared
 * DawnServer.mfINSTANCE and returns its result. No per-instance state is kept, so the exported
 * instance and the one start() was called on behave alike. Clients can look the service up only
 * once start() has bound it.
 */
package org.evmemex.dawn.server.communication.rmi;

import java.io.IOException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.evmemex.dawn.server.DawnServer;
import org.evmemex.dawn.server.config.DawnServerConfig;
import org.evmemex.dawn.server.util.ROOTDir;

/**
 * This class implements the general interface for the RMI connection between
 * the client and the server, using the DawnServer class. It does not contain
 * any logic, because its only job is to forward the client calls to the
 * DawnServer.
 *
 */
public class DawnRemoteConnectionRMIImpl implements DawnRemoteConnectionRMI {

	/**
	 * A single static log4j logger is shared by all instances; start() and update() write to it.
	 */
	private static Logger logger = Logger
			.getLogger(DawnRemoteConnectionRMIImpl.class);

	/**
	 * The class does not extend UnicastRemoteObject, so this super() call reaches Object and
	 * nothing is exported here; export happens explicitly in start().
	 */
	public DawnRemoteConnectionRMIImpl() throws RemoteException {
		super();
	}

	/**
	 * Runs once at server startup. Errors inside are caught and printed rather than rethrown, so a
	 * caller such as main returns normally even when the service was never bound.
	 */
	public void start() throws RemoteException {

		// This fresh instance, not this, is what gets exported; because every method only
		// delegates to DawnServer.mfINSTANCE, either object would serve calls the same way.
		DawnRemoteConnectionRMI remoteResource = new DawnRemoteConnectionRMIImpl();
		Registry registry = null;

		try {
			// The policy property is set before the security manager is installed so the manager's
			// permission checks use this file, located under ROOTDir.rootDir.
			System.setProperty("java.security.policy", ROOTDir.rootDir
					+ "/SERVER/client.policy");
			// An already installed manager is kept, so this policy file may not take effect if
			// another manager was set earlier in the JVM.
			if (System.getSecurityManager() == null) {
				System.setSecurityManager(new RMISecurityManager());
			}

			// Port 0 asks the RMI runtime to choose any free port for incoming calls; the returned
			// stub is what gets bound and what clients receive.
			DawnRemoteConnectionRMI stub = (DawnRemoteConnectionRMI) UnicastRemoteObject
					.exportObject(remoteResource, 0);

			try {
				// Port 1099 is the standard RMI registry port. If a registry already runs there,
				// creation fails with a RemoteException and the existing registry is used by the
				// bind below.
				registry = LocateRegistry.createRegistry(1099);
			} catch (RemoteException e) {
				// The failure is only printed and the local registry variable stays null; the code
				// carries on because Naming resolves the registry from the bound name, not from
				// this variable.
				System.out
						.println("Could not start registry. Maybe it is still started.");
			}

			try {
				// Removing an earlier binding first keeps bind from failing with
				// AlreadyBoundException when the server is restarted against a registry that
				// survived.
				Naming.unbind(DawnServerConfig.serverContextName);

			} catch (Exception e) {
				// Any exception here, including the expected NotBoundException on a first start,
				// is treated as harmless and only logged at info level.
				logger.info("Could not unbind Service. Maybe it is not bound");
			}

			// Naming.bind takes a URL-form name; if it throws (registry unreachable, name still
			// bound), control jumps to the Throwable handler and the service stays unavailable.
			Naming.bind(DawnServerConfig.serverContextName, stub);
			logger.info("Server ready (bound to '"
					+ DawnServerConfig.serverContextName + "')");

		} catch (Throwable e) {
			// Catching Throwable also covers security and linkage errors from the steps above; all
			// of them end here as printed output only.
			System.err.println("Server exception: " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * this method registers the codebases of the plugin jars
	 */
	private static void registerCodeBase() {
		// java.rmi.server.codebase holds a space-separated list of URLs from which remote peers
		// may download classes they lack; setting it replaces any earlier value. The method is
		// private and has to be called before objects are exported for the value to be annotated
		// on them.
		System.setProperty("java.rmi.server.codebase",
				"http://localhost/org.eclipse.emf.ecore_2.4.0.v200806091234.jar "
						+ "http://localhost/com.ibm.icu_3.6.1.v20070906.jar "
						+ "http://localhost/com.jcraft.jsch_0.1.31.jar "
						+ "http://localhost/javax.servlet.jsp_2.0.0.v200706191603.jar "
						+ "http://localhost/javax.servlet_2.4.0.v200706111738.jar "
						+ "http://localhost/org.apache.commons.el_1.0.0.v200706111724.jar "
						+ "http://localhost/org.apache.commons.logging_1.0.4.v200706111724.jar "
						+ "http://localhost/org.apache.jasper_5.5.17.v200706111724.jar "
						+ "http://localhost/org.apache.lucene.analysis_1.9.1.v200706181610.jar "
						+ "http://localhost/org.apache.lucene_1.9.1.v200706111724.jar "
						+ "http://localhost/org.eclipse.ant.core_3.1.200.v20070522.jar "
						+ "http://localhost/org.eclipse.cdt.core_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.debug.core_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.debug.mi.core_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.debug.mi.ui_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.debug.ui_4.0.1.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.doc.user_4.0.2.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.launch_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.make.core_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.make.ui_4.0.1.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.managedbuilder.core_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.managedbuilder.gnu.ui_4.0.0.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.managedbuilder.ui_4.0.1.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.refactoring_4.0.1.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt.ui_4.0.3.200802251018.jar "
						+ "http://localhost/org.eclipse.cdt_4.0.0.200802251018.jar "
						+ "http://localhost/org.eclipse.compare_3.3.2.r33x_20080128.jar "
						+ "http://localhost/org.eclipse.core.boot_3.1.100.v20060603.jar "
						+ "http://localhost/org.eclipse.core.commands_3.3.0.I20070605-0010.jar "
						+ "http://localhost/org.eclipse.core.contenttype_3.2.100.v20070319.jar "
						+ "http://localhost/org.eclipse.core.databinding.beans_1.0.1.M20070910-0800b.jar "
						+ "http://localhost/org.eclipse.core.databinding_1.0.1.M20070822-0800.jar "
						+ "http://localhost/org.eclipse.core.expressions_3.3.0.v20070606-0010.jar "
						+ "http://localhost/org.eclipse.core.filebuffers_3.3.1.r331_v20070829.jar "
						+ "http://localhost/org.eclipse.core.filesystem.win32.x86_1.1.0.v20070510.jar "
						+ "http://localhost/org.eclipse.core.filesystem_1.1.0.v20070606.jar "
						+ "http://localhost/org.eclipse.core.jobs_3.3.1.R33x_v20070709.jar "
						+ "http://localhost/org.eclipse.core.net_1.0.1.r33x_20070709.jar "
						+ "http://localhost/org.eclipse.core.resources.compatibility_3.2.100.v20070502.jar "
						+ "http://localhost/org.eclipse.core.resources.win32_3.3.0.v20070226.jar "
						+ "http://localhost/org.eclipse.core.resources_3.3.1.R33x_v20080205.jar "
						+ "http://localhost/org.eclipse.core.runtime.compatibility.auth_3.2.100.v20070502.jar "
						+ "http://localhost/org.eclipse.core.runtime.compatibility_3.1.200.v20070502.jar "
						+ "http://localhost/org.eclipse.core.runtime_3.3.100.v20070530.jar "
						+ "http://localhost/org.eclipse.core.variables_3.2.0.v20070426.jar "
						+ "http://localhost/org.eclipse.cvs_1.0.2.r33x_r20080129.jar "
						+ "http://localhost/org.eclipse.debug.core_3.3.2.v20080117_r332.jar "
						+ "http://localhost/org.eclipse.debug.ui_3.3.2.v20080117_r332.jar "
						+ "http://localhost/org.eclipse.emf.ecore_2.4.0.v200806091234.jar "
						+ "http://localhost/org.eclipse.equinox.app_1.0.1.R33x_v20070828.jar "
						+ "http://localhost/org.eclipse.equinox.common_3.3.0.v20070426.jar "
						+ "http://localhost/org.eclipse.equinox.http.jetty_1.0.1.R33x_v20070816.jar "
						+ "http://localhost/org.eclipse.equinox.http.registry_1.0.1.R33x_v20071231.jar "
						+ "http://localhost/org.eclipse.equinox.http.servlet_1.0.1.R33x_v20070816.jar "
						+ "http://localhost/org.eclipse.equinox.jsp.jasper.registry_1.0.0.v20070607.jar "
						+ "http://localhost/org.eclipse.equinox.jsp.jasper_1.0.1.R33x_v20070816.jar "
						+ "http://localhost/org.eclipse.equinox.launcher_1.0.1.R33x_v20080118.jar "
						+ "http://localhost/org.eclipse.equinox.preferences_3.2.101.R33x_v20080117.jar "
						+ "http://localhost/org.eclipse.equinox.registry_3.3.1.R33x_v20070802.jar "
						+ "http://localhost/org.eclipse.help.appserver_3.1.200.v20070510.jar "
						+ "http://localhost/org.eclipse.help.base_3.3.1.v20070813_33x.jar "
						+ "http://localhost/org.eclipse.help.ui_3.3.2.v20071126_33x.jar "
						+ "http://localhost/org.eclipse.help.webapp_3.3.2.v20071102_33x.jar "
						+ "http://localhost/org.eclipse.help_3.3.2.v20071126_33x.jar "
						+ "http://localhost/org.eclipse.jface.databinding_1.1.1.M20080207-0800.jar "
						+ "http://localhost/org.eclipse.jface.text_3.3.2.r332_20071017-0800.jar "
						+ "http://localhost/org.eclipse.jface_3.3.2.M20080207-0800.jar "
						+ "http://localhost/org.eclipse.jsch.core_1.0.0.I20070426.jar "
						+ "http://localhost/org.eclipse.jsch.ui_1.0.1.r33x_20070709.jar "
						+ "http://localhost/org.eclipse.ltk.core.refactoring_3.3.1.r332_20080128.jar "
						+ "http://localhost/org.eclipse.ltk.ui.refactoring_3.3.1.r332_20080128.jar "
						+ "http://localhost/org.eclipse.osgi.services_3.1.200.v20070605.jar "
						+ "http://localhost/org.eclipse.osgi.util_3.1.200.v20070605.jar "
						+ "http://localhost/org.eclipse.osgi_3.3.2.R33x_v20080105.jar "
						+ "http://localhost/org.eclipse.platform.doc.user_3.3.0.M20070913-1400.jar "
						+ "http://localhost/org.eclipse.rcp_3.2.1.r33x_r20080131.jar "
						+ "http://localhost/org.eclipse.search_3.3.1.r331_v20070831-0800.jar "
						+ "http://localhost/org.eclipse.swt.win32.win32.x86_3.3.3.v3349.jar "
						+ "http://localhost/org.eclipse.swt_3.3.2.v3349d.jar "
						+ "http://localhost/org.eclipse.team.core_3.3.1.r33x_20080128.jar "
						+ "http://localhost/org.eclipse.team.cvs.core_3.3.2.r33x_20080128.jar "
						+ "http://localhost/org.eclipse.team.cvs.ssh2_3.2.100.I20070604.jar "
						+ "http://localhost/org.eclipse.team.cvs.ssh_3.2.100.I20061208.jar "
						+ "http://localhost/org.eclipse.team.cvs.ui_3.3.1.r33x_20070807.jar "
						+ "http://localhost/org.eclipse.team.ui_3.3.2.r33x_20080128.jar "
						+ "http://localhost/org.eclipse.text_3.3.0.v20070606-0010.jar "
						+ "http://localhost/org.eclipse.ui.browser_3.2.100.v20070524A.jar "
						+ "http://localhost/org.eclipse.ui.cheatsheets_3.3.1.v20080125_33x.jar "
						+ "http://localhost/org.eclipse.ui.console_3.2.2.v20071031_r332.jar "
						+ "http://localhost/org.eclipse.ui.editors_3.3.2.r332_20080109-0800.jar "
						+ "http://localhost/org.eclipse.ui.externaltools_3.1.200.v20070416.jar "
						+ "http://localhost/org.eclipse.ui.forms_3.3.0.v20070511.jar "
						+ "http://localhost/org.eclipse.ui.ide.application_1.0.0.I20070530-0100.jar "
						+ "http://localhost/org.eclipse.ui.ide_3.3.2.M20080207-0800.jar "
						+ "http://localhost/org.eclipse.ui.intro_3.2.101.v20070827_33x.jar "
						+ "http://localhost/org.eclipse.ui.navigator.resources_3.3.1.M20070831-2000.jar "
						+ "http://localhost/org.eclipse.ui.navigator_3.3.2.M20080207-0800.jar "
						+ "http://localhost/org.eclipse.ui.net_1.0.0.I20070516.jar "
						+ "http://localhost/org.eclipse.ui.presentations.r21_3.2.100.I20070605-0010.jar "
						+ "http://localhost/org.eclipse.ui.views.properties.tabbed_3.3.1.M20070831-0800.jar "
						+ "http://localhost/org.eclipse.ui.views_3.2.101.M20080207-0800.jar "
						+ "http://localhost/org.eclipse.ui.win32_3.2.100.I20070319-0010.jar "
						+ "http://localhost/org.eclipse.ui.workbench.texteditor_3.3.2.r332_20080109-0800.jar "
						+ "http://localhost/org.eclipse.ui.workbench_3.3.2.M20080207-0800.jar "
						+ "http://localhost/org.eclipse.ui_3.3.1.M20071128-0800.jar "
						+ "http://localhost/org.eclipse.update.configurator_3.2.101.R33x_v20070810.jar "
						+ "http://localhost/org.eclipse.update.core.win32_3.2.100.v20070615.jar "
						+ "http://localhost/org.eclipse.update.core_3.2.101.R33x_v20070911.jar "
						+ "http://localhost/org.eclipse.update.scheduler_3.2.100.v20070615.jar "
						+ "http://localhost/org.eclipse.update.ui_3.2.100.v20070615.jar "
						+ "http://localhost/org.mortbay.jetty_5.1.11.v200706111724.jar "
						+ "http://localhost/org.tigris.subversion.subclipse.core_1.2.0.jar "
						+ "http://localhost/org.tigris.subversion.subclipse.doc_1.2.0.jar "
						+ "http://localhost/org.tigris.subversion.subclipse.ui_1.2.0.jar");
	}

	/**
	 * Returns the result of DawnServer.update for the project, or null when that call throws
	 * IOException, so clients must treat null as a failed lookup.
	 */
	@Override
	public String update(String projectName) throws RemoteException {
		try {
			logger.info("Searchign for Resource for " + projectName);
			// Only IOException is handled here; unchecked exceptions from DawnServer reach the
			// client wrapped by the RMI runtime.
			return DawnServer.mfINSTANCE.update(projectName);
		} catch (IOException e) {
			// The stack trace goes to the server's standard error; the client gets no detail
			// beyond the null result.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Forwards the restore request unchanged; the boolean is whatever DawnServer.restoreObjects
	 * reports.
	 */
	@Override
	public boolean restoreObjects(String TrackedResource, String projectName)
			throws RemoteException {
		return DawnServer.mfINSTANCE.restoreObjects(TrackedResource,
				projectName);
	}

	@Override
	public boolean changeObjects(String TrackedResource, String projectName)
			throws RemoteException {
		return DawnServer.mfINSTANCE.changeObjects(TrackedResource, projectName);
	}

	@Override
	public boolean deleteObjects(String TrackedResource, String projectName)
			throws RemoteException {
		return DawnServer.mfINSTANCE.deleteObjects(TrackedResource, projectName);
	}

	/**
	 * Returns the int produced by DawnServer.createProject unchanged; its meaning is defined
	 * there.
	 */
	@Override
	public int createProject(String projectName, String editorID, int UserID)
			throws RemoteException {
		return DawnServer.mfINSTANCE.createProject(projectName, editorID,
				UserID);
	}

	/**
	 * A client that reaches this method has already proved the registry binding and network path
	 * work; the value itself comes from DawnServer.
	 */
	@Override
	public boolean isAlive() throws RemoteException {
		return DawnServer.mfINSTANCE.isAlive();
	}

	/**
	 * The password arrives as an ordinary serialized String argument and is passed on as is.
	 */
	@Override
	public int userLogin(String userName, String password)
			throws RemoteException {
		return DawnServer.mfINSTANCE.userLogin(userName, password);
	}

	@Override
	public int userLogoff(String userName) throws RemoteException {
		return DawnServer.mfINSTANCE.userLogoff(userName);
	}

	@Override
	public int initResource(String projectName, String initXMLString)
			throws RemoteException {
		return DawnServer.mfINSTANCE.initResource(projectName, initXMLString);
	}

	@Override
	public Set<String> getProjectNames() throws RemoteException {
		return DawnServer.mfINSTANCE.getProjectNames();
	}

	/**
	 * The set arrives as a deserialized copy of the client's set, so changes DawnServer makes to
	 * it are not seen by the caller; id identifies the requester.
	 */
	@Override
	public int lockObjects(int id, String projectName,
			Set<String> toBeLockedObjects) throws RemoteException {
		return DawnServer.mfINSTANCE.lockObjects(id, projectName,
				toBeLockedObjects);
	}

	/**
	 * Uses the same argument contract as lockObjects, with the same set name, and also works on a
	 * server-side copy.
	 */
	@Override
	public int unlockObjects(int id, String projectName,
			Set<String> toBeLockedObjects) throws RemoteException {
		return DawnServer.mfINSTANCE.unlockObjects(id, projectName,
				toBeLockedObjects);
	}

	/**
	 * The returned map is serialized back to the client, so the caller receives a snapshot, not a
	 * live view of the server's lock table.
	 */
	@Override
	public Map<String, Integer> getLockedObjects(String projectName)
			throws RemoteException {
		return DawnServer.mfINSTANCE.getLockedObjects(projectName);
	}

	/**
	 * RMI calls are synchronous, so the client blocks until DawnServer.publish finishes even
	 * though nothing is returned.
	 */
	@Override
	public void publish(String notational, Set<String> deletedElements,
			String projectName) throws RemoteException {
		DawnServer.mfINSTANCE.publish(notational, deletedElements, projectName);
	}

	@Override
	public int createUser(String userName, String password)
			throws RemoteException {
		return DawnServer.mfINSTANCE.createUser(userName, password);
	}

	/**
	 * userID is expected to be a value handed out by userLogin or createUser; no check is made
	 * here.
	 */
	@Override
	public Set<String> getMyProjectNames(int userID) throws RemoteException {
		return DawnServer.mfINSTANCE.getMyProjectNames(userID);
	}

	/**
	 * The throws clause is left out, which Java allows for an overriding method; the client-side
	 * stub still declares RemoteException from the interface.
	 */
	@Override
	public boolean canExecute(final String projectname, final int userID,
			final int ExecuteOperation) {
		return DawnServer.mfINSTANCE.canExecute(projectname, userID,
				ExecuteOperation);
	}

	/**
	 * Like canExecute, this override declares no exceptions and returns DawnServer's role value
	 * unchanged.
	 */
	@Override
	public int getRoleInProject(final String projectName, final int userId) {
		return DawnServer.mfINSTANCE.getRoleInProject(projectName, userId);
	}

}
