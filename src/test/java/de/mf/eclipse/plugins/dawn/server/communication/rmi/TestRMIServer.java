/*
 * Starts the RMI server as a child JVM with the test's classpath and database properties, then
 * polls the RMI registry until the server's name resolves. stop ends that process.
 */
package de.mf.eclipse.plugins.dawn.server.communication.rmi;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;

/**
 * The RMI server in a process of its own, started as its README command starts it, on the test
 * database and folder, and looked up as rmi://localhost/DawnServer.
 */
public class TestRMIServer {

	/**
	 * Holds only the most recently started process, which is the one stop ends.
	 */
	static Process server;

	public static DawnRemoteConnectionRMI start() throws Exception {
		new File(ROOTDir.rootDir + "/SERVER").mkdirs();
		// Copies the client policy file into the SERVER folder under the root directory,
		// overwriting any earlier copy, before the child starts.
		Files.copy(Paths.get("SERVER/client.policy"), Paths.get(ROOTDir.rootDir, "SERVER", "client.policy"), StandardCopyOption.REPLACE_EXISTING);
		ProcessBuilder builder = new ProcessBuilder("java", "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
				"-Ddawn.rootDir=" + ROOTDir.rootDir, "-Dhibernate.connection.url=" + System.getProperty("hibernate.connection.url"),
				"-Dhibernate.connection.username=" + System.getProperty("hibernate.connection.username"),
				"-Dhibernate.connection.password=" + System.getProperty("hibernate.connection.password"), DawnRemoteConnectionRMIServer.class.getName());
		server = builder.redirectErrorStream(true).redirectOutput(new File(ROOTDir.rootDir, "rmi-server.log")).start();
		// Lookup is retried every 500 ms. It gives up with the last lookup error after 121 failed
		// tries, or as soon as the child has exited.
		for (int i = 0;; i++) {
			try {
				return (DawnRemoteConnectionRMI) Naming.lookup("rmi://localhost/DawnServer");
			} catch (Exception e) {
				if (i == 120 || !server.isAlive()) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	public static void stop() throws Exception {
		server.destroy();
		server.waitFor();
	}
}
